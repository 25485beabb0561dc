/*
 * Binds the fragment's views once its layout exists: each required view is found by id through the
 * finder and cast into the matching field on the target. The ll_envir view gets a click listener
 * that forwards to environment(). reset clears the five view fields so the fragment no longer
 * holds them.
 */
package com.talromex.office.fragment.deivce;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class HumitureDeviceTabFragment$$ViewInjector<T extends HumitureDeviceTabFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is absent, and the quoted description names the field
		// in that error.
		view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
		target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
		view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tv_temperature'");
		target.tv_temperature = finder.castView(view, R.id.tv_temperature, "field 'tv_temperature'");
		view = finder.findRequiredView(source, R.id.tv_humidity, "field 'tv_humidity'");
		target.tv_humidity = finder.castView(view, R.id.tv_humidity, "field 'tv_humidity'");
		view = finder.findRequiredView(source, R.id.tv_ev_name, "field 'tv_ev_name'");
		target.tv_ev_name = finder.castView(view, R.id.tv_ev_name, "field 'tv_ev_name'");
		view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
		target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
		// ll_envir is looked up only to attach the listener and is not stored on the target, so
		// reset has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.ll_envir, "method 'environment'");
		// The debouncing listener ignores a click that comes while an earlier click is still being
		// handled, then calls doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.environment();
			}
		});
	}

	/**
	 * Only the field references are cleared; the listener set on ll_envir stays attached to that
	 * view.
	 */
	@Override public void reset(T target) {
		target.iv_img = null;
		target.tv_temperature = null;
		target.tv_humidity = null;
		target.tv_ev_name = null;
		target.tv_online = null;
	}
}
