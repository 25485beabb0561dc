/*
 * Binds the name field for HomeMemeyNameActivity: inject finds R.id.et_name in the source, casts
 * it to EditText and assigns target.et_name, and reset sets that reference back to null.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class HomeMemeyNameActivity$$ViewInjector<T extends HomeMemeyNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
  }

  @Override public void reset(T target) {
    target.et_name = null;
  }
}
