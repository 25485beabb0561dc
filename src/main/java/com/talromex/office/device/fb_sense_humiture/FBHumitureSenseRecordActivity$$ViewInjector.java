/*
 * Binds FBHumitureSenseRecordActivity's view fields and click handlers to views that the
 * ButterKnife finder looks up by id. inject looks up each required view, casts it to the field's
 * type and assigns it. It then wires three clickable views to the activity's tv_ruler_select,
 * tv_cancel and ll_select_time methods through debouncing listeners. reset sets the view fields
 * back to null, so inject must run first, and the fields are null after reset.
 */
package com.talromex.office.device.fb_sense_humiture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hdl.ruler.Ruler2View;
import com.talromex.office.R;

public class FBHumitureSenseRecordActivity$$ViewInjector<T extends FBHumitureSenseRecordActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with the quoted description if its id is absent from source, so every view
   * here must exist in the inflated layout. castView fails the same way when the view has a
   * different type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.ll_relerview, "field 'll_relerview'");
    target.ll_relerview = (LinearLayout) finder.castView(view, R.id.ll_relerview, "field 'll_relerview'");
    view = finder.findRequiredView(source, R.id.tv_scope, "field 'tv_scope'");
    target.tv_scope = (TextView) finder.castView(view, R.id.tv_scope, "field 'tv_scope'");
    view = finder.findRequiredView(source, R.id.tr_line, "field 'tr_line'");
    target.tr_line = (Ruler2View) finder.castView(view, R.id.tr_line, "field 'tr_line'");
    view = finder.findRequiredView(source, R.id.iv_aarows, "field 'iv_aarows'");
    target.iv_aarows = (ImageView) finder.castView(view, R.id.iv_aarows, "field 'iv_aarows'");
    view = finder.findRequiredView(source, R.id.iv_certer, "field 'iv_certer'");
    target.iv_certer = (ImageView) finder.castView(view, R.id.iv_certer, "field 'iv_certer'");
    view = finder.findRequiredView(source, R.id.tv_ruler_select, "method 'tv_ruler_select'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // tv_ruler_select once instead of toggling the panel twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.tv_ruler_select();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.tv_cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select_time, "method 'll_select_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.ll_select_time();
        }
      });
  }

  /**
   * Only the seven view fields are cleared. The click listeners stay attached to their views.
   */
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
