/*
 * Hooks up the two click handlers of the Wi-Fi setup screen: the btnNext view calls btnNext() and
 * the tv_setting_wifi view calls settingWifi(). Both go through ButterKnife's debouncing listener,
 * which drops a second click that arrives before the first has been handled.
 */
package com.talromex.office.cameraEZ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AutoWifiNetConfigActivity$$ViewInjector<T extends com.talromex.office.cameraEZ.AutoWifiNetConfigActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so both views must exist in every
    // layout this activity uses.
    view = (View) finder.findRequiredView(source, R.id.btnNext, "method 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnNext();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_setting_wifi, "method 'settingWifi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.settingWifi();
        }
      });
  }

  /**
   * No fields are bound, so there is nothing to clear.
   */
  @Override public void reset(T target) {
  }
}
