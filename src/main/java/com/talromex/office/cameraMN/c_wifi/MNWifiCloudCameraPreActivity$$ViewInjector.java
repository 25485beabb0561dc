/*
 * Binds the no_hear_sound TextView into the target and attaches debounced click listeners that
 * call target.no_hear_sound() and target.tv_comple(); tv_comple gets only a listener and no field.
 * findRequiredView fails when either id is missing. reset nulls only the field and leaves the
 * listeners on the views.
 */
package com.talromex.office.cameraMN.c_wifi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MNWifiCloudCameraPreActivity$$ViewInjector<T extends com.talromex.office.cameraMN.c_wifi.MNWifiCloudCameraPreActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.no_hear_sound, "field 'no_hear_sound' and method 'no_hear_sound'");
		target.no_hear_sound = finder.<TextView>castView(view, R.id.no_hear_sound, "field 'no_hear_sound'");
		// DebouncingOnClickListener ignores a further click that comes before the first one has
		// been handled, so repeated taps do not open the dialog twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.no_hear_sound();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tv_comple();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.no_hear_sound = null;
	}
}
