/*
 * Connects the set-top box screen's views to an STBDeiviceActivity through ButterKnife. inject
 * looks up each view by id in source and stores the background LinearLayout in the target's ll_bg
 * field. Each of the 19 other views gets a debouncing click listener that calls the matching
 * target method. reset clears only ll_bg, and the listeners stay on the views. Every lookup is
 * required, so the layout must contain every id used here.
 */
package com.talromex.office.device.stb_box;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * Typed on T, so the same binder serves STBDeiviceActivity and any subclass of it.
 */
public class STBDeiviceActivity$$ViewInjector<T extends STBDeiviceActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because every anonymous listener below captures it. source is the object that
   * finder searches for views, and it may be the target itself.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until its field is
    // set or its listener is attached.
    View view;
    // findRequiredView fails with a message built from the quoted description when the id is
    // absent. A layout without ll_bg therefore breaks injection at once instead of leaving a null
    // field.
    view = (View) finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    // castView checks the type, so ll_bg must stay a LinearLayout, or a subclass of it, in the
    // layout.
    target.ll_bg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'll_bg'");
    // For methods the description only feeds the error message; the call made on click is the one
    // in doClick below.
    view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'back'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main loop
    // re-enables them after the current click, so a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view p0 is not passed on, because every target callback takes no arguments.
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_setting, "method 'setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setting();
      }
    });
    // The remaining bindings repeat this pattern. A new @OnClick method in STBDeiviceActivity
    // needs a matching id lookup and listener here.
    view = (View) finder.findRequiredView(source, R.id.ll_tv_list, "method 'll_tv_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_tv_list();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_tv_auto, "method 'll_tv_auto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_tv_auto();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_sound, "method 'iv_sound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_sound();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_right, "method 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_right();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_left();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_top, "method 'iv_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_top();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_buttom, "method 'iv_buttom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_buttom();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_jia_hao, "method 'iv_jia_hao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_jia_hao();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_jian_hao, "method 'iv_jian_hao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_jian_hao();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_up, "method 'iv_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_up();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_down, "method 'iv_down'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_down();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_home, "method 'iv_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_home();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_menu, "method 'iv_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_menu();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_num_tv, "method 'iv_num_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_num_tv();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_tv_close, "method 'iv_tv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_tv_close();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_close_switch, "method 'iv_close_switch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_close_switch();
      }
    });
  }

  /**
   * Only the field binding is undone; the listeners set in inject still hold target until their
   * views are discarded.
   */
  @Override public void reset(T target) {
    target.ll_bg = null;
  }
}
