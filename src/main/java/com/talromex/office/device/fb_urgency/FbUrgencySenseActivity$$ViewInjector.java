/*
 * Binds the activity's views for ButterKnife. inject looks up each required view in source by id
 * and casts it into the matching field of target. It also attaches a debounced click handler to
 * rl_record that calls target.rl_record(). reset later nulls the six view fields.
 */
package com.talromex.office.device.fb_urgency;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class FbUrgencySenseActivity$$ViewInjector<T extends com.talromex.office.device.fb_urgency.FbUrgencySenseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description, when the id is missing from source, so
    // every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
    target.iv_ele = finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
    view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
    target.tv_ele_value = finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
    target.iv_net_icon = finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // rl_record gets no field, only a click binding; the debouncing listener drops clicks that
    // come too soon after one already handled.
    view = finder.findRequiredView(source, R.id.rl_record, "method 'rl_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_record(
          );
        }
      });
  }

  /**
   * Clears only the view fields; the click listener set in inject stays attached to the rl_record
   * view.
   */
  @Override public void reset(T target) {
    target.iv_pic = null;
    target.iv_ele = null;
    target.tv_ele_value = null;
    target.tv_online = null;
    target.iv_net_icon = null;
    target.recyclerview = null;
  }
}
