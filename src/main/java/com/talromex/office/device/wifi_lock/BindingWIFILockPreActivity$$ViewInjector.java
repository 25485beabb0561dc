/*
 * Wires the tv_comple view of a BindingWIFILockPreActivity layout to the activity's tv_comple
 * method through a debounced click listener. findRequiredView throws when that id is absent from
 * the layout.
 */
package com.talromex.office.device.wifi_lock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingWIFILockPreActivity$$ViewInjector<T extends BindingWIFILockPreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_comple();
        }
      });
  }

  /**
   * Nothing to clear, because no target field is assigned during inject.
   */
  @Override public void reset(T target) {
  }
}
