/*
 * Binds the phone-number screen's views and click handlers to its activity, and later drops those
 * view references. For each view, inject looks it up in the source, casts it onto the matching
 * field and, where a handler exists, attaches a click listener that calls the activity method.
 * reset clears only the four fields, because the bind button has a handler but no field.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingMoblieActivity$$ViewInjector<T extends BindingMoblieActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description in its message if the view is absent from
   * the source, and castView does the same if the view has the wrong type. A missing view
   * therefore stops injection at that point.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_select_area_code, "field 'tv_select_area_code' and method 'tv_select_area_code'");
    target.tv_select_area_code = finder.castView(view, R.id.tv_select_area_code, "field 'tv_select_area_code'");
    // DebouncingOnClickListener filters clicks that come in rapid succession, so a double tap runs
    // tv_select_area_code once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_select_area_code();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.code();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_binding_moblie, "method 'tv_binding_moblie'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_binding_moblie();
        }
      });
  }

  /**
   * Listeners set in inject stay on the views; only the activity's references are cleared.
   */
  @Override public void reset(T target) {
    target.et_mobile = null;
    target.et_code = null;
    target.tv_select_area_code = null;
    target.tv_code = null;
  }
}
