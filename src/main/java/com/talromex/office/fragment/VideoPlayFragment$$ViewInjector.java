/*
 * Finds R.id.videoview in source, casts it to SuperVideoView and stores it in VideoPlayFragment's
 * videoView field; reset sets it back to null.
 */
package com.talromex.office.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class VideoPlayFragment$$ViewInjector<T extends VideoPlayFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoview, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoview, "field 'videoView'");
  }

  @Override public void reset(T target) {
    target.videoView = null;
  }
}
