/*
 * Binds views for JdDeviceListActivity. It looks up the scanning and ll_nodata views by id, casts
 * them into the target's fields, and puts a debounced click listener on tv_restart that calls
 * target.tv_restart(). findRequiredView fails when an id is missing, and the description string
 * names the field or method involved.
 */
package com.talromex.office.bgmusic.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class JdDeviceListActivity$$ViewInjector<T extends com.talromex.office.bgmusic.ui.activity.JdDeviceListActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scanning, "field 'scanning'");
        target.scanning = finder.castView(view, R.id.scanning, "field 'scanning'");
        view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
        target.ll_nodata = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
        view = finder.findRequiredView(source, R.id.tv_restart, "method 'tv_restart'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.tv_restart();
                }
            });
    }
    /**
     * Drops the two view references; the click listener set in inject stays on its view.
     */
    @Override public void reset(T target) {
        target.scanning = null;
        target.ll_nodata = null;
    }
}
