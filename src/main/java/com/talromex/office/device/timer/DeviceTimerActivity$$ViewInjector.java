/*
 * Puts the view with id recyclerview into DeviceTimerActivity.recyclerView, failing if the layout
 * lacks it or it is not a RecyclerView, and sets the field back to null on reset.
 */
package com.talromex.office.device.timer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class DeviceTimerActivity$$ViewInjector<T extends DeviceTimerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
