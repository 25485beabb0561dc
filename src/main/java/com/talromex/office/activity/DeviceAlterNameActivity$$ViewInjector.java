/*
 * Connects the rename screen to its layout: inject binds the name field by id and makes the
 * completion button call conple through a debounced listener; reset clears the field reference.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class DeviceAlterNameActivity$$ViewInjector<T extends com.talromex.office.activity.DeviceAlterNameActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
        // This button is looked up only to attach the click handler and is kept in no field.
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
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
        target.et_name = null;
    }
}
