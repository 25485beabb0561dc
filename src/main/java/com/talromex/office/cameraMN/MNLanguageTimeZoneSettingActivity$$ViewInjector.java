/*
 * Binds the activity's two text fields to their required views, and wires the timezone and
 * language rows to its rl_timezone and rl_language methods through debouncing click listeners.
 * Reset clears only the two text fields; the click listeners stay on the views.
 */
package com.talromex.office.cameraMN;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MNLanguageTimeZoneSettingActivity$$ViewInjector<T extends com.talromex.office.cameraMN.MNLanguageTimeZoneSettingActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_language, "field 'tv_language'");
        target.tv_language = finder.castView(view, R.id.tv_language, "field 'tv_language'");
        view = finder.findRequiredView(source, R.id.tv_timezone, "field 'tv_timezone'");
        target.tv_timezone = finder.castView(view, R.id.tv_timezone, "field 'tv_timezone'");
        view = finder.findRequiredView(source, R.id.rl_timezone, "method 'rl_timezone'");
        // DebouncingOnClickListener filters out a rapid repeat click, so a quick double tap opens
        // the picker screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_timezone();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_language, "method 'rl_language'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_language();
            }
        });
    }

    public void reset(T target) {
        target.tv_language = null;
        target.tv_timezone = null;
    }
}
