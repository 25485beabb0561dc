/*
 * Binds AlarmRecordDeviceTabFragment's views and click handlers. inject finds each required view
 * in source by id, casts it to the field's type and stores it on target, then attaches click
 * listeners to three more views that call the fragment's tv_ruler_select, tv_cancel and
 * ll_select_time methods. reset clears only the seven view fields, so the click listeners stay on
 * their views.
 */
package com.talromex.office.device.fb_pm25_sensor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hdl.ruler.Ruler2View;
import com.talromex.office.R;

public class AlarmRecordDeviceTabFragment$$ViewInjector<T extends AlarmRecordDeviceTabFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the field when the layout has no view with
    // that id, so every id here must exist in the fragment's layout.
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
    // Click-only views are looked up but not stored; the description text names the method so a
    // failure message points at it.
    view = finder.findRequiredView(source, R.id.tv_ruler_select, "method 'tv_ruler_select'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap runs the target
    // method once; p0 is ignored because the target methods take no arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_ruler_select();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select_time, "method 'll_select_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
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
