/*
 * Binds the record screen's views into the activity: inject looks up each required view by id in
 * the source and casts it into the matching field.
 */
package com.talromex.office.device.wifi_lock;

import android.view.View;

import com.talromex.office.R;

public class JYWifiLockRecordActivity$$ViewInjector<T extends com.talromex.office.device.wifi_lock.JYWifiLockRecordActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls both view fields, undoing inject.
   */
  @Override public void reset(T target) {
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
