/*
 * Binds the activity's views once its layout exists: the image view is looked up and stored in the
 * target's field, and the completion view gets a click listener that calls the target's tv_comple
 * method. reset clears only the image field.
 */
package com.talromex.office.device.fb_smoke;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingSenseSmokePreActivity$$ViewInjector<T extends BindingSenseSmokePreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    // The debouncing listener keeps a quick double tap from running tv_comple twice.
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
