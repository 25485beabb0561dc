/*
 * Binds the recyclerview field of SelectSceneRebDeviceActivity: inject looks up the required view
 * by id in the given source, casts it to RecyclerView and stores it on the target, and reset sets
 * the field back to null.
 */
package com.talromex.office.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SelectSceneRebDeviceActivity$$ViewInjector<T extends com.talromex.office.scene.SelectSceneRebDeviceActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void reset(T target) {
    target.recyclerview = null;
  }
}
