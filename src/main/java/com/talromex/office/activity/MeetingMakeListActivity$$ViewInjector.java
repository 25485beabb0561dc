/*
 * Binds a MeetingMakeListActivity's recyclerview2 field for ButterKnife: inject finds the view and
 * casts it into the field, and reset clears it back to null.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class MeetingMakeListActivity$$ViewInjector<T extends com.talromex.office.activity.MeetingMakeListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the layout lacks recyclerview2.
    view = finder.findRequiredView(source, R.id.recyclerview2, "field 'recyclerview2'");
    target.recyclerview2 = finder.<RecyclerView>castView(view, R.id.recyclerview2, "field 'recyclerview2'");
  }

  @Override public void reset(T target) {
    target.recyclerview2 = null;
  }
}
