/*
 * Binds the activity's recyclerview2 field to the view with id recyclerview2 when inject runs, and
 * clears the field in reset.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SelectDepartmentActivity$$ViewInjector<T extends com.talromex.office.activity.SelectDepartmentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails immediately if the layout lacks recyclerview2, so the activity never runs with a null
    // list.
    view = finder.findRequiredView(source, R.id.recyclerview2, "field 'recyclerview2'");
    target.recyclerview2 = finder.castView(view, R.id.recyclerview2, "field 'recyclerview2'");
  }

  @Override public void reset(T target) {
    target.recyclerview2 = null;
  }
}
