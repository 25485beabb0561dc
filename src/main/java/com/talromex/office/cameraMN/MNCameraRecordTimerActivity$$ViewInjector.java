/*
 * Binds the record-timer screen's views into an MNCameraRecordTimerActivity through ButterKnife's
 * Finder. inject looks up each required view by resource id, casts it into the matching field of
 * the target, and routes clicks on the completion view to target.tv_comple. reset clears the four
 * view fields. inject has to run before the activity reads any of those fields.
 */
package com.talromex.office.cameraMN;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.liangmutian.mypicker.TimePickerView1;
import com.talromex.office.R;

public class MNCameraRecordTimerActivity$$ViewInjector<T extends MNCameraRecordTimerActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not found in source,
        // so a layout lacking any of these views stops injection instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.timepickerview1, "field 'timepickerview1'");
        target.timepickerview1 = finder.castView(view, R.id.timepickerview1, "field 'timepickerview1'");
        view = finder.findRequiredView(source, R.id.timepickerview2, "field 'timepickerview2'");
        target.timepickerview2 = finder.castView(view, R.id.timepickerview2, "field 'timepickerview2'");
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
        // The debouncing listener collapses rapid repeated taps into a single tv_comple call, so
        // one burst of taps does not send the save request several times.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.tv_comple();
                    }
                });
    }

    /**
     * Only the four field bindings are cleared; the click listener stays attached to the tv_comple
     * view itself.
     */
    @Override public void reset(T target) {
        target.gridview = null;
        target.checkbox = null;
        target.timepickerview1 = null;
        target.timepickerview2 = null;
    }
}
