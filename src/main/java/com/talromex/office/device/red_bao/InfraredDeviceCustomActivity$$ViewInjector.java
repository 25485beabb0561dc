package com.talromex.office.device.red_bao;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

/**
 * View injector for {@link InfraredDeviceCustomActivity}
 */
public class InfraredDeviceCustomActivity$$ViewInjector<T extends InfraredDeviceCustomActivity> implements ButterKnife.Injector<T> {

    /**
     * Injects views into the target activity
     *
     * @param finder field finder utility
     * @param target target activity
     * @param source the source, can be the activity, dialog, or view
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails if the layout has no recyclerview id, so the activity never runs
        // with a null list view.
        View Recyclerview = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(Recyclerview, R.id.recyclerview, "field 'recyclerview'");

    }

    /**
     * Resets views of the target activity
     *
     * @param target target activity
     */
    @Override
    public void reset(T target) {

        // Clearing the reference lets the destroyed view hierarchy be released.
        target.recyclerview = null;

    }

}
