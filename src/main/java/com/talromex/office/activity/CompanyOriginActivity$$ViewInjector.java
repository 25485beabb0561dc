/*
 * Binds CompanyOriginActivity's two RecyclerView fields and two click handlers from a view source
 * through ButterKnife's Finder; inject must run before the activity touches recyclerview1 or
 * recyclerview2, and reset clears only those two fields.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class CompanyOriginActivity$$ViewInjector<T extends com.talromex.office.activity.CompanyOriginActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given description if the id is absent, so a
    // layout without this view stops injection here.
    view = (View) finder.findRequiredView(source, R.id.recyclerview1, "field \'recyclerview1\'");
    target.recyclerview1 = (RecyclerView) finder.castView(view, R.id.recyclerview1, "field \'recyclerview1\'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview2, "field \'recyclerview2\'");
    target.recyclerview2 = (RecyclerView) finder.castView(view, R.id.recyclerview2, "field \'recyclerview2\'");
    view = (View) finder.findRequiredView(source, R.id.ll_new_department, "method \'ll_new_department\'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then calls the
    // activity's handler method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ll_new_department();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_new_postion, "method \'ll_new_postion\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ll_new_postion();
        }
      });
  }

  @Override
  public void reset(T target) {
    target.recyclerview1 = null;
    target.recyclerview2 = null;
  }
}
