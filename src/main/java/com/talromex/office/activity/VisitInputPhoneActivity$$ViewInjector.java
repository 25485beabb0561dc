/*
 * Binds VisitInputPhoneActivity. The required et_name view goes into the activity's field and
 * tv_comple triggers conple() through a debounced listener; reset sets the field back to null.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class VisitInputPhoneActivity$$ViewInjector<T extends VisitInputPhoneActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    // tv_comple is bound for clicks only and has no field.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.conple();
      }
    });
  }

  @Override public void reset(T target) {
    target.et_name = null;
  }
}
