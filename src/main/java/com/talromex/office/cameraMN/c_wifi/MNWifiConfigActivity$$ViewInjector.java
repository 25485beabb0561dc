/*
 * Binds the Wi-Fi setup screen's views to MNWifiConfigActivity. It fills the activity's
 * tv_wifi_require, tv_ssid and et_password fields and sends clicks on three views to its
 * tv_wifi_require, tv_comple and settingWifi methods. reset clears the fields again.
 */
package com.talromex.office.cameraMN.c_wifi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MNWifiConfigActivity$$ViewInjector<T extends com.talromex.office.cameraMN.c_wifi.MNWifiConfigActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so each id here must exist in
    // activity_mn_wifi_config. The quoted text only names the field or method in that failure
    // message.
    view = finder.findRequiredView(source, R.id.tv_wifi_require, "field 'tv_wifi_require' and method 'tv_wifi_require'");
    target.tv_wifi_require = finder.castView(view, R.id.tv_wifi_require, "field 'tv_wifi_require'");
    // The DebouncingOnClickListener wrappers suppress a rapid repeat click, so one tap cannot
    // start the next screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_wifi_require();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ssid, "field 'tv_ssid'");
    target.tv_ssid = finder.castView(view, R.id.tv_ssid, "field 'tv_ssid'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    // tv_comple and tv_setting_wifi get only a listener and no field, which is why reset leaves
    // them alone.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_comple();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_setting_wifi, "method 'settingWifi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.settingWifi();
        }
      });
  }

  /**
   * Only the three injected fields are nulled; listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tv_wifi_require = null;
    target.tv_ssid = null;
    target.et_password = null;
  }
}
