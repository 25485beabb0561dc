/*
 * Connects the carbon monoxide settings activity to its layout for ButterKnife. inject looks up
 * each view by resource id through the finder, casts it into the matching activity field and
 * attaches click listeners that call the activity's handler methods. reset later clears those
 * fields. The activity's fields and handler methods must stay non-private, because this class
 * assigns and calls them directly from the same package.
 */
package com.talromex.office.device.fb_carbon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The injector is generic over the activity type, so ButterKnife can apply it to subclasses of the
 * activity as well.
 */
public class FbCarbonSenseSettingActivity$$ViewInjector<T extends com.talromex.office.device.fb_carbon.FbCarbonSenseSettingActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// One local holds the view for every lookup, and each assignment replaces the previous
		// one.
		View view;
		view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
		target.iv_device_pic = (ImageView) finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
		view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
		target.tv_device_name = (TextView) finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
		view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
		target.tv_device_address = (TextView) finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
		view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
		target.iv_ele = (ImageView) finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
		view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
		target.tv_ele_value = (TextView) finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
		view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
		target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
		view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
		target.tv_online = (TextView) finder.castView(view, R.id.tv_online, "field 'tv_online'");
		view = finder.findRequiredView(source, R.id.tv_carbon_status, "field 'tv_carbon_status'");
		target.tv_carbon_status = (TextView) finder.castView(view, R.id.tv_carbon_status, "field 'tv_carbon_status'");
		view = finder.findRequiredView(source, R.id.tv_break, "field 'tv_break'");
		target.tv_break = (TextView) finder.castView(view, R.id.tv_break, "field 'tv_break'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
		target.tv_snid = (TextView) finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
		view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
		// The switch is only bound here; the activity attaches its own click handling to it.
		target.tb_setting = (SwitchButton) finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
		// From here on the views are not stored. Each gets a listener that forwards the click to
		// the same-named method, except tv_remote, which calls remoteDelete.
		view = finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
		// The debouncing listener swallows a quick repeated click, so a double tap starts the
		// target method once rather than twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rl_ele_record();
			}
		});
		view = finder.findRequiredView(source, R.id.rl_light_record, "method 'rl_light_record'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rl_light_record();
			}
		});
		view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rl_address();
			}
		});
		view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rl_name();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.remoteDelete();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.iv_device_pic = null;
		target.tv_device_name = null;
		target.tv_device_address = null;
		target.iv_ele = null;
		target.tv_ele_value = null;
		target.tv_address = null;
		target.tv_online = null;
		target.tv_carbon_status = null;
		target.tv_break = null;
		target.tv_name = null;
		target.tv_snid = null;
		target.tb_setting = null;
	}
}
