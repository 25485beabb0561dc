/*
 * Binds the projector study screen's views for ButterKnife. inject finds the recycler view by id
 * and stores it in the activity's field. It then attaches click listeners to the study and back
 * views, which call the activity's ll_study and rl_back. reset clears only the recycler view field
 * and leaves the listeners on their views.
 */
package com.talromex.office.device.fb_projector;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class DeviceStudyPorjectorActivity$$ViewInjector<T extends DeviceStudyPorjectorActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an error naming the field or method when the id is not in the
        // layout, so each bound id must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.ll_study, "method 'll_study'");
        // DebouncingOnClickListener drops a click that comes too soon after another, so a fast
        // double tap starts one study round, not two.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.ll_study();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.rl_back();
                    }
                });
    }

    @Override public void reset(T target) {
        target.recyclerview = null;
    }
}
