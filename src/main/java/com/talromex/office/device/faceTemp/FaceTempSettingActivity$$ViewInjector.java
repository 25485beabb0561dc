/*
 * Connects FaceTempSettingActivity to its layout by storing six views in the activity's fields and
 * routing taps on the address row, the name row and the delete control to its rl_address, rl_name
 * and remoteDelete methods.
 */
package com.talromex.office.device.faceTemp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * View injector for com.talromex.office.device.faceTemp.FaceTempSettingActivity
 */
public class FaceTempSettingActivity$$ViewInjector<T extends com.talromex.office.device.faceTemp.FaceTempSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Views are resolved by id in the order listed and cast to each field's declared type. The
   * quoted text names the field or method in any failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    target.iv_device_pic = finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
    view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
    target.tv_device_address = finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // Click handlers use DebouncingOnClickListener, so rapid repeated taps on a row open its edit
    // screen only once.
    view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_address();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_name();
        }
      });
    // The tv_remote id is bound to remoteDelete; the handler name does not match the id here.
    view = finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.remoteDelete();
        }
      });
  }

  /**
   * Only the six view fields are cleared, and listeners set in inject remain attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_device_address = null;
    target.tv_address = null;
    target.tv_online = null;
    target.tv_name = null;
  }
}
