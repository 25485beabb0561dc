/*
 * Connects the device record tab to its layout. inject finds the record list, the no-device and
 * no-network panels and the refresh layout, and stores each one on the target. It also makes the
 * refresh text call tv_refresh on the target. Every lookup is required, so a missing id fails
 * during inject. reset nulls the four stored views but leaves the click listener in place.
 */
package com.talromex.office.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EleDeviceTabFragment$$ViewInjector<T extends EleDeviceTabFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.<RecyclerView>castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_no_device, "field 'll_no_device'");
    target.ll_no_device = finder.<RelativeLayout>castView(view, R.id.ll_no_device, "field 'll_no_device'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'll_no_net'");
    target.ll_no_net = finder.<RelativeLayout>castView(view, R.id.ll_no_net, "field 'll_no_net'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The refresh text only gets a listener and is not stored on the target, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'tv_refresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_refresh();
        }
      });
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
    target.ll_no_device = null;
    target.ll_no_net = null;
    target.refreshLayout = null;
  }
}
