/*
 * Connects a BindingSenseCarbonPreActivity to its views: inject looks up the picture view and
 * hooks the completion button to tv_comple, and reset clears the stored view reference.
 */
package com.talromex.office.device.fb_carbon;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingSenseCarbonPreActivity$$ViewInjector<T extends BindingSenseCarbonPreActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    // The debouncing listener ignores a second tap that arrives right after the first, so one
    // double tap does not run tv_comple twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        
        target.tv_comple();
      }
    });
  }

  @Override
  public void reset(T target) {
    
    // Only the field is cleared; the click listener stays on the view.
    target.iv_pic = null;
  }
}
