/*
 * Wires BoundActivity's views and clicks: it finds each required view, casts it to the field type
 * and stores it in the activity. It attaches DebouncingOnClickListeners that call code,
 * select_area_code and sginIn on the activity. reset clears the four view fields.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.edit.AnimatedEditText;

public class BoundActivity$$ViewInjector<T extends com.talromex.office.activity.BoundActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_phone'");
    target.et_phone = (AnimatedEditText) finder.castView(view, R.id.et_mobile, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = (AnimatedEditText) finder.castView(view, R.id.et_code, "field 'et_code'");
    // The same view fills tv_code and also triggers code(), so one lookup serves both the field
    // and the listener.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'code'");
    target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.code();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_area_code, "field 'tv_select_area_code' and method 'select_area_code'");
    target.tv_select_area_code = (TextView) finder.castView(view, R.id.tv_select_area_code, "field 'tv_select_area_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.select_area_code();
      }
    });
    // The login button is only a click target and has no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'sginIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sginIn();
      }
    });
  }

  /**
   * Only fields are nulled; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;
    target.tv_select_area_code = null;
  }
}
