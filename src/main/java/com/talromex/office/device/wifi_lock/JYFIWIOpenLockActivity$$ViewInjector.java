/*
 * Binds the open-lock screen's views and click handlers to an activity instance through
 * ButterKnife. inject looks up each view by resource id in source, stores five of them in the
 * target's fields, and attaches debouncing click listeners that forward to the target's handler
 * methods for confirm, back, backspace and the ten digit keys. findRequiredView throws when a view
 * is missing, and the description string is what the error message names. reset clears only the
 * five view fields and does not remove the listeners from the views.
 */
package com.talromex.office.device.wifi_lock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * Generic over T so that a subclass of the activity is bound with the same fields and handlers.
 */
public class JYFIWIOpenLockActivity$$ViewInjector<T extends JYFIWIOpenLockActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how source is searched, so the same code serves an activity or a view
   * hierarchy as the root.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_cmd_status, "field 'tv_cmd_status'");
    target.tv_cmd_status = finder.castView(view, R.id.tv_cmd_status, "field 'tv_cmd_status'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.iv_lock_status, "field 'iv_lock_status'");
    target.iv_lock_status = finder.castView(view, R.id.iv_lock_status, "field 'iv_lock_status'");
    // Confirm is the only view bound both as a field and as a click target, so its description
    // names both uses.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a rapid double tap on Confirm reaches btn_ok once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_ok();
      }
    });
    // Views bound only for clicks have no field on the target, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_left();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_backspace_delete, "method 'rl_backspace_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_backspace_delete();
      }
    });
    // Each digit key from 0 to 9 is wired to the handler of the same name, which inserts that
    // digit into the password field.
    view = finder.findRequiredView(source, R.id.btn_0, "method 'btn_0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_0();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_1, "method 'btn_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_1();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_2, "method 'btn_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_2();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_3, "method 'btn_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_3();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_4, "method 'btn_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_4();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_5, "method 'btn_5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_5();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_6, "method 'btn_6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_6();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_7, "method 'btn_7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_7();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_8, "method 'btn_8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_8();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_9, "method 'btn_9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_9();
      }
    });
  }

  /**
   * Only the field references are released here, so the target stops holding views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.tv_title = null;
    target.tv_cmd_status = null;
    target.et_password = null;
    target.iv_lock_status = null;
    target.btn_ok = null;
  }
}
