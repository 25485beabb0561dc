/*
 * Binds the activity's recyclerview field to the view with id recyclerview when inject runs,
 * failing if that view is absent, and clears it in reset.
 */
package com.talromex.office.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SelectSceneDeviceActivity$$ViewInjector<T extends com.talromex.office.scene.SelectSceneDeviceActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field \'recyclerview\'");
    // castView checks the found view against RecyclerView before the field is assigned.
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field \'recyclerview\'");
  }

  @Override
  public void reset(T target) {
    target.recyclerview = null;
  }

}
