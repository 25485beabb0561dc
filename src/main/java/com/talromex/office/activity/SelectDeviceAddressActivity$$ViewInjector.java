/*
 * Binds the address grid and the custom-name field of SelectDeviceAddressActivity, and wires the
 * tv_comple view to call conple. reset clears the two fields but leaves the click listener on the
 * view.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class SelectDeviceAddressActivity$$ViewInjector<T extends com.talromex.office.activity.SelectDeviceAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.et_custom_name, "field 'et_custom_name'");
    target.et_custom_name = finder.castView(view, R.id.et_custom_name, "field 'et_custom_name'");
    // tv_comple is also required. Its listener is a DebouncingOnClickListener, which drops further
    // clicks that arrive while one click is still being handled, so rapid taps do not post the add
    // request twice.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.conple();
        }
      });
  }

  @Override public void reset(T target) {
    target.gridview = null;
    target.et_custom_name = null;
  }
}
