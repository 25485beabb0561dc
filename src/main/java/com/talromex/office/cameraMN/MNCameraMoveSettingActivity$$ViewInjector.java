/*
 * Binds four views of the activity's layout into its fields by resource id and wires a click on
 * the push-time row to rl_push_time; reset nulls those fields again.
 */
package com.talromex.office.cameraMN;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MNCameraMoveSettingActivity$$ViewInjector<T extends com.talromex.office.cameraMN.MNCameraMoveSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails if source has no view with that id, and castView converts the
   * found View to the declared type of the target field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_push, "field 'tb_push'");
    target.tb_push = finder.castView(view, R.id.tb_push, "field 'tb_push'");
    view = finder.findRequiredView(source, R.id.ll_move_push, "field 'll_move_push'");
    target.ll_move_push = finder.castView(view, R.id.ll_move_push, "field 'll_move_push'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.rl_push_time, "method 'rl_push_time'");
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap calls rl_push_time only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_push_time();
        }
      });
  }

  /**
   * Only the four view fields are cleared; the click listener set in inject stays on its view.
   */
  @Override public void reset(T target) {
    target.tb_push = null;
    target.ll_move_push = null;
    target.seekBar = null;
    target.tv_status = null;
  }
}
