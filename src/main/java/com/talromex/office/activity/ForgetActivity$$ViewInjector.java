/*
 * Binds ForgetActivity's layout views to its fields and attaches its click handlers, then clears
 * those fields again on reset. inject looks up each id in source through the finder and casts it
 * into the field of the same name. The two send-code buttons, the area-code selector, the mode
 * switch and the next button each get a listener that calls the activity method of the same name.
 * reset nulls every field that inject set.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class ForgetActivity$$ViewInjector<T extends ForgetActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is missing from source, so
   * the layout must contain all eleven ids before inject runs. The order of the lookups carries no
   * dependency.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_mobile_code, "field 'et_mobile_code'");
    target.et_mobile_code = finder.castView(view, R.id.et_mobile_code, "field 'et_mobile_code'");
    view = finder.findRequiredView(source, R.id.tv_send_mobile_code, "field 'tv_send_mobile_code' and method 'tv_send_mobile_code'");
    target.tv_send_mobile_code = finder.castView(view, R.id.tv_send_mobile_code, "field 'tv_send_mobile_code'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // sends one code request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tv_send_mobile_code();
      }
    });
    view = finder.findRequiredView(source, R.id.et_email_accout, "field 'et_email_accout'");
    target.et_email_accout = finder.castView(view, R.id.et_email_accout, "field 'et_email_accout'");
    view = finder.findRequiredView(source, R.id.et_email_code, "field 'et_email_code'");
    target.et_email_code = finder.castView(view, R.id.et_email_code, "field 'et_email_code'");
    view = finder.findRequiredView(source, R.id.tv_send_email_code, "field 'tv_send_email_code' and method 'tv_send_email_code'");
    target.tv_send_email_code = finder.castView(view, R.id.tv_send_email_code, "field 'tv_send_email_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tv_send_email_code();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_area_code, "field 'tv_select_area_code' and method 'select_area_code'");
    target.tv_select_area_code = finder.castView(view, R.id.tv_select_area_code, "field 'tv_select_area_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.select_area_code();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mobile_forget, "field 'll_mobile_forget'");
    target.ll_mobile_forget = finder.castView(view, R.id.ll_mobile_forget, "field 'll_mobile_forget'");
    view = finder.findRequiredView(source, R.id.ll_email_forget, "field 'll_email_forget'");
    target.ll_email_forget = finder.castView(view, R.id.ll_email_forget, "field 'll_email_forget'");
    view = finder.findRequiredView(source, R.id.tv_pass_way, "field 'tv_pass_way' and method 'tv_pass_way'");
    target.tv_pass_way = finder.castView(view, R.id.tv_pass_way, "field 'tv_pass_way'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tv_pass_way();
      }
    });
    // tv_next has no field in the activity, so only a listener is attached here, and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tv_next();
      }
    });
  }

  /**
   * Nulls each injected field so the activity no longer holds its views. The click listeners stay
   * on the views themselves.
   */
  @Override public void reset(T target) {
    target.et_mobile = null;
    target.et_mobile_code = null;
    target.tv_send_mobile_code = null;
    target.et_email_accout = null;
    target.et_email_code = null;
    target.tv_send_email_code = null;
    target.tv_select_area_code = null;
    target.ll_mobile_forget = null;
    target.ll_email_forget = null;
    target.tv_pass_way = null;
  }
}
