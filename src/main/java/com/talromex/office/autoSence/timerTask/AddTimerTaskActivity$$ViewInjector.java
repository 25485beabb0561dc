/*
 * Binds the views of AddTimerTaskActivity from a layout source and wires their click handlers.
 * inject looks up each required view by id and casts it into the matching target field. For
 * tv_time, tv_cmd_num, ll_select_scene and tv_complete it also attaches a debouncing listener that
 * calls the target's method of the same name. reset clears only the field references; the
 * listeners stay on the views.
 */
package com.talromex.office.autoSence.timerTask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AddTimerTaskActivity$$ViewInjector<T extends AddTimerTaskActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null for an absent id, so every id bound here must exist
    // in the inflated layout; the quoted text names the field or method it was looked up for.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tv_time();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cmd_num, "field 'tv_cmd_num' and method 'tv_cmd_num'");
    target.tv_cmd_num = finder.castView(view, R.id.tv_cmd_num, "field 'tv_cmd_num'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tv_cmd_num();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scene_name, "field 'tv_scene_name'");
    target.tv_scene_name = finder.castView(view, R.id.tv_scene_name, "field 'tv_scene_name'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    // ll_select_scene and tv_complete get only a click listener and no field, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_select_scene, "method 'll_select_scene'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_select_scene();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tv_complete();
      }
    });
  }

  @Override public void reset(T target) {
    target.et_name = null;
    target.tv_time = null;
    target.tv_cmd_num = null;
    target.tv_scene_name = null;
    target.iv_icon = null;
  }
}
