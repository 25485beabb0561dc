/*
 * Binds an activity's layout views into its fields and wires click handlers, acting as the runtime
 * counterpart of the @InjectView and @OnClick annotations on FbSenseLightSettingActivity. inject
 * looks up each view by resource id through the Finder and casts it to the field's type. It stores
 * the result on the target, then attaches listeners to six rows so that a click calls the matching
 * target method. reset clears the twelve view fields again, but the click listeners stay on the
 * views. Each field name and id pair here must agree with the annotations, or fields and methods
 * would be bound to the wrong views.
 */
package com.talromex.office.device.fb_sense_light;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The type parameter lets one injector serve FbSenseLightSettingActivity or any subclass, since it
 * only touches fields and methods declared on that activity.
 */
public class FbSenseLightSettingActivity$$ViewInjector<T extends FbSenseLightSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description text when the layout has no view for the
    // id, so a renamed or removed id shows up during inject rather than as a null field later.
    view = (View) finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
    target.iv_device_pic = (ImageView) finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
    view = (View) finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = (TextView) finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
    target.tv_device_address = (TextView) finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
    view = (View) finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
    target.iv_ele = (ImageView) finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
    view = (View) finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
    target.tv_ele_value = (TextView) finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // The field tv_status is filled from the view whose id is tv_value, and the description text
    // names the field, not the id.
    view = (View) finder.findRequiredView(source, R.id.tv_value, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_value, "field 'tv_status'");
    view = (View) finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = (TextView) finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_alarm_value, "field 'tv_alarm_value'");
    target.tv_alarm_value = (TextView) finder.castView(view, R.id.tv_alarm_value, "field 'tv_alarm_value'");
    view = (View) finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
    target.tv_snid = (TextView) finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
    view = (View) finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
    target.tb_setting = (SwitchButton) finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
    view = (View) finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on a row
    // does not run the target method twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_ele_record();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_light_record, "method 'rl_light_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_light_record();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_alarm_value, "method 'rl_alarm_value'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_alarm_value();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_address();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_name();
      }
    });
    // The delete control is the tv_remote view, and its click is routed to remoteDelete rather
    // than to a method named after the id.
    view = (View) finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remoteDelete();
      }
    });
  }

  /**
   * Only the view fields are nulled here; the listeners added in inject still reference the target
   * and remain attached to the views.
   */
  @Override public void reset(T target) {
    target.iv_device_pic = null;
    target.tv_device_name = null;
    target.tv_device_address = null;
    target.iv_ele = null;
    target.tv_ele_value = null;
    target.tv_address = null;
    target.tv_status = null;
    target.tv_online = null;
    target.tv_name = null;
    target.tv_alarm_value = null;
    target.tv_snid = null;
    target.tb_setting = null;
  }
}
