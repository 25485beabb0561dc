/*
 * Binds the member list for HomeMemeberManageActivity: inject looks up R.id.recyclerview in the
 * given source, casts it to RecyclerView and stores it in the target's recyclerview field, and
 * reset sets that field back to null.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class HomeMemeberManageActivity$$ViewInjector<T extends HomeMemeberManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
