/*
 * Binds the recyclerview and iv_image fields of MNAlramImagePlayControlActivity from the source by
 * id. Each view is cast to its declared type, and reset nulls both fields.
 */
package com.talromex.office.cameraMN.c_4g;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class MNAlramImagePlayControlActivity$$ViewInjector<T extends MNAlramImagePlayControlActivity> implements ButterKnife.Injector<T> {


    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lookups are required, so a missing id fails injection, and castView fails if the
        // view is not of the field's type.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");

        view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
        target.iv_image = (ImageView) finder.castView(view, R.id.iv_image, "field 'iv_image'");
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
        target.iv_image = null;
    }
}
