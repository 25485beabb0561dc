/*
 * Binds the list activity's RecyclerView and SmartRefreshLayout fields to the views with the
 * matching ids in source, each looked up as a required view and cast to the field's type; reset
 * clears them again.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitMeettingListActivity$$ViewInjector<T extends com.talromex.office.activity.VisitMeettingListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerview2, "field 'recyclerview2'");
        target.recyclerview2 = (RecyclerView) finder.castView(view, R.id.recyclerview2, "field 'recyclerview2'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Nulls both fields so the target stops holding the views after unbinding.
     */
    @Override public void reset(T target) {
        target.recyclerview2 = null;
        target.refreshLayout = null;
    }
}
