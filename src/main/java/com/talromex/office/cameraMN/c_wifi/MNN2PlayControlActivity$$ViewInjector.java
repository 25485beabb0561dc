/*
 * Binds the two views that MNN2PlayControlActivity reads by id: inject looks up mn_play_control
 * and top_view in the given source and stores them in the target's fields. findRequiredView fails
 * if either id is absent, and reset sets both fields back to null.
 */
package com.talromex.office.cameraMN.c_wifi;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.talromex.office.cameraMN.player.ManNiuN2PlayControl;

public class MNN2PlayControlActivity$$ViewInjector<T extends com.talromex.office.cameraMN.c_wifi.MNN2PlayControlActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mn_play_control, "field 'mnPlayControl'");
        // castView turns the found view into the ManNiuN2PlayControl type of the field.
        target.mnPlayControl = finder.castView(view, R.id.mn_play_control, "field 'mnPlayControl'");
        view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.top_view = view;
    }

    @Override public void reset(T target) {
        target.mnPlayControl = null;
        target.top_view = null;
    }
}
