/*
 * Connects the activity's view fields and tap handlers to its layout. inject looks up each
 * required view in source by resource id, casts it to the field's declared type and stores it on
 * the target. It then gives four rows debouncing click listeners that call the matching target
 * method. reset clears only the ten stored view fields and leaves the listeners in place.
 * findRequiredView throws when an id is absent from the layout, and its description string names
 * the field or method in the error message.
 */
package com.talromex.office.device.fb_water;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

// Generated code from Butter Knife. Do not modify!
public class FbWaterSenseActivity$$ViewInjector<T extends com.talromex.office.device.fb_water.FbWaterSenseActivity> implements ButterKnife.Injector<T>{
  /**
   * The finder decides how source is searched, so one injector works for any source the finder
   * supports. Each lookup is a cast to the target field's type, so a layout view of another class
   * fails here rather than later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
    target.iv_ele = finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
    view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
    target.tv_ele_value = finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
    target.iv_net_icon = finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
    view = finder.findRequiredView(source, R.id.tv_water, "field 'tv_water'");
    target.tv_water = finder.castView(view, R.id.tv_water, "field 'tv_water'");
    view = finder.findRequiredView(source, R.id.tv_break, "field 'tv_break'");
    target.tv_break = finder.castView(view, R.id.tv_break, "field 'tv_break'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    target.tb_setting = finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
    // Method bindings keep no reference to the view. Only the listener is attached, so reset has
    // nothing to clear for these four rows.
    view = finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable has
        // run, so a rapid double tap calls the handler once.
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
   * Only the fields are nulled, which lets the target drop its references to the views.
   */
  @Override public void reset(T target) {
    target.iv_pic = null;
    target.iv_ele = null;
    target.tv_ele_value = null;
    target.tv_address = null;
    target.tv_online = null;
    target.iv_net_icon = null;
    target.tv_water = null;
    target.tv_break = null;
    target.tv_name = null;
    target.tb_setting = null;
  }
}
