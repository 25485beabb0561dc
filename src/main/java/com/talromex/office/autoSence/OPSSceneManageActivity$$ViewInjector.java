/*
 * Looks up the scene list's RecyclerView in the layout and stores it on OPSSceneManageActivity,
 * clearing that field again on reset. A layout without the id makes the lookup fail.
 */
package com.talromex.office.autoSence;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class OPSSceneManageActivity$$ViewInjector<T extends OPSSceneManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
