/*
 * Sends clicks on the tv_remote view to NoSettingActivity.remoteDelete through a debouncing
 * listener, which drops rapid repeat taps. The view is required, so binding fails if the layout
 * lacks it.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class NoSettingActivity$$ViewInjector<T extends com.talromex.office.activity.NoSettingActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.remoteDelete();
        }
      });
  }

  @Override
  public void reset(T target) {
  }
}
