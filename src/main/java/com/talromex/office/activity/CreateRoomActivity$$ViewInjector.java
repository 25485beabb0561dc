/*
 * Binds the create-room screen's views and click handlers onto a CreateRoomActivity target. inject
 * stores the name, title and type labels and the image view in the target's fields. It then
 * attaches debouncing listeners to five click targets that call the cancel, name, type, image and
 * complete handlers. reset nulls just the four field references, and the listeners set during
 * inject stay on their views.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class CreateRoomActivity$$ViewInjector<T extends com.talromex.office.activity.CreateRoomActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error naming the field when the id is absent, so
    // the layout must contain all nine ids used here.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so fast repeat taps on cancel or complete run the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_cancel(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_name, "method 'll_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_name(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_type, "method 'll_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_type(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_img, "method 'll_img'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_img(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_comple(
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_name = null;
    target.tv_title = null;
    target.tv_type = null;
    target.iv_img = null;
  }
}
