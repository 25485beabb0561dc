/*
 * Wires SafeNumberActivity to its layout: binds the number text view and sends debounced clicks on
 * the update-number view to updateNumber, while reset drops the bound view.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class SafeNumberActivity$$ViewInjector<T extends com.talromex.office.activity.SafeNumberActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    // Only the click listener keeps this view, so reset has no field to clear for it.
    view = finder.findRequiredView(source, R.id.tv_update_number, "method 'updateNumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.updateNumber();
        }
      });
  }

  @Override 
  public void reset(T target) {
    target.tv_number = null;
  }
}
