/*
 * Looks up the required list view by resource id, casts it and stores it in the activity's
 * recyclerview field; reset sets that field back to null.
 */
package com.talromex.office.cameraMN;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class MNFaceLibManageActivity$$ViewInjector<T extends MNFaceLibManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
