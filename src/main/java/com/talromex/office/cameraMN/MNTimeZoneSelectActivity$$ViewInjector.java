/*
 * Looks up the RecyclerView by id in the activity's layout and stores it in the target's
 * recyclerview field; findRequiredView fails when the id is absent.
 */
package com.talromex.office.cameraMN;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class MNTimeZoneSelectActivity$$ViewInjector<T extends MNTimeZoneSelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  /**
   * Drops the view reference so the target no longer holds the view after reset.
   */
  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
