/*
 * ButterKnife view binding for BindingSelectGatewayActivity. inject finds the required view with
 * id recyclerview in source, casts it to RecyclerView and stores it in the target's field; reset
 * sets that field back to null.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class BindingSelectGatewayActivity$$ViewInjector<T extends BindingSelectGatewayActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The string names the field, and the Finder uses it in the message it reports when the
        // view is absent or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
    }
}
