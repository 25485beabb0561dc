/*
 * Wires StewardFragment to its layout by looking up each required view in source and storing it in
 * the matching field. It also attaches click handlers for the manual tab, the auto tab and the add
 * button. Each lookup fails with the quoted description if the id is missing, and castView fails
 * the same way on a type mismatch. reset nulls every stored field.
 */
package com.talromex.office.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class StewardFragment$$ViewInjector<T extends StewardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_manual, "field 'rl_manual' and method 'rl_manual'");
    target.rl_manual = finder.castView(view, R.id.rl_manual, "field 'rl_manual'");
    // DebouncingOnClickListener ignores clicks that arrive before the earlier one has finished
    // dispatching, so a rapid double tap calls rl_manual once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_manual();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_auto_scene, "field 'tv_auto_scene'");
    target.tv_auto_scene = finder.castView(view, R.id.tv_auto_scene, "field 'tv_auto_scene'");
    view = finder.findRequiredView(source, R.id.v_auto_scene, "field 'v_auto_scene'");
    // The field is declared as a plain View, so no cast is needed.
    target.v_auto_scene = view;
    view = finder.findRequiredView(source, R.id.rl_auto, "field 'rl_auto' and method 'rl_auto'");
    target.rl_auto = finder.castView(view, R.id.rl_auto, "field 'rl_auto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_auto();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manual_scene, "field 'tv_manual_scene'");
    target.tv_manual_scene = finder.castView(view, R.id.tv_manual_scene, "field 'tv_manual_scene'");
    view = finder.findRequiredView(source, R.id.v_manual_scene, "field 'v_manual_scene'");
    target.v_manual_scene = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // iv_add_scene has only a click handler and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_add_scene, "method 'iv_add_scene'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iv_add_scene();
      }
    });
  }

  @Override public void reset(T target) {
    target.rl_manual = null;
    target.tv_auto_scene = null;
    target.v_auto_scene = null;
    target.rl_auto = null;
    target.tv_manual_scene = null;
    target.v_manual_scene = null;
    target.viewpager = null;
  }
}
