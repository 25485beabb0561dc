/*
 * Binds MNWifiN2CameraPre2Activity's tv_no_hear_sound field and sends its clicks and tv_comple
 * clicks to the activity's methods of the same names.
 */
package com.talromex.office.cameraMN.n2_wifi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MNWifiN2CameraPre2Activity$$ViewInjector<T extends com.talromex.office.cameraMN.n2_wifi.MNWifiN2CameraPre2Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id in activity_mn_wifi_camera_pre_2 makes findRequiredView fail; the text names
    // the member in that message.
    view = finder.findRequiredView(source, R.id.tv_no_hear_sound, "field 'tv_no_hear_sound' and method 'tv_no_hear_sound'");
    target.tv_no_hear_sound = finder.castView(view, R.id.tv_no_hear_sound, "field 'tv_no_hear_sound'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_no_hear_sound();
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
   * tv_comple has no field, so only tv_no_hear_sound is cleared.
   */
  @Override public void reset(T target) {
    target.tv_no_hear_sound = null;
  }
}
