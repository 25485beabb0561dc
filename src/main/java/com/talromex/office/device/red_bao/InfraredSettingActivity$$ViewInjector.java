/*
 * Binds the views and click handlers that InfraredSettingActivity declares with ButterKnife
 * annotations. inject looks up each view in the source by its ID, casts six of them into the
 * target's fields and attaches click listeners to four others that call the target's handler
 * methods. reset later clears those six fields.
 */
package com.talromex.office.device.red_bao;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class InfraredSettingActivity$$ViewInjector<T extends InfraredSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is not found in source; the quoted description names the
    // field or method in that failure message.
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
    view = finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
    target.tv_snid = finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
    // Click-only views are looked up just to attach a listener, so no field keeps them. Each
    // listener ignores the clicked view and calls the target method with no arguments.
    view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_address();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_clear_code, "method 'tv_clear_code'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_clear_code();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_name();
        }
      });
    // The tv_remote view is routed to remoteDelete, so the handler name does not follow the view
    // ID here.
    view = finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.remoteDelete();
        }
      });
  }

  /**
   * Only the six view fields are nulled. The click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_device_address = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_snid = null;
  }
}
