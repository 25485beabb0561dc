/*
 * Wires the activity's views and click handler from the layout. inject looks up gridview and
 * et_address by resource ID and casts them, failing through the finder if either is missing. It
 * routes clicks on tv_comple through a debouncing listener to conple. reset clears only the two
 * view fields, and the click listener stays on the view.
 */
package com.talromex.office.device.gateway;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class GatewayAlterAddressActivity$$ViewInjector<T extends com.talromex.office.device.gateway.GatewayAlterAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = (EditText) finder.castView(view, R.id.et_address, "field 'et_address'");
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
    target.gridview = null;
    target.et_address = null;
  }
}
