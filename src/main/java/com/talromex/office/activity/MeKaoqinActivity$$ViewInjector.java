/*
 * Connects MeKaoqinActivity to its layout. The three TextView fields are looked up by id and cast,
 * and clicks on three row views are routed to the activity's methods through
 * DebouncingOnClickListener. findRequiredView throws with the quoted description when a view is
 * missing from the layout.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MeKaoqinActivity$$ViewInjector<T extends MeKaoqinActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sign_count, "field 'tv_sign_count'");
    target.tv_sign_count = finder.castView(view, R.id.tv_sign_count, "field 'tv_sign_count'");
    view = finder.findRequiredView(source, R.id.tv_patch_card, "field 'tv_patch_card'");
    target.tv_patch_card = finder.castView(view, R.id.tv_patch_card, "field 'tv_patch_card'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tv_work_time'");
    target.tv_work_time = finder.castView(view, R.id.tv_work_time, "field 'tv_work_time'");
    view = finder.findRequiredView(source, R.id.rl_sign_count, "method 'rl_sign_count'");
    // target is final so the anonymous listeners can call it; each listener invokes the activity
    // method named in its description string.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_sign_count();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_patch_card, "method 'rl_patch_card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_patch_card();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_work_time, "method 'workTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.workTime();
      }
    });
  }

  /**
   * Only the three fields are nulled; the click listeners stay set on the views.
   */
  @Override public void reset(T target) {
    target.tv_sign_count = null;
    target.tv_patch_card = null;
    target.tv_work_time = null;
  }
}
