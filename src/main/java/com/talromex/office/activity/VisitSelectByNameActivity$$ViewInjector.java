/*
 * Binds the member picker's RecyclerView field to the required view with the recyclerview id, and
 * clears it again in reset.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class VisitSelectByNameActivity$$ViewInjector<T extends com.talromex.office.activity.VisitSelectByNameActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override public void reset(T target) {
        target.recyclerview = null;
    }
}
