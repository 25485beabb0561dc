/*
 * Connects the welcome screen's start view to WelcomeActivity.start() through ButterKnife, using a
 * debouncing click listener so rapid repeated taps are collapsed.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class WelcomeActivity$$ViewInjector<T extends WelcomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without tv_start fails here instead of silently leaving
    // the button unbound; reset has nothing to clear because no field is bound.
    view = finder.findRequiredView(source, R.id.tv_start, "method 'start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.start();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
