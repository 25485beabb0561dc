/*
 * Binds ApproveHandlerActivity's list, refresh layout and two tab labels to its fields, and wires
 * the two labels to the activity's methods of the same names. inject fills the fields from the
 * given source, and reset clears the same four fields.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApproveHandlerActivity$$ViewInjector<T extends ApproveHandlerActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id with findRequiredView, which fails if the id is missing from
   * source, so every field is set once inject returns.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_yet_handler, "field 'tv_yet_handler' and method 'tv_yet_handler'");
    target.tv_yet_handler = finder.castView(view, R.id.tv_yet_handler, "field 'tv_yet_handler'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on the label
    // runs tv_yet_handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tv_yet_handler();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_un_handler, "field 'tv_un_handler' and method 'tv_un_handler'");
    target.tv_un_handler = finder.castView(view, R.id.tv_un_handler, "field 'tv_un_handler'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tv_un_handler();
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.recyclerview = null;
    target.tv_yet_handler = null;
    target.tv_un_handler = null;
    target.refreshLayout = null;
  }
}
