/*
 * Looks up each view that SwitchBinding1Activity needs, casts it into the matching field of the
 * target, and sends clicks on the completion button to conple. inject must run before the target
 * uses those fields. reset later nulls the same five fields.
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

public class SwitchBinding1Activity$$ViewInjector<T extends SwitchBinding1Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so every id here
    // must exist in the layout being bound.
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
    // This view only gets a listener and is not kept in a field, so reset has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls conple once.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    target.iv_img = null;
    target.tv_type_name = null;
    target.tv_num = null;
  }
}
