/*
 * Binds the picture view into the activity's iv_pic field and sends debounced taps on the
 * completion view to its tv_comple method; reset clears only iv_pic.
 */
package com.talromex.office.device.fb_sense_switch_2;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingSenseSwitch2PreActivity$$ViewInjector<T extends BindingSenseSwitch2PreActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
        // tv_comple is only looked up here to attach the listener, so no field is assigned for it
        // and reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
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
        target.iv_pic = null;
    }
}
