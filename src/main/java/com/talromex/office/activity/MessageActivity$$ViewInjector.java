/*
 * Wires MessageActivity's views through ButterKnife: each required id is looked up, cast and
 * stored in its field, and the delete and delete-all rows get click listeners that call ll_delete
 * and ll_all. reset clears only the three view fields.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity$$ViewInjector<T extends MessageActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so a layout
        // lacking any of these five ids stops injection at that id.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_bottom_delete_view, "field 'll_bottom_delete_view'");
        target.ll_bottom_delete_view = finder.castView(view, R.id.ll_bottom_delete_view, "field 'll_bottom_delete_view'");
        view = finder.findRequiredView(source, R.id.ll_delete, "method 'll_delete'");
        // DebouncingOnClickListener drops taps that follow too closely, so a quick double tap runs
        // ll_delete once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.ll_delete();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_all, "method 'll_all'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.ll_all();
            }
        });
    }

    /**
     * The click listeners set in inject stay on their views; only the field references are
     * released.
     */
    @Override
    public void reset(T target) {
        target.recyclerview = null;
        target.refreshLayout = null;
        target.ll_bottom_delete_view = null;
    }
}
