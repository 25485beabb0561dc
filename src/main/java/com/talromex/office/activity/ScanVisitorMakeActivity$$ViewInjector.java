/*
 * Binds the scanner view, flashlight icon and flashlight label of ScanVisitorMakeActivity, and
 * sends debounced clicks on the flashlight row to light; reset nulls the three bound fields.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class ScanVisitorMakeActivity$$ViewInjector<T extends com.talromex.office.activity.ScanVisitorMakeActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so each of
    // these views must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.zbarview, "field 'mZBarView'");
    target.mZBarView = finder.castView(view, R.id.zbarview, "field 'mZBarView'");
    view = finder.findRequiredView(source, R.id.iv_right_san, "field 'iv_right_san'");
    target.iv_right_san = finder.castView(view, R.id.iv_right_san, "field 'iv_right_san'");
    view = finder.findRequiredView(source, R.id.tv_scan_light, "field 'tv_scan_light'");
    target.tv_scan_light = finder.castView(view, R.id.tv_scan_light, "field 'tv_scan_light'");
    // The row is looked up only to take the click listener; light then updates the icon and label
    // bound above.
    view = finder.findRequiredView(source, R.id.ll_light, "method 'light'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.light();
        }
      });
  }

  @Override 
  public void reset(T target) {
    target.mZBarView = null;
    target.iv_right_san = null;
    target.tv_scan_light = null;
  }
}
