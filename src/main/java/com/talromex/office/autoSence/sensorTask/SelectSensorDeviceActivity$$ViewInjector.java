/*
 * Binds the activity's RecyclerView field to the view with id recyclerview during injection, and
 * clears it again on reset. findRequiredView makes the lookup mandatory, and castView converts the
 * found view to RecyclerView.
 */
package com.talromex.office.autoSence.sensorTask;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SelectSensorDeviceActivity$$ViewInjector<T extends SelectSensorDeviceActivity> implements ButterKnife.Injector<T> {


    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
    }
}
