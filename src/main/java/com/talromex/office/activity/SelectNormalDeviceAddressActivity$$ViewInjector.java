/*
 * Binds the grid and the custom-name field of SelectNormalDeviceAddressActivity from its layout,
 * and sends clicks on the completion view to conple through a debouncing listener.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class SelectNormalDeviceAddressActivity$$ViewInjector<T extends SelectNormalDeviceAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.et_custom_name, "field 'et_custom_name'");
    target.et_custom_name = finder.castView(view, R.id.et_custom_name, "field 'et_custom_name'");
    // The completion view is looked up only to attach the click listener and is stored in no
    // field, so reset has nothing to clear for it and leaves the listener in place.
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
