/*
 * Wires the views of FbWaterSenseSettingActivity into its fields and connects its click handlers.
 * inject looks up each view in source by resource id, casts it to the field's type and stores it
 * on target. It then attaches debounced click listeners that call the target's handler methods.
 * reset clears the view fields again; the listeners set in inject stay on their views.
 */
package com.talromex.office.device.fb_water;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The type parameter lets one injector serve the activity and any subclass, because only fields
 * and methods declared on FbWaterSenseSettingActivity are touched.
 */
public class FbWaterSenseSettingActivity$$ViewInjector<T extends FbWaterSenseSettingActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is used before the next
        // findRequiredView call overwrites it.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error; castView then checks the view against the field's type in the same
        // way.
        view = (View) finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
        target.iv_device_pic = (ImageView) finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
        view = (View) finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
        target.tv_device_name = (TextView) finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
        target.tv_device_address = (TextView) finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
        view = (View) finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
        target.iv_ele = (ImageView) finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
        view = (View) finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
        target.tv_ele_value = (TextView) finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = (View) finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
        target.tv_online = (TextView) finder.castView(view, R.id.tv_online, "field 'tv_online'");
        view = (View) finder.findRequiredView(source, R.id.tv_water, "field 'tv_water'");
        target.tv_water = (TextView) finder.castView(view, R.id.tv_water, "field 'tv_water'");
        view = (View) finder.findRequiredView(source, R.id.tv_break, "field 'tv_break'");
        target.tv_break = (TextView) finder.castView(view, R.id.tv_break, "field 'tv_break'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
        target.tv_snid = (TextView) finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
        view = (View) finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
        // tb_setting is cast to the third-party SwitchButton rather than a platform widget, so the
        // layout must use that class for this id.
        target.tb_setting = (SwitchButton) finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
        // From here on the looked-up views are not stored; they only receive listeners, so the
        // description says method instead of field.
        view = (View) finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");

        // DebouncingOnClickListener ignores a click that arrives before the previous click has
        // been handled, so a double tap runs the handler once, for example opening only one record
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.rl_ele_record();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_light_record, "method 'rl_light_record'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.rl_light_record();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.rl_address();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.rl_name();
            }
        });
        // The view id tv_remote and the handler remoteDelete differ in name; this pairing is what
        // links that view to the delete confirmation dialog.
        view = (View) finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.remoteDelete();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the twelve fields set in inject are nulled; the five click targets were never
        // stored on the target, so there is nothing to clear for them.
        target.iv_device_pic = null;
        target.tv_device_name = null;
        target.tv_device_address = null;
        target.iv_ele = null;
        target.tv_ele_value = null;
        target.tv_address = null;
        target.tv_online = null;
        target.tv_water = null;
        target.tv_break = null;
        target.tv_name = null;
        target.tv_snid = null;
        target.tb_setting = null;
    }
}
