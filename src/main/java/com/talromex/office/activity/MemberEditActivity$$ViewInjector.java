/*
 * Binds the member-edit screen's views and click actions onto a MemberEditActivity instance.
 * inject looks up each view by id in source, casts it to the type of the matching field and stores
 * it there. It then attaches debouncing click listeners that forward taps on the name row, the
 * position row and the remove-member view to the activity's rl_name, rl_postion and remotemember
 * methods. reset sets the same eight fields back to null, but it leaves the listeners attached to
 * the views.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SlideButton;
import com.zj.public_lib.view.ScrollListView;

public class MemberEditActivity$$ViewInjector<T extends com.talromex.office.activity.MemberEditActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every lookup, so a layout without one of these ids fails here
    // instead of leaving a null field. The quoted description is the text ButterKnife reports for
    // that failure.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_postion, "field 'tv_postion'");
    target.tv_postion = finder.castView(view, R.id.tv_postion, "field 'tv_postion'");
    view = finder.findRequiredView(source, R.id.ll_member_view, "field 'll_member_view'");
    target.ll_member_view = finder.castView(view, R.id.ll_member_view, "field 'll_member_view'");
    view = finder.findRequiredView(source, R.id.ll_remove_view, "field 'll_remove_view'");
    target.ll_remove_view = finder.castView(view, R.id.ll_remove_view, "field 'll_remove_view'");
    // v_auto_view is declared as a plain View, so the view that was found is assigned directly
    // without a castView call.
    view = finder.findRequiredView(source, R.id.v_auto_view, "field 'v_auto_view'");
    target.v_auto_view = view;
    view = finder.findRequiredView(source, R.id.ll_manage_auth, "field 'll_manage_auth'");
    target.ll_manage_auth = finder.castView(view, R.id.ll_manage_auth, "field 'll_manage_auth'");
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
    target.btn_switch = finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
    // The description names the method that the listener calls, not a field, because this view is
    // only wired for clicks and is not stored on the target.
    view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
    // DebouncingOnClickListener ignores a repeat click that comes in quick succession, so a double
    // tap does not open the name editor twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_name();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_postion, "method 'rl_postion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_postion();
        }
      });
    // The id tv_remote_member is wired to remotemember, which sends the removal request at once.
    view = finder.findRequiredView(source, R.id.tv_remote_member, "method 'remotemember'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.remotemember();
        }
      });
  }

  /**
   * Only the eight stored fields are cleared; the three click-only views were never stored, so
   * there is nothing to clear for them.
   */
  @Override public void reset(T target) {
    target.listview = null;
    target.tv_name = null;
    target.tv_postion = null;
    target.ll_member_view = null;
    target.ll_remove_view = null;
    target.v_auto_view = null;
    target.ll_manage_auth = null;
    target.btn_switch = null;
  }
}
