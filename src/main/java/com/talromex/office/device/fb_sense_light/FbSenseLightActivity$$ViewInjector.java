/*
 * Binds the light sensor screen's views and click handlers to an activity instance. inject looks
 * up each required view by id in source, casts it and stores it in the matching target field, then
 * attaches click listeners that call four of the target's methods. reset clears the view fields
 * again. inject must run before the target reads any of these fields.
 */
package com.talromex.office.device.fb_sense_light;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class FbSenseLightActivity$$ViewInjector<T extends FbSenseLightActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source. The quoted description
   * names the field or method in that failure, so a layout id that no longer exists shows up here
   * rather than as a null field later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
    target.iv_net_icon = (ImageView) finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
    view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
    target.iv_ele = (ImageView) finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
    view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
    target.tv_ele_value = (TextView) finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // The layout id tv_value fills the field tv_status, so the id, the cast and the description
    // must be kept in step if either name changes.
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_value, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = (TextView) finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    target.tb_setting = (SwitchButton) finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
    // The four clickable rows are only given listeners and are not stored in fields, which is why
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on a row
    // normally runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_ele_record();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_light_record, "method 'rl_light_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_light_record();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_address();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_name();
      }
    });
  }

  /**
   * Nulls the eight view fields set in inject. The listeners attached to the views stay in place.
   */
  @Override public void reset(T target) {
    target.iv_net_icon = null;
    target.iv_ele = null;
    target.tv_ele_value = null;
    target.tv_address = null;
    target.tv_status = null;
    target.tv_online = null;
    target.tv_name = null;
    target.tb_setting = null;
  }
}
