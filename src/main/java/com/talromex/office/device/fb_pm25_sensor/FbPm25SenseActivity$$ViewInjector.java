/*
 * Binds the views of the PM2.5 sensor screen to the fields of FbPm25SenseActivity and attaches two
 * click handlers. inject looks up each id in source, casts the view to the field's declared type
 * and stores it on target. reset nulls the same seventeen fields. Every lookup is required, so
 * inject can only succeed once the layout holding all these ids is in place.
 */
package com.talromex.office.device.fb_pm25_sensor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class FbPm25SenseActivity$$ViewInjector<T extends FbPm25SenseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted description when the id is not
    // found in source, so a layout that drops any one of these ids stops the whole screen from
    // opening.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
    target.progressBar2 = finder.castView(view, R.id.progressBar2, "field 'progressBar2'");
    view = finder.findRequiredView(source, R.id.rl_shidu, "field 'rl_shidu'");
    target.rl_shidu = finder.castView(view, R.id.rl_shidu, "field 'rl_shidu'");
    view = finder.findRequiredView(source, R.id.rl_wudu, "field 'rl_wudu'");
    target.rl_wudu = finder.castView(view, R.id.rl_wudu, "field 'rl_wudu'");
    // The description names both a field and a method because this single view fills ll_wendu and
    // also gets the click handler below.
    view = finder.findRequiredView(source, R.id.ll_wendu, "field 'll_wendu' and method 'll_wendu'");
    target.ll_wendu = finder.castView(view, R.id.ll_wendu, "field 'll_wendu'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts on the first
    // click has run, so a burst of taps calls ll_wendu once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_wendu();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wendu, "field 'tv_wendu'");
    target.tv_wendu = finder.castView(view, R.id.tv_wendu, "field 'tv_wendu'");
    view = finder.findRequiredView(source, R.id.v_wendu, "field 'v_wendu'");
    // The v_ fields are declared as plain View, so the looked-up view is stored with no cast.
    target.v_wendu = view;
    view = finder.findRequiredView(source, R.id.ll_shidu, "field 'll_shidu' and method 'll_shidu'");
    target.ll_shidu = finder.castView(view, R.id.ll_shidu, "field 'll_shidu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_shidu();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shidu, "field 'tv_shidu'");
    target.tv_shidu = finder.castView(view, R.id.tv_shidu, "field 'tv_shidu'");
    view = finder.findRequiredView(source, R.id.v_shidu, "field 'v_shidu'");
    target.v_shidu = view;
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
    target.tv_value = finder.castView(view, R.id.tv_value, "field 'tv_value'");
    view = finder.findRequiredView(source, R.id.ll_controller, "field 'll_controller'");
    target.ll_controller = finder.castView(view, R.id.ll_controller, "field 'll_controller'");
    view = finder.findRequiredView(source, R.id.ll_pm25, "field 'll_pm25'");
    target.ll_pm25 = finder.castView(view, R.id.ll_pm25, "field 'll_pm25'");
    view = finder.findRequiredView(source, R.id.v_pm10, "field 'v_pm10'");
    target.v_pm10 = view;
    view = finder.findRequiredView(source, R.id.v_pm1_0, "field 'v_pm1_0'");
    target.v_pm1_0 = view;
    view = finder.findRequiredView(source, R.id.v_pm25, "field 'v_pm25'");
    target.v_pm25 = view;
    view = finder.findRequiredView(source, R.id.tv_pm25, "field 'tv_pm25'");
    target.tv_pm25 = finder.castView(view, R.id.tv_pm25, "field 'tv_pm25'");
  }

  /**
   * Clears every field that inject set, so the activity keeps no view references afterwards; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.progressBar = null;
    target.progressBar2 = null;
    target.rl_shidu = null;
    target.rl_wudu = null;
    target.ll_wendu = null;
    target.tv_wendu = null;
    target.v_wendu = null;
    target.ll_shidu = null;
    target.tv_shidu = null;
    target.v_shidu = null;
    target.tv_value = null;
    target.ll_controller = null;
    target.ll_pm25 = null;
    target.v_pm10 = null;
    target.v_pm1_0 = null;
    target.v_pm25 = null;
    target.tv_pm25 = null;
  }
}
