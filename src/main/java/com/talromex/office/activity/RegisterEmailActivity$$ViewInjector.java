/*
 * Binds RegisterEmailActivity's email field, password field and show-password toggle to its fields
 * by id, and wires the register and go-to-login buttons to tv_register and tv_go_login through
 * ButterKnife. Each lookup is required, so a layout missing any of these ids makes injection fail,
 * with the given description naming the field or method.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class RegisterEmailActivity$$ViewInjector<T extends RegisterEmailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email_accout, "field 'et_email_accout'");
    target.et_email_accout = finder.castView(view, R.id.et_email_accout, "field 'et_email_accout'");
    view = finder.findRequiredView(source, R.id.et_email_password, "field 'et_email_password'");
    target.et_email_password = finder.castView(view, R.id.et_email_password, "field 'et_email_password'");
    view = finder.findRequiredView(source, R.id.togglePwd, "field 'togglePwd'");
    target.togglePwd = finder.castView(view, R.id.togglePwd, "field 'togglePwd'");
    // The two buttons are looked up only to attach debounced click listeners. They are not stored
    // on the target, so quick repeated taps do not each fire.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_login, "method 'tv_go_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_go_login();
      }
    });
  }

  /**
   * Nulls the three view fields; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.et_email_accout = null;
    target.et_email_password = null;
    target.togglePwd = null;
  }
}
