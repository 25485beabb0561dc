/*
 * Binds the face details screen's name label, finish label and picture list onto the activity's
 * fields, and routes taps on the two labels to the activity's methods of the same names; reset
 * sets the three fields back to null.
 */
package com.talromex.office.cameraMN;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MNPersonFaceDetailsActivity$$ViewInjector<T extends com.talromex.office.cameraMN.MNPersonFaceDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with the given description if the layout lacks the id, so the layout
    // must contain tv_name, tv_comple and recyclerview.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The debouncing listener drops rapid repeat taps, so a double tap opens only one rename
    // dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_name();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comple, "field 'tv_comple' and method 'tv_comple'");
    target.tv_comple = finder.castView(view, R.id.tv_comple, "field 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_comple();
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.tv_name = null;
    target.tv_comple = null;
    target.recyclerview = null;
  }
}
