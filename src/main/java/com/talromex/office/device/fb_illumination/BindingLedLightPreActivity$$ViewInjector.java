/*
 * Binds the LED light preparation screen's views for ButterKnife. inject stores the image view in
 * the activity's field and wires a click on the completion view to the activity's tv_comple
 * method. reset clears the image field again.
 */
package com.talromex.office.device.fb_illumination;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingLedLightPreActivity$$ViewInjector<T extends com.talromex.office.device.fb_illumination.BindingLedLightPreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the inflated layout, so the layout must
    // contain both ids before injection can succeed.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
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
   * Only the field is cleared; the click listener set in inject stays attached to its view.
   */
  @Override public void reset(T target) {
    target.iv_pic = null;
  }
}
