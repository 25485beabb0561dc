/*
 * Binds the views of BindingDeviceActivity for ButterKnife: inject finds each view by id, casts it
 * and stores it in the activity's field, and reset clears those fields again. The retry text view
 * also gets a click listener that calls the activity's tv_reste method.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.view.ColorArcProgressBar;

public class BindingDeviceActivity$$ViewInjector<T extends BindingDeviceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so each of
    // these four views must exist in the layout.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ColorArcProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_runing_text, "field 'tv_runing_text'");
    target.tv_runing_text = (TextView) finder.castView(view, R.id.tv_runing_text, "field 'tv_runing_text'");
    view = finder.findRequiredView(source, R.id.tv_reste, "field 'tv_reste' and method 'tv_reste'");
    target.tv_reste = (TextView) finder.castView(view, R.id.tv_reste, "field 'tv_reste'");
    // The debouncing listener drops repeated clicks in quick succession, so one tap starts one
    // rescan.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_reste();
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  /**
   * Nulls the four bound fields; the click listener set on the retry view stays in place.
   */
  @Override public void reset(T target) {
    target.progressBar = null;
    target.tv_runing_text = null;
    target.tv_reste = null;
    target.recyclerview = null;
  }
}
