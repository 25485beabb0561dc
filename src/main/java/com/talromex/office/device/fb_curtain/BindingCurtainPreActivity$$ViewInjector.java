/*
 * Binds BindingCurtainPreActivity's views after its layout is inflated. It stores the picture view
 * in iv_pic and sends clicks on the tv_comple view to the activity's tv_comple method.
 */
package com.talromex.office.device.fb_curtain;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingCurtainPreActivity$$ViewInjector<T extends BindingCurtainPreActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
        view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_comple();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only iv_pic is stored, so it is the only field to clear. The tv_comple view was used
        // just to attach a listener.
        target.iv_pic = null;
    }
}
