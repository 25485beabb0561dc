/*
 * Binds the attendance calendar screen's date and month labels into the target's fields. Debounced
 * clicks on the left and right arrows go to iv_left and iv_right, which page the calendar. reset
 * clears only the two label fields.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class KaoQinListActivity$$ViewInjector<T extends KaoQinListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // The arrows are looked up only to attach listeners, so the layout must contain their ids, but
    // they get no fields.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.iv_left();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "method 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.iv_right();
      }
    });
  }

  @Override public void reset(T target) {
    target.tv_date = null;
    target.tv_time = null;
  }
}
