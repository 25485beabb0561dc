/*
 * Binds ElectricityRecordActivity's annotated fields to its layout. inject looks up the tab and
 * viewpager views by id in the source, casts them and assigns them to the target. reset clears
 * both fields so the target no longer holds the views.
 */
package com.talromex.office.device;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class ElectricityRecordActivity$$ViewInjector<T extends com.talromex.office.device.ElectricityRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming "field 'tab'" when the id is absent, and
    // castView fails the same way if the view is not a TabLayout.
    view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void reset(T target) {
    target.tab = null;
    target.viewpager = null;
  }
}
