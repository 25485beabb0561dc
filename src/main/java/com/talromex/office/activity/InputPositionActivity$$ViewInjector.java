/*
 * Binds the position-name screen. inject finds the required et_name view and stores it on the
 * target, and routes debounced clicks on tv_comple to the target's conple method. reset drops the
 * et_name reference.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class InputPositionActivity$$ViewInjector<T extends com.talromex.office.activity.InputPositionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    // The description string names the bound method and is reported if tv_comple is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.conple();
        }
      });
  }

  @Override public void reset(T target) {
    target.et_name = null;
  }
}
