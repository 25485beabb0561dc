/*
 * Binds the settings screen's six view fields from the inflated layout and wires the format-button
 * click to the activity method of the same name. reset undoes the field binding.
 */
package com.talromex.office.cameraMN;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MNCameraSDCarSettingActivity$$ViewInjector<T extends com.talromex.office.cameraMN.MNCameraSDCarSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails with an error naming the field if the id is missing from the
   * layout, so the layout and the fields must stay in step. castView converts the found view to
   * the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_zong, "field 'tv_zong'");
    target.tv_zong = finder.castView(view, R.id.tv_zong, "field 'tv_zong'");
    view = finder.findRequiredView(source, R.id.tv_unused, "field 'tv_unused'");
    target.tv_unused = finder.castView(view, R.id.tv_unused, "field 'tv_unused'");
    view = finder.findRequiredView(source, R.id.tv_sd_info, "field 'tv_sd_info'");
    target.tv_sd_info = finder.castView(view, R.id.tv_sd_info, "field 'tv_sd_info'");
    view = finder.findRequiredView(source, R.id.ll_sd_view, "field 'll_sd_view'");
    target.ll_sd_view = finder.castView(view, R.id.ll_sd_view, "field 'll_sd_view'");
    view = finder.findRequiredView(source, R.id.tv_sd_not_init, "field 'tv_sd_not_init' and method 'tv_sd_not_init'");
    target.tv_sd_not_init = finder.castView(view, R.id.tv_sd_not_init, "field 'tv_sd_not_init'");
    // The debouncing listener drops taps that land while an earlier one is still being handled, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tv_sd_not_init();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays set on the view.
   */
  @Override public void reset(T target) {
    target.progressBar = null;
    target.tv_zong = null;
    target.tv_unused = null;
    target.tv_sd_info = null;
    target.ll_sd_view = null;
    target.tv_sd_not_init = null;
  }
}
