/*
 * Connects the mobile registration layout to a RegisterMobileActivity. inject looks up each
 * required view by id in the source and stores six of them in the target's fields. It also
 * attaches click listeners to five views, and each listener calls one of the target's methods. The
 * description strings name the field or method a view was looked up for, so a failed lookup can
 * say which one it was. reset clears the six fields again.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.edit.AnimatedEditText;

public class RegisterMobileActivity$$ViewInjector<T extends RegisterMobileActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = (View)finder.findRequiredView(source, R.id.et_mobile_password, "field 'et_mobile_password'");
    target.et_mobile_password = finder.castView(view, R.id.et_mobile_password, "field 'et_mobile_password'");
    view = (View)finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = (View)finder.findRequiredView(source, R.id.tv_select_area_code, "field 'tv_select_area_code' and method 'select_area_code'");
    target.tv_select_area_code = finder.castView(view, R.id.tv_select_area_code, "field 'tv_select_area_code'");
    // tv_select_area_code is both a field and a click target. The click goes through ButterKnife's
    // debouncing listener to select_area_code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_area_code();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    // Taps on tv_code call code(). RegisterMobileActivity disables this view while its resend
    // countdown runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.togglePwd, "field 'togglePwd'");
    target.togglePwd = finder.castView(view, R.id.togglePwd, "field 'togglePwd'");
    // tv_register, tv_go_login and tv_go_email_register are bound only for clicks. No field is set
    // for them, so reset has nothing to clear.
    view = (View)finder.findRequiredView(source, R.id.tv_register, "method 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_register();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_go_login, "method 'tv_go_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_go_login();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_go_email_register, "method 'tv_go_email_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_go_email_register();
      }
    });
  }

  @Override
  public void reset(T target) {
    // Only the fields are cleared here. The listeners set in inject stay on the views.
    target.et_mobile = null;
    target.et_mobile_password = null;
    target.et_code = null;
    target.tv_select_area_code = null;
    target.tv_code = null;
    target.togglePwd = null;
  }
}
