/*
 * Binds the activity's view fields to views found through a ButterKnife Finder, and connects three
 * layout rows to click methods on the activity. inject looks up each view by id in the given
 * source, casts it into the matching field of the target, and for the three RelativeLayout rows
 * also sets a click listener that calls the target method of the same name. reset puts every field
 * that inject filled back to null. inject must run before the activity touches any of these
 * fields, and reset undoes it.
 */
package com.talromex.office.cameraMN;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MN4GCameraRecordActivity$$ViewInjector<T extends MN4GCameraRecordActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is missing from source, and the quoted text names the
   * field, or field and method, for that failure. target is final because the anonymous click
   * listeners capture it and call back into it later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_repetition1, "field 'tv_repetition1'");
    target.tv_repetition1 = finder.castView(view, R.id.tv_repetition1, "field 'tv_repetition1'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tv_time1'");
    target.tv_time1 = finder.castView(view, R.id.tv_time1, "field 'tv_time1'");
    view = finder.findRequiredView(source, R.id.tv_repetition2, "field 'tv_repetition2'");
    target.tv_repetition2 = finder.castView(view, R.id.tv_repetition2, "field 'tv_repetition2'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tv_time2'");
    target.tv_time2 = finder.castView(view, R.id.tv_time2, "field 'tv_time2'");
    view = finder.findRequiredView(source, R.id.tv_repetition3, "field 'tv_repetition3'");
    target.tv_repetition3 = finder.castView(view, R.id.tv_repetition3, "field 'tv_repetition3'");
    view = finder.findRequiredView(source, R.id.tv_time3, "field 'tv_time3'");
    target.tv_time3 = finder.castView(view, R.id.tv_time3, "field 'tv_time3'");
    view = finder.findRequiredView(source, R.id.tb_common, "field 'tb_common'");
    target.tb_common = finder.castView(view, R.id.tb_common, "field 'tb_common'");
    view = finder.findRequiredView(source, R.id.rl_common_record, "field 'rl_common_record' and method 'rl_common_record'");
    target.rl_common_record = finder.castView(view, R.id.rl_common_record, "field 'rl_common_record'");
    // The debouncing listener collapses rapid repeated taps, so a double tap on the row reaches
    // rl_common_record once. The view parameter p0 is ignored, and the call goes to the activity
    // method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_common_record();
        }
      });
    view = finder.findRequiredView(source, R.id.tb_alarm_record, "field 'tb_alarm_record'");
    target.tb_alarm_record = finder.castView(view, R.id.tb_alarm_record, "field 'tb_alarm_record'");
    view = finder.findRequiredView(source, R.id.rl_ablum_record, "field 'rl_ablum_record' and method 'rl_ablum_record'");
    target.rl_ablum_record = finder.castView(view, R.id.rl_ablum_record, "field 'rl_ablum_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_ablum_record();
        }
      });
    view = finder.findRequiredView(source, R.id.tb_move_sense, "field 'tb_move_sense'");
    target.tb_move_sense = finder.castView(view, R.id.tb_move_sense, "field 'tb_move_sense'");
    view = finder.findRequiredView(source, R.id.rl_move_record, "field 'rl_move_record' and method 'rl_move_record'");
    target.rl_move_record = finder.castView(view, R.id.rl_move_record, "field 'rl_move_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_move_record();
        }
      });
  }

  /**
   * Clears the same twelve fields that inject set: six text views, three switches and three rows.
   * The click listeners already attached to the row views are not removed here.
   */
  @Override public void reset(T target) {
    target.tv_repetition1 = null;
    target.tv_time1 = null;
    target.tv_repetition2 = null;
    target.tv_time2 = null;
    target.tv_repetition3 = null;
    target.tv_time3 = null;
    target.tb_common = null;
    target.rl_common_record = null;
    target.tb_alarm_record = null;
    target.rl_ablum_record = null;
    target.tb_move_sense = null;
    target.rl_move_record = null;
  }
}
