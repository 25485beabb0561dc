/*
 * Binds the electricity record screen's tab strip and pager into the activity, looking each one up
 * by id and casting it to the field type; reset clears both fields.
 */
package com.talromex.office.device.wifi_lock;

import android.view.View;

import com.talromex.office.R;

public class LockWIFIElectricityRecordActivity$$ViewInjector<T extends com.talromex.office.device.wifi_lock.LockWIFIElectricityRecordActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void reset(T target) {
    target.tab = null;
    target.viewpager = null;
  }
}
