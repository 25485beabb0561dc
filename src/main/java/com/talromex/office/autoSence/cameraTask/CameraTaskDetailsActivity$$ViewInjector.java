/*
 * Binds the views of CameraTaskDetailsActivity's layout to its fields and wires its click handlers
 * through the ButterKnife Finder. inject looks up each id in source as a required view and casts
 * it into the matching target field. For clickable ids it attaches a DebouncingOnClickListener
 * that forwards to the activity method of the same name. reset clears only the seven view fields,
 * and the listeners stay on the views.
 */
package com.talromex.office.autoSence.cameraTask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SlideButton;

/**
 * The generic bound lets inject and reset write the activity's package-visible fields directly, so
 * those fields cannot be private.
 */
public class CameraTaskDetailsActivity$$ViewInjector<T extends com.talromex.office.autoSence.cameraTask.CameraTaskDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each id is what the Finder reports when that view is absent
   * or of the wrong type. The one for iv_icon names both a field and a method because that view is
   * both bound and clicked.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'iv_icon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    // Each click is forwarded through a debouncing listener, so a second tap that arrives right
    // after the first is dropped instead of opening the icon picker twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_icon();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_cmd_num, "field 'tv_cmd_num'");
    target.tv_cmd_num = (TextView) finder.castView(view, R.id.tv_cmd_num, "field 'tv_cmd_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_tiaojian, "field 'tv_tiaojian'");
    target.tv_tiaojian = (TextView) finder.castView(view, R.id.tv_tiaojian, "field 'tv_tiaojian'");
    view = (View) finder.findRequiredView(source, R.id.tv_scene_name, "field 'tv_scene_name'");
    target.tv_scene_name = (TextView) finder.castView(view, R.id.tv_scene_name, "field 'tv_scene_name'");
    view = (View) finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    target.tb_setting = (SlideButton) finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
    // From here on, views are looked up only to attach click listeners. No field holds them, so
    // reset has nothing of theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.ll_name, "method 'll_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_name();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_tiaojian, "method 'll_tiaojian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_tiaojian();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_time, "method 'll_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_time();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_num, "method 'll_num'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_num();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_select_scene, "method 'll_select_scene'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_select_scene();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_detele, "method 'tv_detele'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_detele();
        }
      });
  }

  /**
   * Nulls exactly the view fields that inject assigned, so the activity keeps no view references
   * after unbinding.
   */
  @Override public void reset(T target) {
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_cmd_num = null;
    target.tv_tiaojian = null;
    target.tv_scene_name = null;
    target.tb_setting = null;
  }
}
