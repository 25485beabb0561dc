/*
 * Binds the smoke sensor settings screen to its layout. inject looks up each required view by id
 * in the given source, casts it to the declared field type and stores it on the target. It then
 * attaches click handlers that forward taps to the target's methods. reset clears the stored view
 * references so the target no longer holds them. inject must run before the target touches any of
 * these fields. reset only nulls fields, so the click listeners stay attached to their views.
 */
package com.talromex.office.device.fb_smoke;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class FbSmokeSenseSettingActivity$$ViewInjector<T extends FbSmokeSenseSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted text names the field
   * or method in that error. A layout missing any of these ids therefore fails here instead of
   * leaving a null field on the target.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    target.iv_device_pic = finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
    view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
    target.tv_device_address = finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
    view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
    target.iv_ele = finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
    view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
    target.tv_ele_value = finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.tv_smoke, "field 'tv_smoke'");
    target.tv_smoke = finder.castView(view, R.id.tv_smoke, "field 'tv_smoke'");
    view = finder.findRequiredView(source, R.id.tv_break, "field 'tv_break'");
    target.tv_break = finder.castView(view, R.id.tv_break, "field 'tv_break'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
    target.tv_snid = finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
    view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    target.tb_setting = finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
    // Each tap target below gets a DebouncingOnClickListener, which drops clicks that arrive right
    // after one it has just handled, so a quick double tap calls the target method once. The
    // clicked view passed to doClick is ignored, and each listener calls a no-argument method on
    // target.
    view = finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_ele_record();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_light_record, "method 'rl_light_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_light_record();
        }
      });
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
    // The tv_remote view is wired to remoteDelete, so this text view acts as the delete control.
    // Renaming either the id or the method means changing this binding too.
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
   * Nulls the twelve fields assigned in inject. The five click listeners are not removed, and each
   * still refers to target through its closure while it stays attached to its view.
   */
  @Override public void reset(T target) {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_device_address = null;
    target.iv_ele = null;
    target.tv_ele_value = null;
    target.tv_address = null;
    target.tv_online = null;
    target.tv_smoke = null;
    target.tv_break = null;
    target.tv_name = null;
    target.tv_snid = null;
    target.tb_setting = null;
  }
}
