/*
 * ButterKnife injector that binds the three views of InfraredMatchAddDeviceActivity by resource id
 * and routes taps on the match button to the activity's tex_btnMacth method; inject fills the
 * fields and reset clears them again.
 */
package com.talromex.office.device.red_bao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class InfraredMatchAddDeviceActivity$$ViewInjector<T extends InfraredMatchAddDeviceActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a missing id fails injection instead of leaving a null
   * field, and is then cast to the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.match_device_img, "field 'deviceTypeImg'");
    target.deviceTypeImg = finder.castView(view, R.id.match_device_img, "field 'deviceTypeImg'");
    view = finder.findRequiredView(source, R.id.macth_hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.macth_hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.tex_btnMacth, "field 'tex_btnMacth' and method 'tex_btnMacth'");
    target.tex_btnMacth = finder.castView(view, R.id.tex_btnMacth, "field 'tex_btnMacth'");
    // The debouncing listener collapses rapid repeated taps, so one burst of taps starts only one
    // match request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.tex_btnMacth();
        }
      });
  }

  /**
   * Nulls every bound view so the activity stops holding references to them after unbinding.
   */
  @Override public void reset(T target) {
    target.deviceTypeImg = null;
    target.hint = null;
    target.tex_btnMacth = null;
  }
}
