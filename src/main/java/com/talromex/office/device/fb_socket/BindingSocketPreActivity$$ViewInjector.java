/*
 * Binds BindingSocketPreActivity's completion button at inject time and routes its debounced
 * clicks to the activity's tv_comple method. reset has nothing to clear because no view field is
 * stored.
 */
package com.talromex.office.device.fb_socket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingSocketPreActivity$$ViewInjector<T extends BindingSocketPreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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

  @Override public void reset(T target) {
  }
}
