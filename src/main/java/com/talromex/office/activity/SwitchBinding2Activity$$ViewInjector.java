/*
 * Binds the recycler view and completion button of SwitchBinding2Activity into its fields and
 * sends a debounced click on that button to conple.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class SwitchBinding2Activity$$ViewInjector<T extends SwitchBinding2Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // tv_comple is both stored and given the listener. reset nulls the field but leaves the
    // listener on the view.
    view = finder.findRequiredView(source, R.id.tv_comple, "field 'tv_comple' and method 'conple'");
    target.tv_comple = finder.castView(view, R.id.tv_comple, "field 'tv_comple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.conple();
      }
    });
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
    target.tv_comple = null;
  }
}
