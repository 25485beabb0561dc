/*
 * Binds the Wi-Fi configuration screen through ButterKnife. inject stores tv_current and
 * et_password on the activity and routes clicks on the exchange, complete and finish views to
 * tv_exchange_wifi, tv_comple and finishs. reset nulls the two stored views but leaves the click
 * listeners attached.
 */
package com.talromex.office.device.wifi_gateway;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class GatewayConfigWifiActivity$$ViewInjector<T extends GatewayConfigWifiActivity> implements ButterKnife.Injector<T> {

   
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View tvCurrentView = (View) finder.findRequiredView(source, R.id.tv_current, "field 'tv_current'");
        target.tv_current = finder.castView(tvCurrentView, R.id.tv_current, "field 'tv_current'");
        View etPasswordView = (View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(etPasswordView, R.id.et_password, "field 'et_password'");
        View tvExchangeWifiView = (View) finder.findRequiredView(source, R.id.tv_exchange_wifi, "method 'tv_exchange_wifi'");
        // Each listener debounces, so a burst of taps dispatches one handler call instead of
        // opening the next screen several times.
        tvExchangeWifiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.tv_exchange_wifi();
            }
        });
        View tvComplView = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
        tvComplView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.tv_comple();
            }
        });
        // The finish id is bound to the method named finishs, not to the activity's own finish.
        View finishView = (View) finder.findRequiredView(source, R.id.finish, "method 'finishs'");
        finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.finishs();
            }
        });
    }

    @Override public void reset(T target) {
        target.tv_current = null;
        target.et_password = null;
    }
}
