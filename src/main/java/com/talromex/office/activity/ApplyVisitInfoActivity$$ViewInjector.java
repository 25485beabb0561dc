/*
 * Binds the face image, four text fields and six clickable rows of ApplyVisitInfoActivity from a
 * view source. Each row's click calls the target method of the same name: rl_face, rl_time,
 * rl_name, rl_phone, rl_by_name and tv_comple. reset clears only the five view fields.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class ApplyVisitInfoActivity$$ViewInjector<T extends com.talromex.office.activity.ApplyVisitInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is missing, the quoted description names the field in the error ButterKnife
    // raises; a cast to the wrong type fails the same way.
    view = finder.findRequiredView(source, R.id.iv_face, "field 'iv_face'");
    target.iv_face = finder.castView(view, R.id.iv_face, "field 'iv_face'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_by_name, "field 'tv_by_name'");
    target.tv_by_name = finder.castView(view, R.id.tv_by_name, "field 'tv_by_name'");
    view = finder.findRequiredView(source, R.id.rl_face, "method 'rl_face'");
    // DebouncingOnClickListener ignores clicks that come in before the previous one is released,
    // so a double tap opens the picker flow once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_face();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_time, "method 'rl_time'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_time();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_name();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'rl_phone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_phone();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_by_name, "method 'rl_by_name'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_by_name();
        }
      });
    // tv_comple is a click target only; it is not stored as a field, unlike the five views above.
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_comple();
        }
      });
  }

  /**
   * Only fields are cleared; listeners set in inject remain attached to their views.
   */
  @Override public void reset(T target) {
    target.iv_face = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_by_name = null;
  }
}
