/*
 * Binds the DeviceConfigWifiActivity layout to its activity by assigning the tv_current and
 * et_password fields. It also attaches debounced click listeners that call tv_exchange_wifi,
 * tv_comple and finishs. Every lookup uses findRequiredView, so a missing id stops injection with
 * an exception instead of leaving a field null. inject must run before those fields are used, and
 * reset nulls them again afterwards.
 */
package com.talromex.office.device.wifi_lock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class DeviceConfigWifiActivity$$ViewInjector<T extends DeviceConfigWifiActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current, "field 'tv_current'");
    target.tv_current = finder.castView(view, R.id.tv_current, "field 'tv_current'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_exchange_wifi, "method 'tv_exchange_wifi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_exchange_wifi();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_comple();
        }
      });
    // The view with id finish calls the activity's finishs method rather than Activity.finish
    // directly.
    view = finder.findRequiredView(source, R.id.finish, "method 'finishs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishs();
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tv_current = null;
    target.et_password = null;
  }
}
