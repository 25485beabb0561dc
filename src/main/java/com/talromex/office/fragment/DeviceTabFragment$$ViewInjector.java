/*
 * Binds DeviceTabFragment's views and click handlers from a layout. inject looks up each required
 * id in source, casts the view into the matching field on target, and wires the add-device and
 * refresh views to addDevice and tv_refresh. reset clears the four view fields again.
 */
package com.talromex.office.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class DeviceTabFragment$$ViewInjector<T extends com.talromex.office.fragment.DeviceTabFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from source, and the quoted text names the field
    // or method in its message.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_no_device, "field 'll_no_device'");
    target.ll_no_device = finder.castView(view, R.id.ll_no_device, "field 'll_no_device'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'll_no_net'");
    target.ll_no_net = finder.castView(view, R.id.ll_no_net, "field 'll_no_net'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    target.ll_loading = finder.castView(view, R.id.ll_loading, "field 'll_loading'");
    // DebouncingOnClickListener drops repeat clicks that arrive before its re-enable step runs on
    // the main thread, so a quick double tap calls addDevice once.
    view = finder.findRequiredView(source, R.id.tv_add_device, "method 'addDevice'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addDevice();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'tv_refresh'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_refresh();
        }
      });
  }

  /**
   * Only the view fields are cleared here; the click listeners set in inject stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.recyclerview = null;
    target.ll_no_device = null;
    target.ll_no_net = null;
    target.ll_loading = null;
  }
}
