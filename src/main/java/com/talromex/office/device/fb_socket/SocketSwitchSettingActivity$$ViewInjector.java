/*
 * Binds the views of SocketSwitchSettingActivity's layout to that activity's fields and connects
 * six clickable views to its handler methods. inject looks up each view by id in the given source,
 * casts it to the field's type and assigns it; the last six lookups attach click listeners that
 * call the matching method on the target. reset later clears the nine view fields, but the click
 * listeners stay on the views. The activity's fields remain null until inject has run.
 */
package com.talromex.office.device.fb_socket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SlideButton;

public class SocketSwitchSettingActivity$$ViewInjector<T extends SocketSwitchSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Butter Knife calls this with a Finder that knows how to search the source, here the activity's
   * content. Each step stores into a field or registers a listener before the next lookup, so an
   * error part way through leaves earlier fields bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the inflated layout, and
    // the quoted text names the field in that error. Removing a view from the layout therefore
    // breaks injection rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    // castView converts the found View to the declared field type, here ImageView, and reports
    // this field if the view in the layout is of another class.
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
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'");
    target.tv_power = finder.castView(view, R.id.tv_power, "field 'tv_power'");
    view = finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
    target.tv_snid = finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
    // btn_switch is the SlideButton the activity later gives its change listener and its open
    // state.
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
    target.btn_switch = finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
    // From here on, the views are not stored in fields; only their click handlers are kept. The
    // description says "method" so that a lookup error names the handler.
    view = finder.findRequiredView(source, R.id.rl_diary, "method 'rl_diary'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rl_diary();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_power, "method 'rl_power'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rl_power();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rl_name();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rl_address();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_timer, "method 'll_timer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_timer();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_remote, "method 'tv_remote'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_remote();
        }
      });
  }

  /**
   * Only the nine field bindings are nulled. The views from R.id.rl_diary to R.id.tv_remote were
   * never stored in fields, so they have nothing to clear here.
   */
  @Override public void reset(T target) {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_device_address = null;
    target.tv_address = null;
    target.tv_online = null;
    target.tv_name = null;
    target.tv_power = null;
    target.tv_snid = null;
    target.btn_switch = null;
  }
}
