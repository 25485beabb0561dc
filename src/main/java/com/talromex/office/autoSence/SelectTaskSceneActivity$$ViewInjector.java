/*
 * Binds the activity's recyclerView field to the R.id.recyclerview view when ButterKnife injects,
 * and clears it on reset.
 */
package com.talromex.office.autoSence;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SelectTaskSceneActivity$$ViewInjector<T extends SelectTaskSceneActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when no view has this id; the quoted text names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        // Drops the view reference so the target does not keep the old layout alive.
        target.recyclerView = null;
    }
}
