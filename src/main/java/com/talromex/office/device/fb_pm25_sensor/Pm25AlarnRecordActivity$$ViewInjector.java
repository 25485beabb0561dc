/*
 * Binds the tab strip and the pager of Pm25AlarnRecordActivity by id and casts each to its field
 * type; a missing id makes inject fail. reset clears both fields.
 */
package com.talromex.office.device.fb_pm25_sensor;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class Pm25AlarnRecordActivity$$ViewInjector<T extends Pm25AlarnRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
