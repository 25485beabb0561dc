/*
 * Connects BindingLELSensePreActivity to its layout at runtime. inject finds the required image
 * view and stores it in the activity's iv_pic field, then gives the tv_comple view a debounced
 * click listener that calls the activity's tv_comple method.
 */
package com.talromex.office.device.fb_lel_sense;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingLELSensePreActivity$$ViewInjector<T extends BindingLELSensePreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_comple();
        }
      });
  }

  /**
   * Clears only the image field; the click listener set in inject stays attached to its view.
   */
  @Override public void reset(T target) {
    target.iv_pic = null;
  }
}
