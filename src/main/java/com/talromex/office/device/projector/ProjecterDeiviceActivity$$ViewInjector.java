/*
 * Binds the projector screen's six clickable views to handler methods on the activity: back,
 * setting and the four direction methods. inject looks up each view by id in the source with
 * findRequiredView, which fails and names the method when the id is absent. It then attaches a
 * DebouncingOnClickListener that forwards the click to the matching method on the target.
 */
package com.talromex.office.device.projector;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class ProjecterDeiviceActivity$$ViewInjector<T extends ProjecterDeiviceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because only the listener is kept, not the view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_setting, "method 'setting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setting();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_right, "method 'iv_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.iv_right();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.iv_left();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_top, "method 'iv_top'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.iv_top();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_buttom, "method 'iv_buttom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.iv_buttom();
        }
      });
  }

  /**
   * There is nothing to clear, since inject assigns no field of the target and only sets
   * listeners.
   */
  @Override public void reset(T target) {
  }
}
