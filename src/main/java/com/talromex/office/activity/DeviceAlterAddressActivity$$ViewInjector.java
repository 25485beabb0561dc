/*
 * Connects the address screen to its layout: inject finds the grid and the address field by id,
 * casts them into the activity's fields, and makes the completion button call conple; reset clears
 * both field references.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class DeviceAlterAddressActivity$$ViewInjector<T extends com.talromex.office.activity.DeviceAlterAddressActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup, so a layout without this id makes injection fail instead of leaving
        // the field null.
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = (EditText) finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls conple once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.conple();
            }
        });
    }

    @Override public void reset(T target) {
        target.gridview = null;
        target.et_address = null;
    }
}
