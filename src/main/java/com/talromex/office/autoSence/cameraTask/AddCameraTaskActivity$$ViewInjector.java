/*
 * Connects an AddCameraTaskActivity to the views in its layout. inject looks up six required views
 * by id, stores each one in the matching field of the target, and gives four of them click
 * listeners that call the target method of the same name. reset clears those six fields again.
 * Every field that inject assigns is a field that reset nulls, so the two methods must be kept in
 * step when a binding is added or removed.
 */
package com.talromex.office.autoSence.cameraTask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AddCameraTaskActivity$$ViewInjector<T extends AddCameraTaskActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is missing from source, so each bound id must exist in the
   * layout. The string argument only names the binding in that failure message.
   * DebouncingOnClickListener drops a click that arrives while an earlier one is still being
   * handled, so quick double taps do not open two dialogs or screens.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_time();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cmd_num, "field 'tv_cmd_num' and method 'tv_cmd_num'");
    target.tv_cmd_num = finder.castView(view, R.id.tv_cmd_num, "field 'tv_cmd_num'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_cmd_num();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_scene_name, "field 'tv_scene_name'");
    target.tv_scene_name = finder.castView(view, R.id.tv_scene_name, "field 'tv_scene_name'");
    view = finder.findRequiredView(source, R.id.tv_select_device, "field 'tv_select_device' and method 'tv_select_device'");
    target.tv_select_device = finder.castView(view, R.id.tv_select_device, "field 'tv_select_device'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_select_device();
        }
      });
    // This view is bound only to a click method and not to a field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ll_select_scene, "method 'll_select_scene'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_select_scene();
        }
      });
  }

  /**
   * Only the six fields set in inject are nulled here. The listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.et_name = null;
    target.iv_icon = null;
    target.tv_time = null;
    target.tv_cmd_num = null;
    target.tv_scene_name = null;
    target.tv_select_device = null;
  }
}
