/*
 * Binds the activity's six view fields to their layout views and sends clicks on the two binding
 * buttons to the activity's handler methods. The reset method clears those fields again.
 */
package com.talromex.office.device.fb_sense_switch_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.view.ScrollListView;

public class SenseSwitch2Activity$$ViewInjector<T extends SenseSwitch2Activity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call throws if its id is absent from source, so every id named here must
   * exist in the layout. castView then assigns the found view as the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
    target.iv_net_icon = finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
    view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
    target.iv_ele = finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
    view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
    target.tv_ele_value = finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The two buttons get no field, only a click listener. DebouncingOnClickListener collapses
    // rapid repeat taps into one call to the activity method.
    view = finder.findRequiredView(source, R.id.tv_binding_device, "method 'tv_binding_device'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_binding_device();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_binding_sense, "method 'tv_binding_sense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_binding_sense();
      }
    });
  }

  /**
   * Only the six injected fields are cleared here. The click listeners set in inject are not
   * removed.
   */
  @Override public void reset(T target) {
    target.listview = null;
    target.tv_online = null;
    target.iv_net_icon = null;
    target.iv_ele = null;
    target.tv_ele_value = null;
    target.tv_name = null;
  }
}
