/*
 * Binds the recycler view of ScreemAblumActivity from the given source and clears it again in
 * reset; the view is required, so a layout without it fails at injection.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class ScreemAblumActivity$$ViewInjector<T extends com.talromex.office.activity.ScreemAblumActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override 
  public void reset(T target) {
    target.recyclerview = null;
  }
}
