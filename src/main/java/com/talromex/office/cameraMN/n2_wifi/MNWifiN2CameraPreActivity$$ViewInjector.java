/*
 * Binds MNWifiN2CameraPreActivity's iv_pic and tv_blue_light_no_flicker fields and sends clicks on
 * tv_blue_light_no_flicker and tv_comple to the activity's matching methods.
 */
package com.talromex.office.cameraMN.n2_wifi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MNWifiN2CameraPreActivity$$ViewInjector<T extends com.talromex.office.cameraMN.n2_wifi.MNWifiN2CameraPreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_pic gets a field but no listener. Each id must exist in activity_mn_wifi_camera_pre, or
    // findRequiredView fails with the quoted member name.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_blue_light_no_flicker, "field 'tv_blue_light_no_flicker' and method 'tv_blue_light_no_flicker'");
    target.tv_blue_light_no_flicker = finder.castView(view, R.id.tv_blue_light_no_flicker, "field 'tv_blue_light_no_flicker'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_blue_light_no_flicker();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_comple();
        }
      });
  }

  /**
   * Only the two injected fields are cleared; tv_comple has no field.
   */
  @Override public void reset(T target) {
    target.iv_pic = null;
    target.tv_blue_light_no_flicker = null;
  }
}
