/*
 * Binds the views of WIFILockEleDeviceTabFragment through ButterKnife. inject looks up each
 * required view in source by id, casts it into the matching field, and wires the refresh text to
 * tv_refresh. reset nulls those fields again. inject needs the inflated layout, because
 * findRequiredView fails when an id is not found in source.
 */
package com.talromex.office.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WIFILockEleDeviceTabFragment$$ViewInjector<T extends WIFILockEleDeviceTabFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.ll_no_device, "field 'll_no_device'");
        target.ll_no_device = finder.castView(view, R.id.ll_no_device, "field 'll_no_device'");
        view = finder.findRequiredView(source, R.id.ll_no_net, "field 'll_no_net'");
        target.ll_no_net = finder.castView(view, R.id.ll_no_net, "field 'll_no_net'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // tv_refresh gets only a click listener and no field. The DebouncingOnClickListener drops
        // extra taps that come before the main loop re-enables clicking.
        view = finder.findRequiredView(source, R.id.tv_refresh, "method 'tv_refresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_refresh();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the four view fields are released here.
        target.recyclerview = null;
        target.ll_no_device = null;
        target.ll_no_net = null;
        target.refreshLayout = null;
    }
}
