/*
 * Binds the two views that MN4GPlayControlActivity needs from the inflated source into its fields
 * by resource id, and reset nulls them again so the activity no longer holds the views.
 */
package com.talromex.office.cameraMN.c_4g;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.talromex.office.cameraMN.player.ManNiu4GPlayControl;

public class MN4GPlayControlActivity$$ViewInjector<T extends MN4GPlayControlActivity> implements ButterKnife.Injector<T> {


    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, so a layout
        // without mn_play_control stops injection here.
        view = finder.findRequiredView(source, R.id.mn_play_control, "field 'mnPlayControl'");
        target.mnPlayControl = (ManNiu4GPlayControl) finder.castView(view, R.id.mn_play_control, "field 'mnPlayControl'");

        // top_view is a plain View field, so no castView step is needed.
        view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.top_view = view;
    }

    @Override
    public void reset(T target) {
        target.mnPlayControl = null;
        target.top_view = null;
    }
}
