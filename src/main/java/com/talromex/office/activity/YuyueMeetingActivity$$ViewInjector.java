/*
 * Binds YuyueMeetingActivity's views. The time and room TextViews are looked up, cast and stored
 * in the activity's fields. Three other views forward debounced clicks to the methods of the same
 * names.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class YuyueMeetingActivity$$ViewInjector<T extends YuyueMeetingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of the five ids fails during inject rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tv_room'");
    target.tv_room = (TextView) finder.castView(view, R.id.tv_room, "field 'tv_room'");
    // The local view variable is reused for each binding. Each listener captures target, not view,
    // so later reassignment does not affect earlier listeners.
    view = finder.findRequiredView(source, R.id.rl_meeting, "method 'rl_meeting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.rl_meeting();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_visitor, "method 'rl_visitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.rl_visitor();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.tv_commit();
      }
    });
  }

  /**
   * Only the two injected fields are nulled, since the click listeners are held by the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tv_time = null;
    target.tv_room = null;
  }
}
