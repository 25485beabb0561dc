/*
 * Stores the view with id recyclerview from the source in the target's recyclerview field when
 * inject runs; reset sets that field back to null.
 */
package com.talromex.office.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SceneIconActivity$$ViewInjector<T extends SceneIconActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // its message.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
    }
}
