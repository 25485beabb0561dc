/*
 * Binds DeviceStudyTVActivity's views: it looks up the required RecyclerView and stores it in the
 * target's recyclerview field. It also attaches debounced click listeners to the study and back
 * views, and these call the activity's ll_study and rl_back methods. reset clears only the
 * RecyclerView field.
 */
package com.talromex.office.device.fb_tv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class DeviceStudyTVActivity$$ViewInjector<T extends com.talromex.office.device.fb_tv.DeviceStudyTVActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");

        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");

        // The string passed here only labels the error when the view is absent. The listener calls
        // target.ll_study by name, so renaming that method means changing this call as well.
        view = finder.findRequiredView(source, R.id.ll_study, "method 'll_study'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.ll_study();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.rl_back();
                    }
                });
    }

    @Override
    public void reset(T target) {

        target.recyclerview = null;

    }
}
