/*
 * Wires the layout into BindingHumanSensePreActivity: inject finds the required image view and
 * stores it in the target's iv_pic, then puts a debounced click listener on the completion button
 * that calls the target's tv_comple; reset clears the image field.
 */
package com.talromex.office.device.fb_human_sense;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingHumanSensePreActivity$$ViewInjector <T extends BindingHumanSensePreActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.tv_comple();
          }
        });
  }

  @Override
  public void reset(T target) {
    // Only the field is nulled here; the click listener set in inject stays attached to its view.
    target.iv_pic = null;
  }
}
