/*
 * Binds ScanInputSNActivity's views from a source by resource id: inject looks up the scanner
 * view, the flash icon and its label as required views and casts each into the target's field,
 * then routes clicks on the light row to the target's light method; reset clears those three
 * fields.
 */
package com.talromex.office.device.FaceDoor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class ScanInputSNActivity$$ViewInjector<T extends com.talromex.office.device.FaceDoor.ScanInputSNActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zbarview, "field 'mZBarView'");
    target.mZBarView = finder.castView(view, R.id.zbarview, "field 'mZBarView'");
    view = finder.findRequiredView(source, R.id.iv_right_san, "field 'iv_right_san'");
    target.iv_right_san = finder.castView(view, R.id.iv_right_san, "field 'iv_right_san'");
    view = finder.findRequiredView(source, R.id.tv_scan_light, "field 'tv_scan_light'");
    target.tv_scan_light = finder.castView(view, R.id.tv_scan_light, "field 'tv_scan_light'");
    view = finder.findRequiredView(source, R.id.ll_light, "method 'light'");
    // Wraps the call so that a burst of rapid taps on the light row triggers light only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.light();
      }
    });
  }

  @Override public void reset(T target) {
    target.mZBarView = null;
    target.iv_right_san = null;
    target.tv_scan_light = null;
  }
}
