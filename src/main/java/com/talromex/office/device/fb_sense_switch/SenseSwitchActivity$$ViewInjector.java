/*
 * Binds the sense-switch detail screen's views to the activity. Each lookup requires the view to
 * exist and casts it into the field of the same name. For the two binding buttons it also attaches
 * a debounced click listener that calls the activity method of the same name. reset nulls all six
 * fields but leaves the listeners on the views.
 */
package com.talromex.office.device.fb_sense_switch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class SenseSwitchActivity$$ViewInjector<T extends com.talromex.office.device.fb_sense_switch.SenseSwitchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_net_icon, "field 'iv_net_icon'");
    target.iv_net_icon = finder.castView(view, R.id.iv_net_icon, "field 'iv_net_icon'");
    // One view serves both as the tv_binding_device field and as the click source, so the listener
    // goes on the view that was just cast into the field.
    view = finder.findRequiredView(source, R.id.tv_binding_device, "field 'tv_binding_device' and method 'tv_binding_device'");
    target.tv_binding_device = finder.castView(view, R.id.tv_binding_device, "field 'tv_binding_device'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_binding_device();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_binding_sense, "field 'tv_binding_sense' and method 'tv_binding_sense'");
    target.tv_binding_sense = finder.castView(view, R.id.tv_binding_sense, "field 'tv_binding_sense'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_binding_sense();
        }
      });
  }

  /**
   * Only the field references are cleared here. Touching these fields after reset, without
   * injecting again, meets null.
   */
  @Override public void reset(T target) {
    target.listview = null;
    target.tv_online = null;
    target.tv_name = null;
    target.iv_net_icon = null;
    target.tv_binding_device = null;
    target.tv_binding_sense = null;
  }
}
