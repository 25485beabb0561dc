/*
 * Binds AddSensorTaskActivity's views and click handlers by resource id for ButterKnife. inject
 * looks up four views, casts them and stores them in the activity's package-visible fields. It
 * then attaches debounced click listeners to three more views, and each listener calls the
 * matching activity method. reset clears the four stored fields. Every lookup uses
 * findRequiredView and castView, so an id missing from the layout, or a view of the wrong type,
 * makes injection fail with the quoted field or method name instead of leaving a null.
 */
package com.talromex.office.autoSence.sensorTask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AddSensorTaskActivity$$ViewInjector<T extends AddSensorTaskActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (TextView) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = (View) finder.findRequiredView(source, R.id.tv_sense_device, "field 'tv_sense_device'");
    target.tv_sense_device = (TextView) finder.castView(view, R.id.tv_sense_device, "field 'tv_sense_device'");
    view = (View) finder.findRequiredView(source, R.id.tv_scene_name, "field 'tv_scene_name'");
    target.tv_scene_name = (TextView) finder.castView(view, R.id.tv_scene_name, "field 'tv_scene_name'");
    // The three clickable views are not stored; only their listeners hold a reference to target.
    view = (View) finder.findRequiredView(source, R.id.ll_scene_device, "method 'll_scene_device'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_scene_device();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_select_scene, "method 'll_select_scene'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_select_scene();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_complete();
      }
    });
  }

  /**
   * Clears only the four stored fields; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.et_name = null;
    target.iv_icon = null;
    target.tv_sense_device = null;
    target.tv_scene_name = null;
  }
}
