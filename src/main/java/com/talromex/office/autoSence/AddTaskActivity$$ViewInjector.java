/*
 * Binds an AddTaskActivity to its layout. It looks up the name field and icon image and stores
 * them on the activity, then routes clicks on six views to the activity's handler methods through
 * debouncing listeners. findRequiredView fails when the layout lacks an id, so every listed id
 * must exist. reset clears the two stored views but leaves the listeners on the views.
 */
package com.talromex.office.autoSence;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AddTaskActivity$$ViewInjector<T extends AddTaskActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_scene_name, "field 'et_scene_name'");
    target.et_scene_name = finder.castView(view, R.id.et_scene_name, "field 'et_scene_name'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    // view still points at the icon image here, so this listener belongs to iv_icon.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_icon();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_timing_device, "method 'll_timing_device'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_timing_device();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sense_device, "method 'll_sense_device'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_sense_device();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_camera_device, "method 'll_camera_device'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_camera_device();
        }
      });
    // The ll_out_linkage row calls ll_out_temperature(), as the activity's @OnClick on that id
    // declares.
    view = finder.findRequiredView(source, R.id.ll_out_linkage, "method 'll_out_temperature'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_out_temperature();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_device_linkage, "method 'll_device_linkage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_device_linkage();
        }
      });
  }

  /**
   * Only the two fields are cleared.
   */
  @Override public void reset(T target) {
    target.et_scene_name = null;
    target.iv_icon = null;
  }
}
