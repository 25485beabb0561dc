/*
 * Binds DeviceLogsActivity's recyclerview and refreshLayout fields to the views with those ids in
 * the inflated layout, and sets both fields back to null in reset.
 */
package com.talromex.office.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceLogsActivity$$ViewInjector<T extends com.talromex.office.device.DeviceLogsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent and names the field in its message, so both
        // views must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
