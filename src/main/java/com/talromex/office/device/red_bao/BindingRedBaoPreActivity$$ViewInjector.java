/*
 * Connects the red bao preparation screen to its layout. It stores the required iv_pic view in the
 * target's field and sends debounced clicks on tv_comple to the target's tv_comple method.
 */
package com.talromex.office.device.red_bao;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingRedBaoPreActivity$$ViewInjector<T extends BindingRedBaoPreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    // castView casts the found view to ImageView and names the field if the view has another type.
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_comple();
        }
      });
  }

  @Override public void reset(T target) {
    // Drops the view reference so the target no longer holds it.
    target.iv_pic = null;
  }
}
