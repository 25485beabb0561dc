/*
 * Binds the grid and scroll view fields of AllInfraredDevicesActivity from a view source, and
 * attaches click handlers that call its ll_camera, ll_bluetooth and ll_gateway methods. reset
 * clears only the two view fields; the listeners stay on their views.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class AllInfraredDevicesActivity$$ViewInjector<T extends com.talromex.office.activity.AllInfraredDevicesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when no view with
    // this id exists in the source.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.ll_camera, "method 'll_camera'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // released, so a fast double tap reaches ll_camera once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_camera();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bluetooth, "method 'll_bluetooth'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_bluetooth();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_gateway, "method 'll_gateway'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_gateway();
        }
      });
  }

  /**
   * Nulls the injected view references so they are not held after the views go away; click
   * listeners set in inject are not removed.
   */
  @Override public void reset(T target) {
    target.gridview = null;
    target.scrollview = null;
  }
}
