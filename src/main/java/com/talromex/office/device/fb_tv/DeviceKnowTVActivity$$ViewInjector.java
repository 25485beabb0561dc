/*
 * Binds the back control rl_back of a DeviceKnowTVActivity so that a click, passed through
 * ButterKnife's debouncing listener, calls the activity's rl_back(). reset has nothing to clear
 * because no view fields are stored.
 */
package com.talromex.office.device.fb_tv;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class DeviceKnowTVActivity$$ViewInjector<T extends DeviceKnowTVActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.rl_back();
            }
        });
    }

    @Override public void reset(T target) {
    }
}
