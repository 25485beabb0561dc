/*
 * Connects BindingFaceDoorPreActivity to its layout. inject stores the required et_sn field and
 * attaches debouncing click listeners that call iv_scan and tv_comple on the target. reset only
 * nulls et_sn.
 */
package com.talromex.office.device.FaceDoor;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingFaceDoorPreActivity$$ViewInjector<T extends com.talromex.office.device.FaceDoor.BindingFaceDoorPreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_sn, "field 'et_sn'");
    target.et_sn = (EditText) finder.castView(view, R.id.et_sn, "field 'et_sn'");
    // The same local variable is reused for each lookup; this view is needed only to attach its
    // listener.
    view = (View) finder.findRequiredView(source, R.id.iv_scan, "method 'iv_scan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_scan();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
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
    target.et_sn = null;
  }
}
