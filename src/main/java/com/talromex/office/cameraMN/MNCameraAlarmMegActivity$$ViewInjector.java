/*
 * Binds the alarm-message activity's eight view fields from its layout and later clears them.
 * inject looks up each id with findRequiredView, casts the view to the field's type and assigns
 * it, so it must run after the layout exists and before the fields are read. The date label alone
 * also gets a click listener that calls the activity's tv_start_date method. reset sets the same
 * eight fields to null so the target stops holding the views.
 */
package com.talromex.office.cameraMN;

import android.view.View;

import butterknife.ButterKnife;

public class MNCameraAlarmMegActivity$$ViewInjector<T extends com.talromex.office.cameraMN.MNCameraAlarmMegActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string is used only in the error ButterKnife raises when that id is absent
    // from the layout.
    view = finder.findRequiredView(source, com.talromex.office.R.id.recyclerview_face, "field 'recyclerview_face'");
    target.recyclerview_face = finder.castView(view, com.talromex.office.R.id.recyclerview_face, "field 'recyclerview_face'");
    view = finder.findRequiredView(source, com.talromex.office.R.id.recyclerview_move, "field 'recyclerview_move'");
    target.recyclerview_move = finder.castView(view, com.talromex.office.R.id.recyclerview_move, "field 'recyclerview_move'");
    view = finder.findRequiredView(source, com.talromex.office.R.id.recyclerview_home_face, "field 'recyclerview_home_face'");
    target.recyclerview_home_face = finder.castView(view, com.talromex.office.R.id.recyclerview_home_face, "field 'recyclerview_home_face'");
    view = finder.findRequiredView(source, com.talromex.office.R.id.tv_start_date, "field 'tv_start_date' and method 'tv_start_date'");
    target.tv_start_date = finder.castView(view, com.talromex.office.R.id.tv_start_date, "field 'tv_start_date'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap calls tv_start_date once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_start_date();
        }
      });
    view = finder.findRequiredView(source, com.talromex.office.R.id.iv_dir, "field 'iv_dir'");
    target.iv_dir = finder.castView(view, com.talromex.office.R.id.iv_dir, "field 'iv_dir'");
    view = finder.findRequiredView(source, com.talromex.office.R.id.ll_date, "field 'll_date'");
    target.ll_date = finder.castView(view, com.talromex.office.R.id.ll_date, "field 'll_date'");
    view = finder.findRequiredView(source, com.talromex.office.R.id.ll_face, "field 'll_face'");
    target.ll_face = finder.castView(view, com.talromex.office.R.id.ll_face, "field 'll_face'");
    view = finder.findRequiredView(source, com.talromex.office.R.id.ll_home_face, "field 'll_home_face'");
    target.ll_home_face = finder.castView(view, com.talromex.office.R.id.ll_home_face, "field 'll_home_face'");
  }

  @Override public void reset(T target) {
    target.recyclerview_face = null;
    target.recyclerview_move = null;
    target.recyclerview_home_face = null;
    target.tv_start_date = null;
    target.iv_dir = null;
    target.ll_date = null;
    target.ll_face = null;
    target.ll_home_face = null;
  }
}
