/*
 * Binds the name EditText by id and wires the tv_comple view to the target's conple method;
 * findRequiredView fails when either id is missing.
 */
package com.talromex.office.cameraMN;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MnCameraDeviceAlterNameActivity$$ViewInjector<T extends MnCameraDeviceAlterNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls conple once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.conple();
      }
    });
  }

  /**
   * Only et_name is cleared; the click listener stays on its view.
   */
  @Override public void reset(T target) {
    target.et_name = null;
  }
}
