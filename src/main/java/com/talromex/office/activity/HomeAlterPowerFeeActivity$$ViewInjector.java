/*
 * Binds HomeAlterPowerFeeActivity's views: inject finds the fee input by id and stores it in
 * target.et_name, then makes taps on tv_comple call target.conple through a debouncing listener,
 * and reset clears et_name.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class HomeAlterPowerFeeActivity$$ViewInjector<T extends HomeAlterPowerFeeActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in source, so the layout must hold both views.
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.conple();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.et_name = null;
    }
}
