/*
 * Binds the record screen's RecyclerView into the activity's recyclerview field with a required
 * lookup, so the layout must contain that id; reset sets the field back to null.
 */
package com.talromex.office.device.fb_lock;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class FBLockRecordActivity$$ViewInjector<T extends com.talromex.office.device.fb_lock.FBLockRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
