/*
 * Binds FbSocketActivity's five view fields by id at inject time and wires debounced clicks on the
 * power icon and timer row to the activity's iv_open and ll_timer methods. findRequiredView means
 * each id must exist in the inflated layout.
 */
package com.talromex.office.device.fb_socket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class FbSocketActivity$$ViewInjector<T extends FbSocketActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
    target.iv_net_icon = finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    // This view is both a field and a click target, so it is cast and stored before the listener
    // is attached.
    view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open' and method 'iv_open'");
    target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_open();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
    target.tv_open = finder.castView(view, R.id.tv_open, "field 'tv_open'");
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
   * Clears only the stored view references; the listeners stay on the views, and the timer row has
   * no field to clear.
   */
  @Override public void reset(T target) {
    target.iv_net_icon = null;
    target.tv_online = null;
    target.iv_open = null;
    target.iv_pic = null;
    target.tv_open = null;
  }
}
