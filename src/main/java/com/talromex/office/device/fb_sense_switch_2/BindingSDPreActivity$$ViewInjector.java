/*
 * Binds the picture view and the checkbox into the activity's fields, and sends taps on the
 * completion view to the activity's tv_comple handler; reset clears the two field references
 * again.
 */
package com.talromex.office.device.fb_sense_switch_2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingSDPreActivity$$ViewInjector<T extends BindingSDPreActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout lacks this id, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
        // The debouncing listener ignores a click that arrives right after another one, so a
        // double tap runs tv_comple only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.tv_comple();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the click listener stays on the completion view.
        target.iv_pic = null;
        target.checkbox = null;
    }
}
