/*
 * Binds the views of BindingFaceTempAddressActivity's layout to its fields and wires its
 * completion button, searching whatever source the Finder is given. inject looks up each id as a
 * required view, casts it to the field's type and assigns it. reset sets those six fields back to
 * null so the target stops holding view references.
 */
package com.talromex.office.device.faceTemp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingFaceTempAddressActivity$$ViewInjector<T extends com.talromex.office.device.faceTemp.BindingFaceTempAddressActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.checkbox1, "field 'checkbox1'");
    target.checkbox1 = finder.castView(view, R.id.checkbox1, "field 'checkbox1'");
    view = finder.findRequiredView(source, R.id.checkbox2, "field 'checkbox2'");
    target.checkbox2 = finder.castView(view, R.id.checkbox2, "field 'checkbox2'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
    target.tv_type_name = finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    // The tv_comple view is only looked up, not stored. Its debounced click listener forwards taps
    // to target.conple(), and the description string names that method in the error raised if the
    // view is absent.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.conple();
        }
      });
  }

  @Override public void reset(T target) {
    target.gridview = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.iv_img = null;
    target.tv_type_name = null;
    target.tv_num = null;
  }
}
