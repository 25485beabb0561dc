/*
 * Binds SecurityFragment's tab and viewpager fields to R.id.tab and R.id.viewpager in source,
 * failing with the quoted description if either is missing or of the wrong type; reset clears
 * both.
 */
package com.talromex.office.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SecurityFragment$$ViewInjector<T extends SecurityFragment> implements ButterKnife.Injector<T> {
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
