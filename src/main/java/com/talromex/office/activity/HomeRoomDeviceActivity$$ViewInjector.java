/*
 * Binds the views and click handlers of HomeRoomDeviceActivity. inject finds each view by id in
 * source, casts six of them into the matching activity fields, and attaches click listeners that
 * forward to the activity's no-argument methods. reset clears those fields again. Every lookup
 * uses findRequiredView, so the layout must contain all eleven ids. Each castView call relies on
 * the view's runtime type matching its field's declared type.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class HomeRoomDeviceActivity$$ViewInjector<T extends HomeRoomDeviceActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a description such as "field 'tv_name'", which Butter Knife puts in its
   * error if the id is absent. The single view variable is reused for every step.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    // The last five ids are bound only for clicks and store no field. DebouncingOnClickListener
    // passes the click to doClick, which calls the target's method and ignores the clicked view.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.tv_cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_name, "method 'll_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ll_name();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_type, "method 'll_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ll_type();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_img, "method 'll_img'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ll_img();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.tv_comple();
        }
      });
  }

  /**
   * Only the six view fields are nulled. The click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.recyclerview = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_title = null;
    target.tv_type = null;
    target.iv_img = null;
  }
}
