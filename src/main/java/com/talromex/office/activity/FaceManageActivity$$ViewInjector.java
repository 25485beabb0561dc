/*
 * Binds the face screen's image, name field and update button to a FaceManageActivity, and routes
 * clicks on the image and the button to the activity's methods of the same names; reset clears the
 * fields again.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class FaceManageActivity$$ViewInjector<T extends com.talromex.office.activity.FaceManageActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so the layout
        // must contain iv_face, et_name and tv_update.
        view = finder.findRequiredView(source, R.id.iv_face, "field 'iv_face' and method 'iv_face'");
        target.iv_face = finder.castView(view, R.id.iv_face, "field 'iv_face'");
        ((View)view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a
                    // fast double tap opens one picker rather than two.
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.iv_face();
                    }
                });
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'tv_update'");
        target.tv_update = finder.castView(view, R.id.tv_update, "field 'tv_update'");
        ((View)view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.tv_update();
                    }
                });
    }

    /**
     * Nulls each bound field; the listeners set in inject stay on the views.
     */
    @Override
    public void reset(T target) {
        target.iv_face = null;
        target.et_name = null;
        target.tv_update = null;
    }
}
