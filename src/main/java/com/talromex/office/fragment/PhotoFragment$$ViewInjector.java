/*
 * Looks up R.id.photoview in source, casts it to PhotoFragment's PhotoView field and stores it;
 * reset sets the field back to null, and a missing id fails with the quoted description.
 */
package com.talromex.office.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.talromex.office.R;

public class PhotoFragment$$ViewInjector<T extends PhotoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photoview, "field 'photoview'");
    target.photoview = finder.castView(view, R.id.photoview, "field 'photoview'");
  }

  @Override public void reset(T target) {
    target.photoview = null;
  }
}
