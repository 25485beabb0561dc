/*
 * Binds the account, password and serial-number fields of BindingFaceTempPreActivity and routes
 * taps on tv_comple to its tv_comple method; reset nulls the three field references.
 */
package com.talromex.office.device.faceTemp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingFaceTempPreActivity$$ViewInjector<T extends com.talromex.office.device.faceTemp.BindingFaceTempPreActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_sn, "field 'et_sn'");
    target.et_sn = finder.castView(view, R.id.et_sn, "field 'et_sn'");
    // The description strings name the field or method in the error raised when a view is missing.
    // The debouncing listener filters repeated taps in quick succession, so one tap leads to one
    // call.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_comple();
        }
      });
  }

  @Override public void reset(T target) {
    target.et_account = null;
    target.et_password = null;
    target.et_sn = null;
  }
}
