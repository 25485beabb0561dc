/*
 * Binds the activity's product image, title text and list views from its layout by id, and clears
 * them again on reset. inject looks up each view and casts it to its field's type, and reset nulls
 * the same three fields.
 */
package com.talromex.office.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class UpdateRecDeviceAttreActivity$$ViewInjector<T extends UpdateRecDeviceAttreActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these three ids fails here with the
        // given field description.
        view = (View) finder.findRequiredView(source, R.id.iv_produte, "field 'iv_produte'");
        target.iv_produte = finder.castView(view, R.id.iv_produte, "field 'iv_produte'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void reset(T target) {
        target.iv_produte = null;
        target.tv_name = null;
        target.recyclerview = null;
    }
}
