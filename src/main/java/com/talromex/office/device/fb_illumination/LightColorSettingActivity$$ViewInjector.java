/*
 * Binds the colour light strip detail screen for ButterKnife. inject looks up nine views and
 * stores each in the activity field of the same name. It then attaches debounced click listeners
 * to six more views, and each listener calls the activity method of the same name. reset nulls the
 * nine fields and leaves the listeners in place. Lookups run in a fixed order, and the first id
 * missing from the layout stops injection at that point.
 */
package com.talromex.office.device.fb_illumination;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class LightColorSettingActivity$$ViewInjector<T extends com.talromex.office.device.fb_illumination.LightColorSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first requires the view and then casts it to the field's declared type.
    // castView fails when the layout's view has another class; for example, btn_switch must be a
    // SlideButton.
    view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    target.iv_device_pic = finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
    view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
    target.tv_device_address = finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
    view = finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
    target.tv_snid = finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
    target.btn_switch = finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'");
    target.tv_power = finder.castView(view, R.id.tv_power, "field 'tv_power'");
    // From here on, views are only used for clicks, so no field keeps them and reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    // The clicked view p0 is ignored; the listener only calls straight through to the activity
    // method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_address();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_name();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_power, "method 'rl_power'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_power();
        }
      });
    // The tv_remote click leads to the activity's remoteDelete, which sends a network request
    // every time it is called.
    view = finder.findRequiredView(source, R.id.tv_remote, "method 'tv_remote'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_remote();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_diary, "method 'rl_diary'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_diary();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_timer, "method 'll_timer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ll_timer();
        }
      });
  }

  /**
   * Only the nine injected fields are cleared. The activity's null checks on btn_switch and
   * tv_online see null after this.
   */
  @Override public void reset(T target) {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_device_address = null;
    target.tv_snid = null;
    target.tv_address = null;
    target.tv_name = null;
    target.btn_switch = null;
    target.tv_online = null;
    target.tv_power = null;
  }
}
