/*
 * Connects MeVisitActivity to its layout. The two count TextViews are found by id and cast into
 * the activity's fields, and the meeting and visitor rows get debounced click listeners that call
 * rl_meeting and rl_visitor.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class MeVisitActivity$$ViewInjector<T extends MeVisitActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_meeting_num, "field 'tv_meeting_num'");
    target.tv_meeting_num = finder.castView(view, R.id.tv_meeting_num, "field 'tv_meeting_num'");
    view = finder.findRequiredView(source, R.id.tv_visit_num, "field 'tv_visit_num'");
    target.tv_visit_num = finder.castView(view, R.id.tv_visit_num, "field 'tv_visit_num'");
    view = finder.findRequiredView(source, R.id.rl_meeting, "method 'rl_meeting'");
    // findRequiredView throws with the quoted description if the layout lacks the id, so a missing
    // row fails injection rather than silently skipping the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_meeting();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_visitor, "method 'rl_visitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_visitor();
      }
    });
  }

  /**
   * Reset nulls only the two fields; the listeners remain on the row views.
   */
  @Override public void reset(T target) {
    target.tv_meeting_num = null;
    target.tv_visit_num = null;
  }
}
