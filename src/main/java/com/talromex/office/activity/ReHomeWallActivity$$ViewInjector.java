/*
 * Binds ReHomeWallActivity's wallpaper preview and wallpaper grid to their fields by id, and sends
 * taps on the camera row to rl_camera, using ButterKnife's finder. inject must run before the
 * activity touches those fields, and reset clears them afterwards.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class ReHomeWallActivity$$ViewInjector<T extends ReHomeWallActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_wallpaper, "field 'iv_wallpaper'");
    target.iv_wallpaper = finder.castView(view, R.id.iv_wallpaper, "field 'iv_wallpaper'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The camera row is looked up only to attach a listener and is not stored on the target. The
    // debouncing listener stops quick repeated taps from each calling rl_camera.
    view = finder.findRequiredView(source, R.id.rl_camera, "method 'rl_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_camera();
      }
    });
  }

  /**
   * Only the two view fields are nulled; the click listener stays on the camera row.
   */
  @Override public void reset(T target) {
    target.iv_wallpaper = null;
    target.recyclerview = null;
  }
}
