/*
 * Binds the address screen's grid, address field, type label and image to its activity, and hooks
 * the finish button to conple. Each view is looked up in the source and cast onto its field. A
 * missing view or a wrong type fails with the quoted description. reset clears the four fields but
 * leaves the finish button's listener in place.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingNormalAddressActivity$$ViewInjector<T extends BindingNormalAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
    target.tv_type_name = finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    // The finish button is bound only for its click, so it has no field and nothing to clear in
    // reset.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    // The debouncing listener filters rapid repeat taps, which helps stop one tap from sending two
    // add-device requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.conple();
        }
      });
  }

  @Override public void reset(T target) {
    target.gridview = null;
    target.et_address = null;
    target.tv_type_name = null;
    target.iv_img = null;
  }
}
