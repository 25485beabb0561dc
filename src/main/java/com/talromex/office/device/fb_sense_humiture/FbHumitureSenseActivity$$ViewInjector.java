/*
 * Binds the views of the humidity and temperature screen to the fields of a
 * FbHumitureSenseActivity and unbinds them again. inject looks up each view by resource ID in the
 * given source, casts it to the field's type and stores it on the target. It also attaches
 * debounced click handlers to the two tab containers, which forward to the activity's ll_wendu and
 * ll_shidu methods. reset sets the same fourteen fields back to null, so views are not held after
 * unbinding.
 */
package com.talromex.office.device.fb_sense_humiture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class FbHumitureSenseActivity$$ViewInjector<T extends FbHumitureSenseActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with an exception that names the field when the ID is missing
   * from the layout. The binding stops at the first view it cannot find.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local view carries each looked-up view into the cast, or into the listener setup
    // that follows it.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
    target.progressBar2 = finder.castView(view, R.id.progressBar2, "field 'progressBar2'");
    view = finder.findRequiredView(source, R.id.rl_shidu, "field 'rl_shidu'");
    target.rl_shidu = finder.castView(view, R.id.rl_shidu, "field 'rl_shidu'");
    view = finder.findRequiredView(source, R.id.rl_wudu, "field 'rl_wudu'");
    target.rl_wudu = finder.castView(view, R.id.rl_wudu, "field 'rl_wudu'");
    // The description names both the field and the click method, because this one view fills the
    // field and also receives a listener.
    view = finder.findRequiredView(source, R.id.ll_wendu, "field 'll_wendu' and method 'll_wendu'");
    target.ll_wendu = finder.castView(view, R.id.ll_wendu, "field 'll_wendu'");
    // DebouncingOnClickListener drops rapid repeat clicks. This keeps one fast double tap from
    // running ll_wendu twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_wendu();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wendu, "field 'tv_wendu'");
    target.tv_wendu = finder.castView(view, R.id.tv_wendu, "field 'tv_wendu'");
    view = finder.findRequiredView(source, R.id.v_wendu, "field 'v_wendu'");
    // v_wendu is stored as a plain View, so no cast is needed here. The same holds for v_shidu
    // below.
    target.v_wendu = view;
    view = finder.findRequiredView(source, R.id.ll_shidu, "field 'll_shidu' and method 'll_shidu'");
    target.ll_shidu = finder.castView(view, R.id.ll_shidu, "field 'll_shidu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_shidu();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shidu, "field 'tv_shidu'");
    target.tv_shidu = finder.castView(view, R.id.tv_shidu, "field 'tv_shidu'");
    view = finder.findRequiredView(source, R.id.v_shidu, "field 'v_shidu'");
    target.v_shidu = view;
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
    target.tv_value = finder.castView(view, R.id.tv_value, "field 'tv_value'");
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.lineChart2, "field 'lineChart2'");
    target.lineChart2 = finder.castView(view, R.id.lineChart2, "field 'lineChart2'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  /**
   * Every field that inject assigns is nulled here, including the two click containers. Their
   * listeners stay on the views themselves.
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
    target.lineChart = null;
    target.lineChart2 = null;
    target.ll_empty_view = null;
  }
}
