/*
 * Binds the views of EnvirDeviceTabFragment through ButterKnife. inject finds five required text
 * views by id, stores them in the target's fields, and routes taps on the ll_envir container to
 * environment. reset sets the five fields back to null. When an id is not found, findRequiredView
 * fails and its message names the field or method from the description string.
 */
package com.talromex.office.fragment.deivce;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class EnvirDeviceTabFragment$$ViewInjector<T extends EnvirDeviceTabFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_pm_value, "field 'tv_pm_value'");
        target.tv_pm_value = finder.castView(view, R.id.tv_pm_value, "field 'tv_pm_value'");
        view = finder.findRequiredView(source, R.id.tv_pm_status, "field 'tv_pm_status'");
        target.tv_pm_status = finder.castView(view, R.id.tv_pm_status, "field 'tv_pm_status'");
        view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tv_temperature'");
        target.tv_temperature = finder.castView(view, R.id.tv_temperature, "field 'tv_temperature'");
        view = finder.findRequiredView(source, R.id.tv_humidity, "field 'tv_humidity'");
        target.tv_humidity = finder.castView(view, R.id.tv_humidity, "field 'tv_humidity'");
        view = finder.findRequiredView(source, R.id.tv_ev_name, "field 'tv_ev_name'");
        target.tv_ev_name = finder.castView(view, R.id.tv_ev_name, "field 'tv_ev_name'");
        // ll_envir has no field and is looked up only to attach the debounced listener. That
        // listener ignores a second tap made before the main loop re-enables clicking.
        view = finder.findRequiredView(source, R.id.ll_envir, "method 'environment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.environment();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tv_pm_value = null;
        target.tv_pm_status = null;
        target.tv_temperature = null;
        target.tv_humidity = null;
        target.tv_ev_name = null;
    }
}
