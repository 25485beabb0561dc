/*
 * Binds the manual scene fragment's list, refresh layout and scene count label to its fields, and
 * routes clicks on the sort icon to the fragment's iv_sort method; reset clears the bound fields
 * again.
 */
package com.talromex.office.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManualSceneFragment$$ViewInjector<T extends ManualSceneFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id recyclerview is stored in the field recyclerview_head, so the id and field
    // names differ; the quoted text only names the field in lookup messages.
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview_head'");
    target.recyclerview_head = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview_head'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_scene_sum, "field 'tv_scene_sum'");
    target.tv_scene_sum = (TextView) finder.castView(view, R.id.tv_scene_sum, "field 'tv_scene_sum'");
    view = (View) finder.findRequiredView(source, R.id.iv_sort, "method 'iv_sort'");
    // DebouncingOnClickListener drops rapid repeated clicks, so several quick taps open the sort
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_sort();
      }
    });
  }

  /**
   * Only the three view fields are nulled; the click listener stays attached to the sort icon
   * view.
   */
  @Override public void reset(T target) {
    target.recyclerview_head = null;
    target.refreshLayout = null;
    target.tv_scene_sum = null;
  }
}
