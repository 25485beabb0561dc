/*
 * Binds HomeManageActivity's recyclerview field to the view with id R.id.recyclerview, and fails
 * with a message naming that field if the view is missing. reset sets the field back to null.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class HomeManageActivity$$ViewInjector<T extends com.talromex.office.activity.HomeManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
