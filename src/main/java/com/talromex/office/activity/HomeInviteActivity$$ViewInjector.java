/*
 * Binds HomeInviteActivity's mobile and remark inputs, manager section, department, position and
 * area-code labels and switch into the target's fields. Clicks on the area-code label, the phone
 * icon, the invite button and the position and department rows go to the target methods of the
 * same names. Every lookup fails with its quoted description if the id is absent. reset nulls only
 * the fields; views bound just for clicks keep their listeners.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SlideButton;

public class HomeInviteActivity$$ViewInjector<T extends com.talromex.office.activity.HomeInviteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.ll_manage, "field 'll_manage'");
    target.ll_manage = finder.castView(view, R.id.ll_manage, "field 'll_manage'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_postion, "field 'tv_postion'");
    target.tv_postion = finder.castView(view, R.id.tv_postion, "field 'tv_postion'");
    view = finder.findRequiredView(source, R.id.tv_select_area_code, "field 'tv_select_area_code' and method 'tv_select_area_code'");
    target.tv_select_area_code = finder.castView(view, R.id.tv_select_area_code, "field 'tv_select_area_code'");
    // The area-code label is bound both as a field and as a click target, so one lookup serves
    // both.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_select_area_code();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
    target.btn_switch = finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
    // Views bound only for clicks are looked up but never stored on the target, which is why reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_telephone, "method 'iv_telephone'");
    // Each listener is debounced, so rapid repeated taps, such as on the invite button, are
    // filtered before they reach the target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.iv_telephone();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_invite, "method 'tv_invite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_invite();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_postion, "method 'rl_postion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rl_postion();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_department, "method 'rl_department'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rl_department();
        }
      });
  }

  /**
   * Clears the seven bound fields so the target no longer references its views.
   */
  @Override public void reset(T target) {
    target.et_mobile = null;
    target.et_remark = null;
    target.ll_manage = null;
    target.tv_department = null;
    target.tv_postion = null;
    target.tv_select_area_code = null;
    target.btn_switch = null;
  }
}
