/*
 * Binds the pre-binding screen's views through ButterKnife. inject finds tv_decs, stores it on the
 * activity, and wires the two action views to the activity's tv_comple and tv_yet_comfig handlers.
 * reset later drops the stored view reference.
 */
package com.talromex.office.device.wifi_gateway;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingWifiGatewayPreActivity$$ViewInjector<T extends BindingWifiGatewayPreActivity> implements ButterKnife.Injector<T> {

   
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the layout lacks this id, so the
        // layout ids and these lookups must stay in step.
        View tvDecsView = (View) finder.findRequiredView(source, R.id.tv_decs, "field 'tv_decs'");
        target.tv_decs = finder.castView(tvDecsView, R.id.tv_decs, "field 'tv_decs'");
        View tvComplView = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
        tvComplView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.tv_comple();
            }
        });
        View tvYetComfigView = (View) finder.findRequiredView(source, R.id.tv_yet_comfig, "method 'tv_yet_comfig'");
        tvYetComfigView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.tv_yet_comfig();
            }
        });
    }

    @Override public void reset(T target) {
        target.tv_decs = null;
    }
}
