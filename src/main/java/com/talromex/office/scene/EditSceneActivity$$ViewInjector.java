/*
 * Binds EditSceneActivity's views and click handlers to their fields and methods. inject looks up
 * each required view by id, casts it into the matching field and attaches debouncing click
 * listeners. reset clears the fields again.
 */
package com.talromex.office.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class EditSceneActivity$$ViewInjector<T extends EditSceneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The name text view is both stored in a field and wired to et_name. The scene-device row
    // below only gets a click listener and has no field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'et_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.et_name();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_scene_device, "method 'll_scene_device'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_scene_device();
        }
      });
  }

  /**
   * Only the two view fields are cleared here. The click listeners set in inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.recyclerview = null;
    target.tv_name = null;
  }
}
