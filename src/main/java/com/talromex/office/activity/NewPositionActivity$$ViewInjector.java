/*
 * Binds NewPositionActivity. It stores the position label, department label and department row in
 * the target, and sends clicks on the department row, the position row and the completion view to
 * rl_department, rl_postion and conple. The department row is both stored and clickable because
 * the activity changes its visibility. Every lookup is required, so binding fails if any of these
 * ids is missing from the layout.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class NewPositionActivity$$ViewInjector<T extends com.talromex.office.activity.NewPositionActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_postion, "field 'tv_postion'");
    target.tv_postion = finder.castView(view, R.id.tv_postion, "field 'tv_postion'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.rl_department, "field 'rl_department' and method 'rl_department'");
    target.rl_department = view;
    // A debouncing listener drops rapid repeat taps, so the department picker is not opened twice
    // from a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.rl_department();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_postion, "method 'rl_postion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.rl_postion();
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
    // The three bound fields are cleared so the activity keeps no view references after reset; the
    // click listeners stay attached to the views.
    target.tv_postion = null;
    target.tv_department = null;
    target.rl_department = null;
  }
}
