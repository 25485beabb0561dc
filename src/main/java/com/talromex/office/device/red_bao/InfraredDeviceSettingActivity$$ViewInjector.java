/*
 * Connects the views of an InfraredDeviceSettingActivity to its fields and click methods. inject
 * finds each view by id in source through the Finder and casts six of them into the target's
 * fields. It then puts debouncing click listeners on four more views, which call rl_address,
 * rl_name, rl_power and remoteDelete on the target. reset sets the six fields back to null.
 */
package com.talromex.office.device.red_bao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class InfraredDeviceSettingActivity$$ViewInjector<T extends InfraredDeviceSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is a required one, and the description string names the field or method it
   * serves, so a layout that lacks one of these ids fails here. The listener closures keep a
   * reference to target for as long as the views hold them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    target.iv_device_pic = finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
    view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
    target.tv_device_address = finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'");
    target.tv_power = finder.castView(view, R.id.tv_power, "field 'tv_power'");
    view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    // A DebouncingOnClickListener lets through one click and drops any further clicks that come in
    // before that click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.rl_address();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.rl_name();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_power, "method 'rl_power'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.rl_power();
      }
    });
    // The tv_remote view is wired to remoteDelete, so the handler name differs from the id.
    view = finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.remoteDelete();
      }
    });
  }

  /**
   * Only the six view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_device_address = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_power = null;
  }
}
