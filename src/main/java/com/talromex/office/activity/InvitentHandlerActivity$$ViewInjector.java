/*
 * Binds the invitation list screen's views by resource id. It looks up the list, the refresh
 * container and the two tab labels, and casts each into the target's field. Clicks on the two
 * labels go through debouncing listeners to the target's methods of the same name. inject must run
 * before the target reads any of these fields, and reset sets them back to null.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitentHandlerActivity$$ViewInjector<T extends InvitentHandlerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when source has no view with this id, so a
    // layout that drops one of these views breaks at injection rather than on first use.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_yet_handler, "field 'tv_yet_handler' and method 'tv_yet_handler'");
    target.tv_yet_handler = (TextView) finder.castView(view, R.id.tv_yet_handler, "field 'tv_yet_handler'");
    // The listener goes on the same view just stored in the field, so a tap on that label calls
    // tv_yet_handler() on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.tv_yet_handler();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_un_handler, "field 'tv_un_handler' and method 'tv_un_handler'");
    target.tv_un_handler = (TextView) finder.castView(view, R.id.tv_un_handler, "field 'tv_un_handler'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.tv_un_handler();
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Only the four fields are cleared; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.recyclerview = null;
    target.tv_yet_handler = null;
    target.tv_un_handler = null;
    target.refreshLayout = null;
  }
}
