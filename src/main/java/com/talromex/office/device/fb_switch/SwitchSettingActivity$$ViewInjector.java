/*
 * Binds the views of SwitchSettingActivity's layout to its annotated fields and connects six
 * clickable views to the activity's handler methods. inject looks up each id in source through the
 * Finder, casts the view to the field's type and assigns it, reusing one local for every lookup.
 * reset later nulls the nine fields. Every lookup is required, so inject can only succeed once the
 * layout holding all fifteen ids is in place.
 */
package com.talromex.office.device.fb_switch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SlideButton;

public class SwitchSettingActivity$$ViewInjector<T extends SwitchSettingActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only for the error message when the id is missing or the
        // cast to the field type fails.
        view = (View) finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");

        target.iv_device_pic = (ImageView) finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");

        view = (View) finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");

        target.tv_device_name = (TextView) finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");

        view = (View) finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");

        target.tv_device_address = (TextView) finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");

        view = (View) finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");

        target.tv_snid = (TextView) finder.castView(view, R.id.tv_snid, "field 'tv_snid'");

        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");

        target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");

        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");

        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");

        view = (View) finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");

        target.btn_switch = (SlideButton) finder.castView(view, R.id.btn_switch, "field 'btn_switch'");

        view = (View) finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");

        target.tv_online = (TextView) finder.castView(view, R.id.tv_online, "field 'tv_online'");

        view = (View) finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'");

        target.tv_power = (TextView) finder.castView(view, R.id.tv_power, "field 'tv_power'");

        // From here on the lookups bind methods rather than fields. Each view gets a
        // DebouncingOnClickListener, which ignores repeated clicks in quick succession, so a fast
        // double tap reaches the handler once rather than opening a screen twice.
        view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.rl_address();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.rl_name();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.rl_power, "method 'rl_power'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.rl_power();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_remote, "method 'tv_remote'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.tv_remote();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.rl_diary, "method 'rl_diary'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.rl_diary();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_timer, "method 'll_timer'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.ll_timer();
            }
        });
    }

    /**
     * Clears only the nine field references so the activity no longer holds those views. The six
     * click listeners stay attached to their views and still point at the target.
     */
    @Override
    public void reset(T target) {
        target.iv_device_pic = null;
        target.tv_device_name = null;
        target.tv_device_address = null;
        target.tv_snid = null;
        target.tv_address = null;
        target.tv_name = null;
        target.btn_switch = null;
        target.tv_online = null;
        target.tv_power = null;
    }
}
