/*
 * Binds the rotating container and the description text view from the inflated layout onto the
 * activity, and sends debounced clicks on the description view to the activity's desc method.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class DeviceSearchActivity$$ViewInjector<T extends DeviceSearchActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_rotate, "field 'rl_rotate'");
        target.rl_rotate = finder.castView(view, R.id.rl_rotate, "field 'rl_rotate'");
        // The description view is both stored in a field and given the click listener, so the one
        // view lookup serves both bindings.
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc' and method 'desc'");
        target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View view) {
                target.desc();
            }
        });
    }

    /**
     * Clears the same two references that inject set.
     */
    @Override public void reset(T target) {
        target.rl_rotate = null;
        target.tv_desc = null;
    }
}
