/*
 * Binds the wallpaper screen's views. inject finds the required RecyclerView and stores it on the
 * target, then attaches a debouncing click listener to the camera view that calls the target's
 * tv_camera method. reset clears the stored RecyclerView reference.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class HomeWallpaperActivity$$ViewInjector<T extends com.talromex.office.activity.HomeWallpaperActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_camera, "method 'tv_camera'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_camera();
        }
      });
  }

  /**
   * Only the field is nulled here; the listener set on the camera view is not removed.
   */
  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
