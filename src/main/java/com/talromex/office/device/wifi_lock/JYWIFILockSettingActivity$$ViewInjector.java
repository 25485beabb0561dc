/*
 * Binds the lock settings screen to its layout. inject looks up nine views by resource id, casts
 * them and stores them in the target activity's fields. It then attaches debounced click listeners
 * to eight views that call the activity's handler methods with no arguments, and reset clears the
 * stored view fields afterwards. Every lookup is required, so the layout must contain each listed
 * id before inject runs.
 */
package com.talromex.office.device.wifi_lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Typed to the settings activity so it can write its package-private view fields and call its
 * click methods directly; the ButterKnife runtime finds this class by the target's class name plus
 * the $$ViewInjector suffix.
 */
public class JYWIFILockSettingActivity$$ViewInjector<T extends com.talromex.office.device.wifi_lock.JYWIFILockSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * source is what the finder searches, such as the activity window, and the single view variable
   * is reused for every lookup. The quoted strings only label the field or method in the error
   * raised when an id is missing or a view has the wrong type, so injection stops at the first
   * such view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_cmd_status, "field 'tv_cmd_status'");
    target.tv_cmd_status = (TextView) finder.castView(view, R.id.tv_cmd_status, "field 'tv_cmd_status'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = (TextView) finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = (View) finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
    target.iv_ele = (ImageView) finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
    view = (View) finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
    target.tv_ele_value = (TextView) finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
    view = (View) finder.findRequiredView(source, R.id.tv_old_version, "field 'tv_old_version'");
    target.tv_old_version = (TextView) finder.castView(view, R.id.tv_old_version, "field 'tv_old_version'");
    view = (View) finder.findRequiredView(source, R.id.tv_new_version, "field 'tv_new_version'");
    target.tv_new_version = (TextView) finder.castView(view, R.id.tv_new_version, "field 'tv_new_version'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The push switch is a third-party SwitchButton, so this cast must match the widget the layout
    // declares for tb_setting.
    view = (View) finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    target.tb_setting = (SwitchButton) finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
    // From here on, views are looked up only to receive listeners and are not stored.
    // DebouncingOnClickListener drops further taps until the main loop has run again after the
    // first, so a double tap starts one screen or request rather than two.
    view = (View) finder.findRequiredView(source, R.id.rl_open_lock, "method 'rl_open_lock'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The clicked View is ignored because every target method takes no parameters.
        @Override public void doClick(
          View p0
        ) {
          target.rl_open_lock();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_address();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_name();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_lock_record, "method 'rl_lock_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_lock_record();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_lock_version, "method 'rl_lock_version'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_lock_version();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_lock_password_manege, "method 'rl_lock_password_manege'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_lock_password_manege();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_ele_record();
        }
      });
    // tv_remote is bound only as a click target, and its method name differs from the id: a tap
    // calls remoteDelete, which sends the delete request.
    view = (View) finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.remoteDelete();
        }
      });
  }

  /**
   * Nulls only the nine view fields set by inject; the click listeners stay attached to the views,
   * which are not touched here.
   */
  @Override public void reset(T target) {
    target.tv_cmd_status = null;
    target.tv_address = null;
    target.tv_online = null;
    target.iv_ele = null;
    target.tv_ele_value = null;
    target.tv_old_version = null;
    target.tv_new_version = null;
    target.tv_name = null;
    target.tb_setting = null;
  }
}
