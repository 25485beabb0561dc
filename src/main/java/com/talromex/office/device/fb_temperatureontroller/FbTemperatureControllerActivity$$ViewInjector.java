/*
 * Connects the controller screen's layout to its activity through ButterKnife. inject looks up
 * each required view in the source by resource id and casts it into the target's matching field.
 * It then attaches debounced click listeners to ten more ids, each calling one handler method on
 * the target. reset clears the sixteen view fields again. inject must run before the activity
 * touches any of these fields, and reset leaves the click listeners in place.
 */
package com.talromex.office.device.fb_temperatureontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.view.ColorArcProgressBar3;

/**
 * The type bound lets one injector serve the activity or any subclass, since every field and
 * handler it reaches is declared on the activity.
 */
public class FbTemperatureControllerActivity$$ViewInjector<T extends FbTemperatureControllerActivity> implements ButterKnife.Injector<T> {
  /**
   * Fields are filled in layout order, then the listeners are attached. A missing id stops the
   * method at that point, so later fields stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Only the field assignments keep a reference
    // to a view.
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted field name
    // goes into that error message. A layout that drops an id fails here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // castView narrows the found view to the declared field type, such as ColorArcProgressBar3
    // here. A view of another class fails with a message naming this field.
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_in_value, "field 'tv_in_value'");
    target.tv_in_value = finder.castView(view, R.id.tv_in_value, "field 'tv_in_value'");
    view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
    target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
    target.tv_open = finder.castView(view, R.id.tv_open, "field 'tv_open'");
    view = finder.findRequiredView(source, R.id.iv_zhi_leng, "field 'iv_zhi_leng'");
    target.iv_zhi_leng = finder.castView(view, R.id.iv_zhi_leng, "field 'iv_zhi_leng'");
    view = finder.findRequiredView(source, R.id.tv_zhi_leng, "field 'tv_zhi_leng'");
    target.tv_zhi_leng = finder.castView(view, R.id.tv_zhi_leng, "field 'tv_zhi_leng'");
    view = finder.findRequiredView(source, R.id.iv_zhi_re, "field 'iv_zhi_re'");
    target.iv_zhi_re = finder.castView(view, R.id.iv_zhi_re, "field 'iv_zhi_re'");
    view = finder.findRequiredView(source, R.id.tv_zhi_re, "field 'tv_zhi_re'");
    target.tv_zhi_re = finder.castView(view, R.id.tv_zhi_re, "field 'tv_zhi_re'");
    view = finder.findRequiredView(source, R.id.iv_zi_feng, "field 'iv_zi_feng'");
    target.iv_zi_feng = finder.castView(view, R.id.iv_zi_feng, "field 'iv_zi_feng'");
    view = finder.findRequiredView(source, R.id.tv_zi_feng, "field 'tv_zi_feng'");
    target.tv_zi_feng = finder.castView(view, R.id.tv_zi_feng, "field 'tv_zi_feng'");
    view = finder.findRequiredView(source, R.id.iv_di_feng, "field 'iv_di_feng'");
    target.iv_di_feng = finder.castView(view, R.id.iv_di_feng, "field 'iv_di_feng'");
    view = finder.findRequiredView(source, R.id.tv_di_feng, "field 'tv_di_feng'");
    target.tv_di_feng = finder.castView(view, R.id.tv_di_feng, "field 'tv_di_feng'");
    view = finder.findRequiredView(source, R.id.iv_zhong_feng, "field 'iv_zhong_feng'");
    target.iv_zhong_feng = finder.castView(view, R.id.iv_zhong_feng, "field 'iv_zhong_feng'");
    view = finder.findRequiredView(source, R.id.tv_zhong_feng, "field 'tv_zhong_feng'");
    target.tv_zhong_feng = finder.castView(view, R.id.tv_zhong_feng, "field 'tv_zhong_feng'");
    view = finder.findRequiredView(source, R.id.iv_gao_feng, "field 'iv_gao_feng'");
    target.iv_gao_feng = finder.castView(view, R.id.iv_gao_feng, "field 'iv_gao_feng'");
    view = finder.findRequiredView(source, R.id.tv_gao_feng, "field 'tv_gao_feng'");
    target.tv_gao_feng = finder.castView(view, R.id.tv_gao_feng, "field 'tv_gao_feng'");
    // From here on, the looked-up views are not stored. Each one only gets a listener that
    // forwards to the target method of the same name.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
    // ButterKnife's DebouncingOnClickListener drops any further click that arrives before the main
    // thread re-enables clicks after the current one. A quick double tap therefore sends one
    // command, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is final so the anonymous listener can capture it. The listener keeps a
          // reference to the activity for as long as the view holds it.
          target.rl_back();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add, "method 'iv_add'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.iv_add();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_jian, "method 'iv_jian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.iv_jian();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_zhi_leng, "method 'll_zhi_leng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_zhi_leng();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_zhi_re, "method 'll_zhi_re'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_zhi_re();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_open, "method 'll_open'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_open();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_zi_feng, "method 'll_zi_feng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_zi_feng();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_di_feng, "method 'll_di_feng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_di_feng();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_zhong_feng, "method 'll_zhong_feng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_zhong_feng();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_gao_feng, "method 'll_gao_feng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_gao_feng();
        }
      });
  }

  /**
   * Only the sixteen injected fields are nulled here. The click listeners set in inject are not
   * removed and still reference the target.
   */
  @Override public void reset(T target) {
    target.progressBar = null;
    target.tv_in_value = null;
    target.iv_open = null;
    target.tv_open = null;
    target.iv_zhi_leng = null;
    target.tv_zhi_leng = null;
    target.iv_zhi_re = null;
    target.tv_zhi_re = null;
    target.iv_zi_feng = null;
    target.tv_zi_feng = null;
    target.iv_di_feng = null;
    target.tv_di_feng = null;
    target.iv_zhong_feng = null;
    target.tv_zhong_feng = null;
    target.iv_gao_feng = null;
    target.tv_gao_feng = null;
  }
}
