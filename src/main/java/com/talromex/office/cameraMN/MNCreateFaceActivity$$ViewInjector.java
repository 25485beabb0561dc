/*
 * Looks up the name input and the photo list by resource id, casts them and stores them in the
 * activity's fields. It also gives the submit view a debouncing click listener that calls the
 * activity's tv_comple. reset clears only the two view fields; the click listener stays on the
 * view.
 */
package com.talromex.office.cameraMN;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MNCreateFaceActivity$$ViewInjector<T extends MNCreateFaceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The description says "method" because this view is never stored on the target. It is only
    // found so that its click listener can be attached.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_comple();
        }
      });
  }

  @Override public void reset(T target) {
    target.et_name = null;
    target.recyclerview = null;
  }
}
