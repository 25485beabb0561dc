/*
 * Wires BindingSwitchPreActivity's views once its layout exists. The iv_pic view is looked up and
 * stored on the activity. Clicks on the tv_comple view go, debounced, to the activity's tv_comple
 * method.
 */
package com.talromex.office.device.fb_switch;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingSwitchPreActivity$$ViewInjector<T extends BindingSwitchPreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    // findRequiredView throws when the id is absent from the layout, and it uses the description
    // string in that error.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tv_comple();
      }
    });
  }

  /**
   * Only the field is cleared here; the click listener stays attached to the tv_comple view.
   */
  @Override public void reset(T target) {
    target.iv_pic = null;
  }
}
