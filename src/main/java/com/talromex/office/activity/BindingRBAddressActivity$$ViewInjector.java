/*
 * Attaches the activity's view fields to the views with matching ids in the given source, and
 * routes clicks on the tv_comple view to the activity's conple method. reset clears the same five
 * fields.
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

public class BindingRBAddressActivity$$ViewInjector<T extends BindingRBAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has this id, and its error message carries the
    // description string, so a layout without one of these ids stops the binding here.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
    target.tv_type_name = finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so one double tap starts conple once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.conple();
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listener stays attached to the tv_comple view.
   */
  @Override public void reset(T target) {
    target.gridview = null;
    target.et_address = null;
    target.iv_img = null;
    target.tv_type_name = null;
    target.tv_num = null;
  }
}
