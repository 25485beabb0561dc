/*
 * Binds AirSelectAtterActivity's eight display fields and eight clickable controls. inject finds
 * each view by id in source and casts the first eight into the target's TextView and ImageView
 * fields. It then gives each control a debouncing listener that calls one target method. Some ids
 * and method names differ: ll_air_patten calls ll_pattern, iv_jian_wen calls rl_jiang_wen and
 * iv_jia_wen calls rl_ti_wen. reset undoes only the field assignments.
 */
package com.talromex.office.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AirSelectAtterActivity$$ViewInjector<T extends AirSelectAtterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found under source, and castView throws when the
    // view is not the expected type; both quote the description string. The layout must therefore
    // supply every id here with a matching class.
    view = finder.findRequiredView(source, R.id.tv_pattern, "field 'tv_pattern'");
    target.tv_pattern = (TextView) finder.castView(view, R.id.tv_pattern, "field 'tv_pattern'");
    view = finder.findRequiredView(source, R.id.tv_feng_su, "field 'tv_feng_su'");
    target.tv_feng_su = (TextView) finder.castView(view, R.id.tv_feng_su, "field 'tv_feng_su'");
    view = finder.findRequiredView(source, R.id.tv_feng_xiang, "field 'tv_feng_xiang'");
    target.tv_feng_xiang = (TextView) finder.castView(view, R.id.tv_feng_xiang, "field 'tv_feng_xiang'");
    view = finder.findRequiredView(source, R.id.tv_switch_status, "field 'tv_switch_status'");
    target.tv_switch_status = (TextView) finder.castView(view, R.id.tv_switch_status, "field 'tv_switch_status'");
    view = finder.findRequiredView(source, R.id.tv_wendu, "field 'tv_wendu'");
    target.tv_wendu = (TextView) finder.castView(view, R.id.tv_wendu, "field 'tv_wendu'");
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'iv_switch'");
    target.iv_switch = (ImageView) finder.castView(view, R.id.iv_switch, "field 'iv_switch'");
    view = finder.findRequiredView(source, R.id.tv_open_status, "field 'tv_open_status'");
    target.tv_open_status = (TextView) finder.castView(view, R.id.tv_open_status, "field 'tv_open_status'");
    view = finder.findRequiredView(source, R.id.iv_open_status, "field 'iv_open_status'");
    target.iv_open_status = (ImageView) finder.castView(view, R.id.iv_open_status, "field 'iv_open_status'");
    // Each listener wraps one call on target. DebouncingOnClickListener ignores a click that
    // arrives right after another, so rapid taps run the handler once.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_complete();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_air_open_close, "method 'll_air_open_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_air_open_close();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_air_patten, "method 'll_pattern'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_pattern();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_air_feng_su, "method 'll_feng_su'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_feng_su();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_air_feng_xiang, "method 'll_feng_xiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_feng_xiang();
      }
    });
    // The description names rl_jiang_wen, the method that is called, not the iv_jian_wen view it
    // is attached to. Renaming either one means editing it both here and in the activity.
    view = finder.findRequiredView(source, R.id.iv_jian_wen, "method 'rl_jiang_wen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_jiang_wen();
      }
    });
    // Counterpart of the listener above: clicks on iv_jia_wen go to rl_ti_wen.
    view = finder.findRequiredView(source, R.id.iv_jia_wen, "method 'rl_ti_wen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_ti_wen();
      }
    });
  }

  /**
   * Only the eight fields are set to null; the listeners set in inject stay on their views and
   * still hold target.
   */
  @Override public void reset(T target) {
    target.tv_pattern = null;
    target.tv_feng_su = null;
    target.tv_feng_xiang = null;
    target.tv_switch_status = null;
    target.tv_wendu = null;
    target.iv_switch = null;
    target.tv_open_status = null;
    target.iv_open_status = null;
  }
}
