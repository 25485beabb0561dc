/*
 * Binds the gas sensor activity's layout views to its fields and wires four row clicks to its
 * handler methods. inject must run after the layout is set, since every lookup is required and
 * fails if the id is missing. reset only clears the view fields; the click listeners stay attached
 * to their views.
 */
package com.talromex.office.device.fb_lel_sense;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class FbLELSenseActivity$$ViewInjector<T extends FbLELSenseActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field goes through the same two steps: findRequiredView looks the view up in source,
     * and castView converts it to the field's declared type. The quoted description names the
     * field or method in the error message if either step fails.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
        target.iv_ele = (ImageView) finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
        view = (View) finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
        target.iv_net_icon = (ImageView) finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
        view = (View) finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
        target.tv_ele_value = (TextView) finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = (View) finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
        target.tv_online = (TextView) finder.castView(view, R.id.tv_online, "field 'tv_online'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_human_status, "field 'tv_human_status'");
        target.tv_human_status = (TextView) finder.castView(view, R.id.tv_human_status, "field 'tv_human_status'");
        view = (View) finder.findRequiredView(source, R.id.tv_break, "field 'tv_break'");
        target.tv_break = (TextView) finder.castView(view, R.id.tv_break, "field 'tv_break'");
        view = (View) finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
        target.tb_setting = (SwitchButton) finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
        // The four rows have no fields; their views are only fetched to attach click listeners.
        view = (View) finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                // Forwards the click to the activity method of the same name, with no arguments.
                target.rl_ele_record();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_light_record, "method 'rl_light_record'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.rl_light_record();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.rl_address();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.rl_name();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.iv_ele = null;
        target.iv_net_icon = null;
        target.tv_ele_value = null;
        target.tv_address = null;
        target.tv_online = null;
        target.tv_name = null;
        target.tv_human_status = null;
        target.tv_break = null;
        target.tb_setting = null;
    }
}
