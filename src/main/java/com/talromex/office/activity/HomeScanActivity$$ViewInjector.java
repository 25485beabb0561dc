/*
 * Binds the scanner view, the flashlight icon and the flashlight label onto a HomeScanActivity. It
 * also routes taps on the flashlight area to light(). reset clears all three fields.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class HomeScanActivity$$ViewInjector<T extends HomeScanActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing any of these ids fails at injection.
        view = finder.findRequiredView(source, R.id.zbarview, "field 'mZBarView'");
        target.mZBarView = finder.castView(view, R.id.zbarview, "field 'mZBarView'");
        view = finder.findRequiredView(source, R.id.iv_right_san, "field 'iv_right_san'");
        target.iv_right_san = finder.castView(view, R.id.iv_right_san, "field 'iv_right_san'");
        view = finder.findRequiredView(source, R.id.tv_scan_light, "field 'tv_scan_light'");
        target.tv_scan_light = finder.castView(view, R.id.tv_scan_light, "field 'tv_scan_light'");
        // The ll_light view is only given a listener, not kept as a field, which is why reset
        // leaves it alone.
        view = finder.findRequiredView(source, R.id.ll_light, "method 'light'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
        @Override public void doClick(
        View p0
        ) {
        target.light();
        }
        });
        }

@Override public void reset(T target) {
        target.mZBarView = null;
        target.iv_right_san = null;
        target.tv_scan_light = null;
        }
        }
