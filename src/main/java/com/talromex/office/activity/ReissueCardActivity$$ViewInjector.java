/*
 * Binds the RecyclerView and the SmartRefreshLayout of the reissue-card screen to a
 * ReissueCardActivity's fields by id, and fails if either view is missing. reset clears both
 * fields, and no click handlers are attached.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReissueCardActivity$$ViewInjector<T extends ReissueCardActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview2, "field 'recyclerview2'");
    target.recyclerview2 = finder.castView(view, R.id.recyclerview2, "field 'recyclerview2'");
    view = (View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void reset(T target) {
    target.recyclerview2 = null;
    target.refreshLayout = null;
  }
}
