/*
 * Binds the details screen's views to TimerTaskDetailsActivity. inject looks up each required view
 * in source, stores six of them in the activity's fields and attaches debounced click listeners
 * that call the activity's methods of the same name. reset clears only those six fields.
 */
package com.talromex.office.autoSence.timerTask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SlideButton;

public class TimerTaskDetailsActivity$$ViewInjector<T extends TimerTaskDetailsActivity> implements ButterKnife.Injector<T> {
    /**
     * The order is fixed for each view: find it, cast it into a field if one exists, then attach a
     * listener. findRequiredView fails when an id is missing from the layout, so every id here
     * must exist in the inflated view. The quoted description strings appear only in those failure
     * messages.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // iv_icon is both stored as a field and wired to the iv_icon method, so the same View object
      // is reused for its listener.
      view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'iv_icon'");
      target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
      // ButterKnife's DebouncingOnClickListener filters rapid repeated taps, so one tap leads to
      // one call on the activity.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.iv_icon(

            );
          }
        });
      view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
      target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
      target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
      view = finder.findRequiredView(source, R.id.tv_cmd_num, "field 'tv_cmd_num'");
      target.tv_cmd_num = finder.castView(view, R.id.tv_cmd_num, "field 'tv_cmd_num'");
      view = finder.findRequiredView(source, R.id.tv_scene_name, "field 'tv_scene_name'");
      target.tv_scene_name = finder.castView(view, R.id.tv_scene_name, "field 'tv_scene_name'");
      view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
      target.tb_setting = finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
      // The rows ll_name, ll_time, ll_num and ll_select_scene, and tv_detele, are only click
      // targets with no field, so reset has nothing to clear for them.
      view = finder.findRequiredView(source, R.id.ll_name, "method 'll_name'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.ll_name(

            );
          }
        });
      view = finder.findRequiredView(source, R.id.ll_time, "method 'll_time'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.ll_time(

            );
          }
        });
      view = finder.findRequiredView(source, R.id.ll_num, "method 'll_num'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.ll_num(

            );
          }
        });
      view = finder.findRequiredView(source, R.id.ll_select_scene, "method 'll_select_scene'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.ll_select_scene(

            );
          }
        });
      view = finder.findRequiredView(source, R.id.tv_detele, "method 'tv_detele'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.tv_detele(

            );
          }
        });
    }

    /**
     * Nulls the six bound fields. The listeners set in inject are not removed here.
     */
    @Override public void reset(T target) {
      target.iv_icon = null;
      target.tv_name = null;
      target.tv_time = null;
      target.tv_cmd_num = null;
      target.tv_scene_name = null;
      target.tb_setting = null;
    }
  }
