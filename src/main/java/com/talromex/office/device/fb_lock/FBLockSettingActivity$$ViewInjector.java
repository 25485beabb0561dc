/*
 * Binds the lock settings screen's views and clicks to FBLockSettingActivity. inject looks up
 * eight views by id, stores them in the activity's fields, then attaches click listeners that call
 * seven of the activity's handler methods. reset clears the stored view fields again. Each lookup
 * goes through findRequiredView, so a layout missing any of these ids fails inside inject with the
 * quoted description, before the activity can touch a null view.
 */
package com.talromex.office.device.fb_lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class FBLockSettingActivity$$ViewInjector<T extends FBLockSettingActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the target field and is what appears in the error if the id
		// is absent or castView finds a view of the wrong type.
		view = finder.findRequiredView(source, R.id.tv_cmd_status, "field 'tv_cmd_status'");
		target.tv_cmd_status = finder.castView(view, R.id.tv_cmd_status, "field 'tv_cmd_status'");
		view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
		target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
		view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
		target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
		view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
		target.iv_ele = finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
		view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
		target.tv_ele_value = finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
		view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
		target.tb_setting = finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
		target.tv_snid = finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
		// The same view variable is reused for every click binding. Each DebouncingOnClickListener
		// ignores a click that arrives while an earlier click is still being debounced, so a quick
		// double tap triggers the handler once.
		view = finder.findRequiredView(source, R.id.rl_open_lock, "method 'rl_open_lock'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.rl_open_lock();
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
		view = finder.findRequiredView(source, R.id.rl_lock_record, "method 'rl_lock_record'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.rl_lock_record();
			}
		});
		view = finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.rl_ele_record();
			}
		});
		view = finder.findRequiredView(source, R.id.rl_lock_password_manege, "method 'rl_lock_password_manege'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.rl_lock_password_manege();
			}
		});
		// The delete text view is bound to remoteDelete, so the handler name differs from the view
		// id here.
		view = finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.remoteDelete();
			}
		});
	}

	/**
	 * Only the eight view fields are nulled. The click listeners set in inject stay attached to
	 * their views, and the activity's other fields are untouched.
	 */
	@Override public void reset(T target) {
		target.tv_cmd_status = null;
		target.tv_address = null;
		target.tv_online = null;
		target.iv_ele = null;
		target.tv_ele_value = null;
		target.tb_setting = null;
		target.tv_name = null;
		target.tv_snid = null;
	}
}
