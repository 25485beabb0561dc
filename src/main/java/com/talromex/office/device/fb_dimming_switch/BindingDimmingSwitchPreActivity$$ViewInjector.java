/*
 * Binds the preparation screen's views for ButterKnife: inject stores the required iv_pic image
 * view on the target and routes clicks on tv_comple to the target's tv_comple method, and reset
 * clears iv_pic again.
 */
package com.talromex.office.device.fb_dimming_switch;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingDimmingSwitchPreActivity$$ViewInjector<T extends com.talromex.office.device.fb_dimming_switch.BindingDimmingSwitchPreActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when source lacks this id, so the layout
    // must contain it.
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    // The debouncing listener ignores a tap that follows another within a very short time, so a
    // fast double tap does not run tv_comple twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_comple();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.iv_pic = null;
  }
}
