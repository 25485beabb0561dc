/*
 * Binds the layout views of GatewaySettingActivity into its fields and wires three click handlers,
 * through ButterKnife's injector interface. inject looks up each id through the Finder, which
 * fails if a required view is missing, casts the view to the field's type and stores it on the
 * target. The rl_address, rl_update and tv_remote views get click listeners that call the
 * activity's rl_address, rl_update and remote methods. reset nulls the thirteen view fields again,
 * and the click listeners stay on their views.
 */
package com.talromex.office.device.gateway;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class GatewaySettingActivity$$ViewInjector<T extends GatewaySettingActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, because each view is stored on the
        // target or given a listener before the next lookup replaces it.
        View view;
        // The quoted description only names the binding in the error raised when the id is not in
        // the layout.
        view = (View) finder.findRequiredView(source, R.id.tv_gateway_username, "field 'tv_gateway_username'");
        target.tv_gateway_username = (TextView) finder.castView(view, R.id.tv_gateway_username, "field 'tv_gateway_username'");
        view = (View) finder.findRequiredView(source, R.id.tv_getaway_version, "field 'tv_getaway_version'");
        target.tv_getaway_version = (TextView) finder.castView(view, R.id.tv_getaway_version, "field 'tv_getaway_version'");
        view = (View) finder.findRequiredView(source, R.id.tv_gateway_snid, "field 'tv_gateway_snid'");
        target.tv_gateway_snid = (TextView) finder.castView(view, R.id.tv_gateway_snid, "field 'tv_gateway_snid'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = (View) finder.findRequiredView(source, R.id.tv_passwd, "field 'tv_passwd'");
        target.tv_passwd = (TextView) finder.castView(view, R.id.tv_passwd, "field 'tv_passwd'");
        view = (View) finder.findRequiredView(source, R.id.tv_scene_sum, "field 'tv_scene_sum'");
        target.tv_scene_sum = (TextView) finder.castView(view, R.id.tv_scene_sum, "field 'tv_scene_sum'");
        view = (View) finder.findRequiredView(source, R.id.tv_task_sum, "field 'tv_task_sum'");
        target.tv_task_sum = (TextView) finder.castView(view, R.id.tv_task_sum, "field 'tv_task_sum'");
        view = (View) finder.findRequiredView(source, R.id.tv_timer_sum, "field 'tv_timer_sum'");
        target.tv_timer_sum = (TextView) finder.castView(view, R.id.tv_timer_sum, "field 'tv_timer_sum'");
        view = (View) finder.findRequiredView(source, R.id.tv_gourp_sum, "field 'tv_gourp_sum'");
        target.tv_gourp_sum = (TextView) finder.castView(view, R.id.tv_gourp_sum, "field 'tv_gourp_sum'");
        view = (View) finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
        target.tv_error = (TextView) finder.castView(view, R.id.tv_error, "field 'tv_error'");
        view = (View) finder.findRequiredView(source, R.id.tv_binding_num, "field 'tv_binding_num'");
        target.tv_binding_num = (TextView) finder.castView(view, R.id.tv_binding_num, "field 'tv_binding_num'");
        view = (View) finder.findRequiredView(source, R.id.tv_getaway_update, "field 'tv_getaway_update'");
        target.tv_getaway_update = (TextView) finder.castView(view, R.id.tv_getaway_update, "field 'tv_getaway_update'");
        // tb_setting is the only binding cast to SwitchButton, so the layout must hold that widget
        // type under this id or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
        target.tb_setting = (SwitchButton) finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
        // The description says "method" here because this view is only looked up to attach a click
        // handler and is not stored on the target.
        view = (View) finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
        // The debouncing listener ignores a repeated click until the earlier one has been handled,
        // so a double tap does not open the address editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_address();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_update, "method 'rl_update'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_update();
            }
        });
        // The tv_remote id is bound to the method named remote, which deletes the gateway.
        view = (View) finder.findRequiredView(source, R.id.tv_remote, "method 'remote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remote();
            }
        });
    }

    /**
     * Only the fields are cleared, so the activity keeps no references to its old views.
     */
    @Override
    public void reset(T target) {
        target.tv_gateway_username = null;
        target.tv_getaway_version = null;
        target.tv_gateway_snid = null;
        target.tv_address = null;
        target.tv_passwd = null;
        target.tv_scene_sum = null;
        target.tv_task_sum = null;
        target.tv_timer_sum = null;
        target.tv_gourp_sum = null;
        target.tv_error = null;
        target.tv_binding_num = null;
        target.tv_getaway_update = null;
        target.tb_setting = null;
    }
}
