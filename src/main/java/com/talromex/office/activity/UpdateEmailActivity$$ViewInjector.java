/*
 * Binds the views of UpdateEmailActivity. inject finds each required view by ID in source, casts
 * it into the activity's field and attaches debounced click listeners that forward to the
 * activity's code() and tv_update_email() methods. reset later sets the four view fields back to
 * null so the activity no longer holds them, while the listeners stay attached to the views.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class UpdateEmailActivity$$ViewInjector<T extends UpdateEmailActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_new_email, "field 'et_new_email'");
    target.et_new_email = finder.castView(view, R.id.et_new_email, "field 'et_new_email'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // tv_code is both a field and a click target, so the one looked-up view is first cast into the
    // field and then given its listener.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.code();
      }
    });
    // The submit view is bound only for its click; no field holds it.
    view = finder.findRequiredView(source, R.id.tv_update_email, "method 'tv_update_email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tv_update_email();
      }
    });
  }

  @Override public void reset(T target) {
    target.et_email = null;
    target.et_new_email = null;
    target.et_code = null;
    target.tv_code = null;
  }
}
