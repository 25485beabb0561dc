/*
 * Binds the lock-preparation screen. It looks up the picture view and stores it in the activity's
 * iv_pic field. It attaches a debounced click listener to the tv_comple view, and that listener
 * calls the activity's tv_comple method. Both lookups are required, so the layout must contain
 * both ids.
 */
package com.talromex.office.device.fb_lock;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingLockPreActivity$$ViewInjector<T extends com.talromex.office.device.fb_lock.BindingLockPreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_comple();
        }
      });
  }

  /**
   * Only the field is cleared here; the click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.iv_pic = null;
  }
}
