/*
 * Binds the two views that MNP1CloudPlayControlActivity reads by id: inject finds mn_play_control
 * and top_view in the source and stores them in the target. findRequiredView fails when either id
 * is missing, and reset sets both fields back to null.
 */
package com.talromex.office.cameraMN.c_wifi;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.talromex.office.cameraMN.player.ManNiuP1PlayControl;

public class MNP1CloudPlayControlActivity$$ViewInjector<T extends com.talromex.office.cameraMN.c_wifi.MNP1CloudPlayControlActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.mn_play_control, "field 'mnPlayControl'");
		// castView gives the view the field's ManNiuP1PlayControl type.
		target.mnPlayControl = finder.castView(view, R.id.mn_play_control, "field 'mnPlayControl'");
		view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
		target.top_view = view;
	}

	@Override
	public void reset(T target) {
		target.mnPlayControl = null;
		target.top_view = null;
	}
}
