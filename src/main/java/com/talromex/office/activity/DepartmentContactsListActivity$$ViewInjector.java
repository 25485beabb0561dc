/*
 * Binds the activity's list and search box from the layout onto its fields. inject finds each
 * required view by id and casts it into the matching field, and reset sets both fields back to
 * null.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talromex.office.R;

// Generated code from Butter Knife. Do not modify!
public class DepartmentContactsListActivity$$ViewInjector<T extends com.talromex.office.activity.DepartmentContactsListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that Butter Knife raises when the id is
    // not found in source.
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
    target.et_search = null;
  }
}
