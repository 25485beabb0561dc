/*
 * Binds the ten TextView fields of GatewayInfo2Activity to their views and makes a tap on
 * tv_binding call binding(). It follows ButterKnife's Injector contract: inject looks each id up
 * in the source through the Finder, casts the view and stores it on the target, and reset clears
 * the same fields. Because every lookup is required, inject only works after the layout holding
 * these ids is in place.
 */
package com.talromex.office.gateway;

import android.view.View;

import com.talromex.office.R;

/**
 * T is bounded by the activity so its fields can be assigned directly, which only compiles while
 * they stay non-private and this class stays in the same package.
 */
public class GatewayInfo2Activity$$ViewInjector<T extends com.talromex.office.gateway.GatewayInfo2Activity>
        implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws if the id is absent from the source, using the description in
        // its message; castView then checks the view against the field's declared type.
        View view = finder.findRequiredView(source, R.id.tv_gateway_username, "field 'tv_gateway_username'");
        target.tv_gateway_username = finder.castView(view, R.id.tv_gateway_username, "field 'tv_gateway_username'");
        view = finder.findRequiredView(source, R.id.tv_gateway_snid, "field 'tv_gateway_snid'");
        target.tv_gateway_snid = finder.castView(view, R.id.tv_gateway_snid, "field 'tv_gateway_snid'");
        view = finder.findRequiredView(source, R.id.tv_binding_num, "field 'tv_binding_num'");
        target.tv_binding_num = finder.castView(view, R.id.tv_binding_num, "field 'tv_binding_num'");
        view = finder.findRequiredView(source, R.id.tv_passwd, "field 'tv_passwd'");
        target.tv_passwd = finder.castView(view, R.id.tv_passwd, "field 'tv_passwd'");
        view = finder.findRequiredView(source, R.id.tv_scene_sum, "field 'tv_scene_sum'");
        target.tv_scene_sum = finder.castView(view, R.id.tv_scene_sum, "field 'tv_scene_sum'");
        view = finder.findRequiredView(source, R.id.tv_task_sum, "field 'tv_task_sum'");
        target.tv_task_sum = finder.castView(view, R.id.tv_task_sum, "field 'tv_task_sum'");
        view = finder.findRequiredView(source, R.id.tv_timer_sum, "field 'tv_timer_sum'");
        target.tv_timer_sum = finder.castView(view, R.id.tv_timer_sum, "field 'tv_timer_sum'");
        view = finder.findRequiredView(source, R.id.tv_gourp_sum, "field 'tv_gourp_sum'");
        target.tv_gourp_sum = finder.castView(view, R.id.tv_gourp_sum, "field 'tv_gourp_sum'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
        target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
        view = finder.findRequiredView(source, R.id.tv_getaway_version, "field 'tv_getaway_version'");
        target.tv_getaway_version = finder.castView(view, R.id.tv_getaway_version, "field 'tv_getaway_version'");
        // Only a click handler is attached here: binding() takes no view, so p0 is ignored, and
        // the debouncing listener drops repeat taps that come in quick succession.
        view = finder.findRequiredView(source, R.id.tv_binding, "method 'binding'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.binding();
                    }
                });
    }

    @Override
    public void reset(T target) {

        // Nulls exactly the ten fields inject assigned; the click listener on tv_binding is left
        // on that view.
        target.tv_gateway_username = null;
        target.tv_gateway_snid = null;
        target.tv_binding_num = null;
        target.tv_passwd = null;
        target.tv_scene_sum = null;
        target.tv_task_sum = null;
        target.tv_timer_sum = null;
        target.tv_gourp_sum = null;
        target.tv_error = null;
        target.tv_getaway_version = null;
    }
}
