/*
 * Binds the scan screen's views for ButterKnife. inject looks up the progress bar and status text
 * by id and casts them into the activity's fields, then wires clicks on the finish view to
 * finishs. reset clears the two fields.
 */
package com.talromex.office.device.wifi_gateway;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.device.wifi_lock.CircleProgressBar;

public class GatewayWifiScanActivity$$ViewInjector<T extends GatewayWifiScanActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder,final T target,Object source){
        View view;
        view=(View)finder.findRequiredView(source,R.id.progressbar,"field 'progressbar'");
        target.progressbar=(CircleProgressBar)finder.castView(view,R.id.progressbar,"field 'progressbar'");
        view=(View)finder.findRequiredView(source,R.id.tv_status1,"field 'tv_status1'");
        target.tv_status1=(TextView)finder.castView(view,R.id.tv_status1,"field 'tv_status1'");
        // findRequiredView throws if the id is absent from the layout. The debouncing listener
        // drops extra clicks that arrive in quick succession.
        view=(View)finder.findRequiredView(source,R.id.finish,"method 'finishs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishs();
            }
        });
    }
    @Override
    public void reset(T target){
        // Only the fields are cleared; the click listener stays set on the view.
        target.progressbar=null;
        target.tv_status1=null;
    }
}
