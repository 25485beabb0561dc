/*
 * Binds the fragment's views when injection runs. It looks up the recycler view, the refresh
 * layout and the scene-count text view, and casts each into the target's field. It also attaches a
 * debounced click handler to the sort icon that calls the fragment's iv_sort method. reset sets
 * the three view fields back to null.
 */
package com.talromex.office.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AutoSceneFragment$$ViewInjector<T extends AutoSceneFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_secene_num, "field 'tv_secene_num'");
    target.tv_secene_num = finder.castView(view, R.id.tv_secene_num, "field 'tv_secene_num'");
    // The sort icon is looked up only to attach its listener. No field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_sort, "method 'iv_sort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.iv_sort();
        }
      });
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tv_secene_num = null;
  }
}
