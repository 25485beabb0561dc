/*
 * Binds the scan screen's views to a DeviceScanActivity: inject looks up six required views by
 * resource id, casts each into the matching target field, and wires the finish view's click to
 * finishs(), while reset nulls those six fields again.
 */
package com.talromex.office.device.wifi_lock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class DeviceScanActivity$$ViewInjector<T extends com.talromex.office.device.wifi_lock.DeviceScanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is not found under source, so
    // every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_status1, "field 'tv_status1'");
    target.tv_status1 = finder.castView(view, R.id.tv_status1, "field 'tv_status1'");
    view = finder.findRequiredView(source, R.id.tv_seekit, "field 'tv_seekit'");
    target.tv_seekit = finder.castView(view, R.id.tv_seekit, "field 'tv_seekit'");
    view = finder.findRequiredView(source, R.id.tv_register_cloud, "field 'tv_register_cloud'");
    target.tv_register_cloud = finder.castView(view, R.id.tv_register_cloud, "field 'tv_register_cloud'");
    view = finder.findRequiredView(source, R.id.tv_init_device, "field 'tv_init_device'");
    target.tv_init_device = finder.castView(view, R.id.tv_init_device, "field 'tv_init_device'");
    // The finish view is not stored in a field; it only gets a click listener, and
    // DebouncingOnClickListener collapses rapid repeat clicks into one call.
    view = finder.findRequiredView(source, R.id.finish, "method 'finishs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.finishs();
        }
      });
  }

  /**
   * Clears only the six view fields; the click listener set in inject stays on the finish view.
   */
  @Override public void reset(T target) {
    target.progressbar = null;
    target.tv_status = null;
    target.tv_status1 = null;
    target.tv_seekit = null;
    target.tv_register_cloud = null;
    target.tv_init_device = null;
  }
}
