/*
 * Binds the preparation screen's views. inject finds iv_pic and casts it into the activity's
 * field, then sends clicks on tv_comple, through a debouncing listener, to the activity's
 * tv_comple method. reset clears only the image field.
 */
package com.talromex.office.device.fb_door_sense;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingDoorSensePreActivity$$ViewInjector<T extends com.talromex.office.device.fb_door_sense.BindingDoorSensePreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    // findRequiredView throws when the id is missing, so the layout must contain both iv_pic and
    // tv_comple.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_comple(
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.iv_pic = null;
  }
}
