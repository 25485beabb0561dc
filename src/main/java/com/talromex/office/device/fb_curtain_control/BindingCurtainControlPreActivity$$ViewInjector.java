/*
 * Binds this preparation screen's views through ButterKnife: inject stores the picture view into
 * the activity and routes taps on the completion button to its tv_comple method. reset drops the
 * stored picture reference.
 */
package com.talromex.office.device.fb_curtain_control;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingCurtainControlPreActivity$$ViewInjector<T extends com.talromex.office.device.fb_curtain_control.BindingCurtainControlPreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    // The completion button is looked up only to attach a listener and is never kept in a field.
    view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    // ButterKnife's debouncing listener ignores repeated taps that arrive before the next frame,
    // so a quick double tap does not start the binding screen twice.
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
   * Only iv_pic is cleared because it is the only view this injector stored on the target.
   */
  @Override public void reset(T target) {
    target.iv_pic = null;
  }
}
