/*
 * Binds the settings screen's views and click handlers for ButterKnife. inject looks up eight
 * required views: one picture, six text views and the SlideButton. It casts each one to its
 * field's type and stores it on the target. It then attaches debounced click listeners that
 * forward taps on five more views to the target's ll_timer, rl_name, rl_address, rl_diary and
 * tv_remote methods. Every lookup is required, so the layout must already contain all thirteen ids
 * before inject runs. reset nulls the eight stored fields.
 */
package com.talromex.office.device.fb_dimming_switch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SlideButton;

public class DimmingSwitchSettingActivity$$ViewInjector<T extends com.talromex.office.device.fb_dimming_switch.DimmingSwitchSettingActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error raised when the view is absent or cannot be
    // cast.
    view = (View) finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    target.iv_device_pic = (ImageView) finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
    view = (View) finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = (TextView) finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
    target.tv_device_address = (TextView) finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = (TextView) finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
    // castView fails if the btn_switch view in the layout is not a SlideButton.
    target.btn_switch = (SlideButton) finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
    view = (View) finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
    target.tv_snid = (TextView) finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
    // From here the local view is reused only to attach listeners. These five views are not kept
    // on the activity.
    view = (View) finder.findRequiredView(source, R.id.ll_timer, "method 'll_timer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_timer();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_name();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_address();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_diary, "method 'rl_diary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_diary();
      }
    });
    // tv_remote starts a server delete request, so debouncing keeps a fast double tap from sending
    // two requests.
    view = (View) finder.findRequiredView(source, R.id.tv_remote, "method 'tv_remote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_remote();
      }
    });
  }

  @Override
  public void reset(T target) {
    // Only the fields set in inject are cleared. The click listeners stay on their views.
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_device_address = null;
    target.tv_online = null;
    target.tv_address = null;
    target.tv_name = null;
    target.btn_switch = null;
    target.tv_snid = null;
  }
}
