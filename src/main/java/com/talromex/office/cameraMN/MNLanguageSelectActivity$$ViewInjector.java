/*
 * Binds the activity's recyclerview field to the required view with that id through the
 * ButterKnife finder on inject, and sets the field back to null on reset so the view is no longer
 * held.
 */
package com.talromex.office.cameraMN;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class MNLanguageSelectActivity$$ViewInjector<T extends com.talromex.office.cameraMN.MNLanguageSelectActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    public void reset(T target) {
        target.recyclerview = null;
    }
}
