/*
 * Butter Knife injector that binds the recyclerview field and routes taps on the ll_study and
 * rl_back views to the activity's methods of the same names. findRequiredView fails if either id
 * is missing from the layout, and DebouncingOnClickListener drops rapid repeat taps. reset only
 * clears the field and leaves the click listeners on the views.
 */
package com.talromex.office.device.fb_stb;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class DeviceStudySTBActivity$$ViewInjector<T extends DeviceStudySTBActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.recyclerview, "field \'recyclerview\'");
        target.recyclerview = (RecyclerView)finder.castView(view, R.id.recyclerview, "field \'recyclerview\'");
        view = (View)finder.findRequiredView(source, R.id.ll_study, "method \'ll_study\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_study();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_back, "method \'rl_back\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_back();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
    }
}
