/*
 * Binds the door sensor activity's views and click handlers by resource id. inject looks up nine
 * views, casts each to the type of its field and stores it, then puts click listeners on four row
 * views that call the activity's handler methods. reset clears the nine view references again. The
 * activity's fields and handler methods must not be private, because this class, in the same
 * package, assigns and calls them directly.
 */
package com.talromex.office.device.fb_door_sense;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class FbDoorSenseActivity$$ViewInjector<T extends com.talromex.office.device.fb_door_sense.FbDoorSenseActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids fails during inject
   * with the quoted description instead of leaving a null field behind.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
    // castView returns the view as the declared type of the field that receives it, ImageView
    // here. The same pattern gives the SwitchButton for tb_setting.
    target.iv_net_icon = finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
    view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
    target.iv_ele = finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
    view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
    target.tv_ele_value = finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.tv_open_status, "field 'tv_open_status'");
    target.tv_open_status = finder.castView(view, R.id.tv_open_status, "field 'tv_open_status'");
    view = finder.findRequiredView(source, R.id.tv_break, "field 'tv_break'");
    target.tv_break = finder.castView(view, R.id.tv_break, "field 'tv_break'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    target.tb_setting = finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
    // The four row views are looked up only to attach clicks. No field keeps them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
    // DebouncingOnClickListener merges rapid repeated taps into one call, so a fast double tap
    // opens the next screen once.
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
  }

  /**
   * Nulls exactly the nine fields that inject assigned. The click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.iv_net_icon = null;
    target.iv_ele = null;
    target.tv_ele_value = null;
    target.tv_address = null;
    target.tv_online = null;
    target.tv_open_status = null;
    target.tv_break = null;
    target.tv_name = null;
    target.tb_setting = null;
  }
}
