/*
 * Binds NewDepartmentActivity's views. It stores the tv_name label in the target and sends clicks
 * on the rl_name row and the tv_comple view to the target's rl_name and conple methods. Each
 * lookup is required, so binding fails if the layout lacks any of these three ids.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class NewDepartmentActivity$$ViewInjector<T extends com.talromex.office.activity.NewDepartmentActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    // Clicks go through a debouncing listener, so a rapid second tap is dropped and does not call
    // the target twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.rl_name();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.conple();
        }
      });
  }

  @Override
  public void reset(T target) {
    // Only the field is cleared; the click listeners stay on their views.
    target.tv_name = null;
  }
}
