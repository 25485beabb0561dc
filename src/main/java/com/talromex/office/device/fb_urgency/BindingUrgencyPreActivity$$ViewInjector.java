/*
 * Wires this screen's views with ButterKnife. inject finds the picture view and stores it on the
 * target. It then makes the tv_comple view call the target's tv_comple method on click. reset
 * clears the stored picture reference.
 */
package com.talromex.office.device.fb_urgency;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingUrgencyPreActivity$$ViewInjector<T extends com.talromex.office.device.fb_urgency.BindingUrgencyPreActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lookups are required, so the layout must contain iv_pic and tv_comple.
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
        // A debouncing listener ignores a click that comes right after one it has just handled, so
        // a double tap starts binding only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.tv_comple();
                }
            });
    }

    @Override public void reset(T target) {
        // Only the field is cleared; the click listener stays set on the view.
        target.iv_pic = null;
    }
}
