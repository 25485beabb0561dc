/*
 * Looks up the view with id recyclerview, casts it and stores it in the activity's recyclerview
 * field; reset clears that field again.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class BindingSelectInfraredActivity$$ViewInjector<T extends com.talromex.office.activity.BindingSelectInfraredActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the source has no view with this id.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  /**
   * Nulls the field so the activity stops holding the view reference.
   */
  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
