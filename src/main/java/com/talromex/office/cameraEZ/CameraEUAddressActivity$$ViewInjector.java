/*
 * Binds the address screen's views and clicks onto a CameraEUAddressActivity. inject looks up each
 * required view by id and casts the grid and text field into the target's fields. It then attaches
 * debounced click listeners to the preview and complete buttons, which call tv_preview and conple
 * on the target. reset clears only the two field bindings.
 */
package com.talromex.office.cameraEZ;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class CameraEUAddressActivity$$ViewInjector<T extends CameraEUAddressActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error when the id is absent from the layout, and the
        // description string names the member in that error.
        view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = (View) finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = (View) finder.findRequiredView(source, R.id.tv_preview, "method 'tv_preview'");
        // The debouncing listener suppresses repeated rapid taps, so one burst of clicks reaches
        // tv_preview once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.tv_preview();
            }
        });
        // The complete button has no field of its own; it is looked up only to attach the click
        // that calls conple.
        view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.conple();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only fields are nulled here; the listeners set in inject stay attached to their views.
        target.gridview = null;
        target.et_address = null;
    }
}
