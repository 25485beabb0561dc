/*
 * Binds BindingPM25SensePreActivity's iv_pic field to its view and sends debounced taps on
 * tv_comple to the activity's tv_comple method; reset clears only iv_pic and leaves the click
 * listener in place.
 */
package com.talromex.office.device.fb_pm25_sensor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingPM25SensePreActivity$$ViewInjector<T extends BindingPM25SensePreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    // tv_comple is found but not stored, because only its click is needed.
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
    target.iv_pic = null;
  }
}
