/*
 * Binds the et_name view into PersonNameActivity's field on inject and clears that field on reset;
 * the lookup fails with the given description when the layout lacks et_name.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class PersonNameActivity$$ViewInjector<T extends com.talromex.office.activity.PersonNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
  }

  @Override public void reset(T target) {
    target.et_name = null;
  }
}
