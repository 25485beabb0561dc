/*
 * Connects ExtendVisitTimeActivity to its layout. inject stores the tv_time view and attaches
 * click listeners to the tv_visit and ll_face views. Each listener calls the target method of the
 * same name. reset clears only tv_time, because the listeners are set on the views and not kept in
 * fields.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class ExtendVisitTimeActivity$$ViewInjector<T extends com.talromex.office.activity.ExtendVisitTimeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_visit, "method 'tv_visit'");
    // ButterKnife's debouncing listener drops a second click arriving before the first has been
    // handled, so a quick double tap does not call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tv_visit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_face, "method 'll_face'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_face();
      }
    });
  }

  @Override public void reset(T target) {
    target.tv_time = null;
  }
}
