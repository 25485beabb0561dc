/*
 * Binds AddAddressActivity's name input field and sends clicks on the tv_comple view to conple;
 * only the input is stored, so reset clears just that field.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AddAddressActivity$$ViewInjector<T extends AddAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_custom_name, "field 'et_custom_name'");
    target.et_custom_name = finder.castView(view, R.id.et_custom_name, "field 'et_custom_name'");
    // This view is looked up only to attach the listener, so no field holds it and reset leaves it
    // alone.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.conple();
      }
    });
  }

  @Override public void reset(T target) {
    target.et_custom_name = null;
  }
}
