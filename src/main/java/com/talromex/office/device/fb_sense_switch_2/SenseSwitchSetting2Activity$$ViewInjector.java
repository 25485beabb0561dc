/*
 * Binds the views and click handlers of SenseSwitchSetting2Activity to the ids of its layout.
 * inject looks up each required view in source, casts it into the matching target field, and then
 * gives seven more views debounced click listeners that forward to the target's handler methods.
 * reset later drops the stored view references. inject has to run once the layout is in place,
 * because every lookup here is required rather than optional.
 */
package com.talromex.office.device.fb_sense_switch_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.view.ScrollListView;

/**
 * T may be the activity or any subclass of it, so the same binder serves both. The fields and
 * handler methods it touches are package-private on the activity, which is why this class sits in
 * the same package.
 */
public class SenseSwitchSetting2Activity$$ViewInjector<T extends SenseSwitchSetting2Activity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is either stored or given its listener
        // before the next lookup replaces it.
        View view;
        // The quoted text names the member for the finder's error message when the id is missing.
        // castView then converts the plain View to the field's declared type, for example
        // ScrollListView for listview.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
        target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
        view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
        target.iv_ele = finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
        view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
        target.tv_ele_value = finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
        target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
        view = finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
        target.tv_snid = finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
        // From here on, views are looked up only to receive click listeners and are not stored on
        // target. The handler methods take no arguments, so the clicked view p0 is never passed
        // on.
        view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on rl_name
        // opens one rename screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.rl_name();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.rl_address();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_binding_device, "method 'tv_binding_device'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.tv_binding_device();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_binding_sense, "method 'tv_binding_sense'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.tv_binding_sense();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_diary, "method 'rl_diary'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.rl_diary();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.rl_ele_record();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_remote, "method 'tv_remote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.tv_remote();
            }
        });
    }

    /**
     * Only the eight stored fields are set to null. The click listeners stay attached to their
     * views, and each still holds target.
     */
    @Override
    public void reset(T target) {
        target.listview = null;
        target.tv_online = null;
        target.iv_ele = null;
        target.tv_ele_value = null;
        target.tv_name = null;
        target.tv_address = null;
        target.tv_device_name = null;
        target.tv_snid = null;
    }
}
