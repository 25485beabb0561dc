/*
 * Binds the activity's picture field and its completion button from a view source, and clears the
 * picture reference on reset. The lookups are required, so a layout missing either id makes inject
 * fail instead of leaving a null field.
 */
package com.talromex.office.device.fb_sense_light;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingLightSensePreActivity$$ViewInjector<T extends com.talromex.office.device.fb_sense_light.BindingLightSensePreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
    // tv_comple twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_comple();
        }
      });
  }

  @Override public void reset(T target) {
    // Only the field is cleared here; the click listener set in inject stays attached to the view.
    target.iv_pic = null;
  }
}
