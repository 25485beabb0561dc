/*
 * Binds the activity's views for ButterKnife. inject looks up each required view by resource id in
 * source and casts it to the matching field type on target. It also attaches a debounced click
 * listener to rl_push_time, which calls the target's rl_push_time method. reset nulls the bound
 * fields afterward, but the click listener stays on its view.
 */
package com.talromex.office.cameraMN;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MNCameraFaceMsgSettingActivity$$ViewInjector<T extends com.talromex.office.cameraMN.MNCameraFaceMsgSettingActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field tb_face_push is filled from the view with id tb_stranger_push. The quoted text
    // only names the field in the error raised when the required view is absent.
    view = finder.findRequiredView(source, R.id.tb_stranger_push, "field 'tb_face_push'");
    target.tb_face_push = finder.castView(view, R.id.tb_stranger_push, "field 'tb_face_push'");
    view = finder.findRequiredView(source, R.id.ll_face_push, "field 'll_face_push'");
    target.ll_face_push = finder.castView(view, R.id.ll_face_push, "field 'll_face_push'");
    view = finder.findRequiredView(source, R.id.ll_move_push, "field 'll_move_push'");
    target.ll_move_push = finder.castView(view, R.id.ll_move_push, "field 'll_move_push'");
    view = finder.findRequiredView(source, R.id.tb_home_person, "field 'tb_home_person'");
    target.tb_home_person = finder.castView(view, R.id.tb_home_person, "field 'tb_home_person'");
    view = finder.findRequiredView(source, R.id.tb_stranger, "field 'tb_stranger'");
    target.tb_stranger = finder.castView(view, R.id.tb_stranger, "field 'tb_stranger'");
    view = finder.findRequiredView(source, R.id.tb_move_push, "field 'tb_move_push'");
    target.tb_move_push = finder.castView(view, R.id.tb_move_push, "field 'tb_move_push'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.rl_push_time, "method 'rl_push_time'");
    // The rl_push_time view is looked up but not stored, since only its click is bound.
    // DebouncingOnClickListener filters out rapid repeat clicks before calling the target.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_push_time();
        }
      });
  }

  /**
   * Clears only the view fields so the target stops holding views. The click listener on
   * rl_push_time is not removed here.
   */
  @Override public void reset(T target) {
    target.tb_face_push = null;
    target.ll_face_push = null;
    target.ll_move_push = null;
    target.tb_home_person = null;
    target.tb_stranger = null;
    target.tb_move_push = null;
    target.seekBar = null;
    target.tv_status = null;
  }
}
