/*
 * Binds the name input field onto a HomeRoomNameActivity in inject and clears it in reset.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class HomeRoomNameActivity$$ViewInjector<T extends HomeRoomNameActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A required lookup, so a layout without et_name fails at injection.
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    }

    @Override public void reset(T target) {
        target.et_name = null;
    }
}
