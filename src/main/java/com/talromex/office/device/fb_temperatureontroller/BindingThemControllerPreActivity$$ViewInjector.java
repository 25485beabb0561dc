/*
 * Binds the pre-binding screen's views with ButterKnife. inject looks up the picture view, which
 * must exist and be an ImageView, and routes clicks on the tv_comple view to target.tv_comple
 * through a debouncing listener. reset clears only the picture field and leaves the click listener
 * attached.
 */
package com.talromex.office.device.fb_temperatureontroller;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingThemControllerPreActivity$$ViewInjector<T extends BindingThemControllerPreActivity> implements ButterKnife.Injector<T>
{

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
        view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_comple();
            }
        });
    }

    public void reset(T target) {
        target.iv_pic = null;
    }
}
