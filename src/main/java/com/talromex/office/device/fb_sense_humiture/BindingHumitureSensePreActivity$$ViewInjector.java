/*
 * Binds the activity's views: it finds the image view by id, casts it and stores it in the
 * target's field, then attaches a debounced click listener to the tv_comple view that calls the
 * target's tv_comple method. inject must run once the layout exists, and reset clears only the
 * stored image field.
 */
package com.talromex.office.device.fb_sense_humiture;

import android.view.View;

import com.talromex.office.R;

public class BindingHumitureSensePreActivity$$ViewInjector<T extends com.talromex.office.device.fb_sense_humiture.BindingHumitureSensePreActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        // The quoted description names the binding in the error ButterKnife raises if the view is
        // missing or has the wrong type.
        target.iv_pic = (android.widget.ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not run tv_comple twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.tv_comple();
                    }
                });
    }

    /**
     * The click listener stays attached to its view; only the field reference is released here.
     */
    @Override public void reset(T target) {
        target.iv_pic = null;
    }
}
