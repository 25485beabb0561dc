/*
 * Binds the PM2.5 fragment's nine view fields and one click handler from an inflated layout, and
 * clears those fields again. inject finds each required view by id, casts it to the field's type
 * and assigns it to the target. The ll_envir container is not stored; it is wired to call
 * target.environment(). reset undoes only the field assignments.
 */
package com.talromex.office.fragment.deivce;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class PM25DeviceTabFragment$$ViewInjector<T extends com.talromex.office.fragment.deivce.PM25DeviceTabFragment> implements ButterKnife.Injector<T> {
  /**
   * Views are looked up in the given source. The quoted text names the field in the error raised
   * when a required view is missing, so a layout lacking any of these ids fails here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_pm1_0, "field 'tv_pm1_0'");
    target.tv_pm1_0 = finder.castView(view, R.id.tv_pm1_0, "field 'tv_pm1_0'");
    view = finder.findRequiredView(source, R.id.tv_pm10, "field 'tv_pm10'");
    target.tv_pm10 = finder.castView(view, R.id.tv_pm10, "field 'tv_pm10'");
    view = finder.findRequiredView(source, R.id.tv_pm_value, "field 'tv_pm_value'");
    target.tv_pm_value = finder.castView(view, R.id.tv_pm_value, "field 'tv_pm_value'");
    view = finder.findRequiredView(source, R.id.tv_pm_status, "field 'tv_pm_status'");
    target.tv_pm_status = finder.castView(view, R.id.tv_pm_status, "field 'tv_pm_status'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tv_temperature'");
    target.tv_temperature = finder.castView(view, R.id.tv_temperature, "field 'tv_temperature'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'tv_humidity'");
    target.tv_humidity = finder.castView(view, R.id.tv_humidity, "field 'tv_humidity'");
    view = finder.findRequiredView(source, R.id.tv_ev_name, "field 'tv_ev_name'");
    target.tv_ev_name = finder.castView(view, R.id.tv_ev_name, "field 'tv_ev_name'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    // For ll_envir only a listener is bound and no field keeps the view, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_envir, "method 'environment'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.environment();
        }
      });
  }

  /**
   * Nulls every injected field so the fragment stops referencing the old views; the click listener
   * set in inject stays on its view.
   */
  @Override public void reset(T target) {
    target.iv_img = null;
    target.tv_pm1_0 = null;
    target.tv_pm10 = null;
    target.tv_pm_value = null;
    target.tv_pm_status = null;
    target.tv_temperature = null;
    target.tv_humidity = null;
    target.tv_ev_name = null;
    target.tv_online = null;
  }
}
