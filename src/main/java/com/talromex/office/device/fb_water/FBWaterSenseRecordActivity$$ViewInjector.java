/*
 * Binds FBWaterSenseRecordActivity's views and click handlers to its inflated layout. inject looks
 * up each required view by resource id through the Finder and casts it into the matching field on
 * the target. For three ids it also attaches a DebouncingOnClickListener that forwards the click
 * to the target method of the same name. reset sets the seven view fields back to null so the
 * activity no longer holds them, but the click listeners remain on the views.
 */
package com.talromex.office.device.fb_water;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class FBWaterSenseRecordActivity$$ViewInjector<T extends FBWaterSenseRecordActivity> implements ButterKnife.Injector<T>{

  /**
   * Each lookup passes a description string naming the field or method, so a missing id reports
   * which binding failed. target is final so the anonymous listeners below can call its methods.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.ll_relerview, "field 'll_relerview'");
    target.ll_relerview = finder.castView(view, R.id.ll_relerview, "field 'll_relerview'");
    view = finder.findRequiredView(source, R.id.tv_scope, "field 'tv_scope'");
    target.tv_scope = finder.castView(view, R.id.tv_scope, "field 'tv_scope'");
    view = finder.findRequiredView(source, R.id.tr_line, "field 'tr_line'");
    target.tr_line = finder.castView(view, R.id.tr_line, "field 'tr_line'");
    view = finder.findRequiredView(source, R.id.iv_aarows, "field 'iv_aarows'");
    target.iv_aarows = finder.castView(view, R.id.iv_aarows, "field 'iv_aarows'");
    view = finder.findRequiredView(source, R.id.iv_certer, "field 'iv_certer'");
    target.iv_certer = finder.castView(view, R.id.iv_certer, "field 'iv_certer'");
    // The debouncing listener ignores clicks that come right after one has been handled, so a
    // quick double tap toggles the ruler panel only once.
    view = finder.findRequiredView(source, R.id.tv_ruler_select, "method 'tv_ruler_select'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_ruler_select();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tv_cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select_time, "method 'll_select_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_select_time();
        }
      });
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
    target.tv_date = null;
    target.ll_relerview = null;
    target.tv_scope = null;
    target.tr_line = null;
    target.iv_aarows = null;
    target.iv_certer = null;
  }
}
