/*
 * Binds the recyclerview field of a SelectCameraDeviceActivity to the view with id recyclerview on
 * inject, and sets the field back to null on reset.
 */
package com.talromex.office.autoSence.cameraTask;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.office.R;

public class SelectCameraDeviceActivity$$ViewInjector<T extends SelectCameraDeviceActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description if the layout has no
        // recyclerview id, so a missing view surfaces at binding time.
        View view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
    }
}
