/*
 * Connects FaceTempActivity to its layout by storing five views in the activity's fields and
 * routing taps on two layout rows to its ll_open and ll_timer methods.
 */
package com.talromex.office.device.faceTemp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * View injector for com.talromex.office.device.faceTemp.FaceTempActivity
 */
public class FaceTempActivity$$ViewInjector<T extends com.talromex.office.device.faceTemp.FaceTempActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id in the source and cast to the field's type; the quoted
   * description names the field or method in any lookup failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
    target.iv_net_icon = finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
    target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
    target.tv_open = finder.castView(view, R.id.tv_open, "field 'tv_open'");
    view = finder.findRequiredView(source, R.id.ll_open, "method 'll_open'");
    // A DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
    // does not send the open command twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_open();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_timer, "method 'll_timer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_timer();
        }
      });
  }

  /**
   * Only the five view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.iv_net_icon = null;
    target.tv_online = null;
    target.iv_open = null;
    target.iv_pic = null;
    target.tv_open = null;
  }
}
