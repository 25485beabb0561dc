/*
 * Connects the contacts fragment to its layout. inject finds the recyclerview and stores it on the
 * target, then gives the search row and three tab rows click listeners that each call the fragment
 * method of the same name. Every lookup is required, so a layout missing any of these ids fails
 * during inject rather than later. reset clears only the stored field, and the listeners stay on
 * the views.
 */
package com.talromex.office.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class ContactsFragment$$ViewInjector<T extends ContactsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'll_search'");
    // DebouncingOnClickListener folds rapid repeated taps into a single doClick, so one tap opens
    // at most one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ll_search();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tab1, "method 'll_tab1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ll_tab1();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tab3, "method 'll_tab3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ll_tab3();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tab4, "method 'll_tab4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ll_tab4();
        }
      });
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
