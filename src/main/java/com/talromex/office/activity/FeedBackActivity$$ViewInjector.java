/*
 * Binds the feedback screen's picture grid and text field to a FeedBackActivity and routes clicks
 * on the submit button to its commit method.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class FeedBackActivity$$ViewInjector<T extends com.talromex.office.activity.FeedBackActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
        target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        // The submit button is looked up only to attach the listener; no field holds it, so reset
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
        ((View)view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.commit();
                    }
                });
    }

    /**
     * Clears just the two bound fields.
     */
    @Override
    public void reset(T target) {
        target.gv_pic = null;
        target.et_content = null;
    }
}
