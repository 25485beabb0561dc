/*
 * Wires HomeMapActivity to its layout: the view with id R.id.map goes into mMapView, and clicks on
 * tv_cancel and tv_comple call the methods with the same names. Every view named here must exist,
 * or inject fails with a message naming the field or method.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.talromex.office.R;

public class HomeMapActivity$$ViewInjector<T extends com.talromex.office.activity.HomeMapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.map, "field 'mMapView'");
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
    // DebouncingOnClickListener drops a click that follows right after another, so a fast double
    // tap runs the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_cancel();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_comple();
        }
      });
  }

  /**
   * Only the map field is cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mMapView = null;
  }
}
