/*
 * Binds the views of UpdateMoblieActivity. inject looks up each required view by ID in source,
 * stores it in the matching field and attaches debounced click listeners. Taps on
 * tv_select_area_code, tv_code and tv_update_number call tv_select_area_code(), code() and
 * updateNumber() on the activity. reset sets the five view fields back to null; the listeners stay
 * attached to the views.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class UpdateMoblieActivity$$ViewInjector<T extends UpdateMoblieActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_new_mobile, "field 'et_new_mobile'");
    target.et_new_mobile = finder.castView(view, R.id.et_new_mobile, "field 'et_new_mobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // The area-code label is both a field and a click target, because the activity writes the
    // chosen country into it after a pick.
    view = finder.findRequiredView(source, R.id.tv_select_area_code, "field 'tv_select_area_code' and method 'tv_select_area_code'");
    target.tv_select_area_code = finder.castView(view, R.id.tv_select_area_code, "field 'tv_select_area_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tv_select_area_code();
      }
    });
    // Same pattern for the code button: it is cast into tv_code and also forwards taps to code().
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.code();
      }
    });
    // The submit view has only a listener and no field.
    view = finder.findRequiredView(source, R.id.tv_update_number, "method 'updateNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.updateNumber();
      }
    });
  }

  @Override public void reset(T target) {
    target.et_mobile = null;
    target.et_new_mobile = null;
    target.et_code = null;
    target.tv_select_area_code = null;
    target.tv_code = null;
  }
}
