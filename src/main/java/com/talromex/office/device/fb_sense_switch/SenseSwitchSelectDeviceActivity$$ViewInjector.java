/*
 * Generated Butter Knife binder for the device selection screen. inject finds the required
 * R.id.recyclerview view, casts it and assigns it to the activity's recyclerview field; reset sets
 * that field back to null.
 */
package com.talromex.office.device.fb_sense_switch;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SenseSwitchSelectDeviceActivity$$ViewInjector<T extends SenseSwitchSelectDeviceActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder,final T target,Object source){

    View view;
    view = finder.findRequiredView(source,R.id.recyclerview,"field 'recyclerview'");
    target.recyclerview = finder.castView(view,R.id.recyclerview,"field 'recyclerview'");
  }

  @Override
  public void reset(T target){

    target.recyclerview = null;
  }
}
