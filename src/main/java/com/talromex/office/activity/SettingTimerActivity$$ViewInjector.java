/*
 * Binds the timer-setting screen's views to the activity's fields and wires its click handlers, as
 * the ButterKnife injector for SettingTimerActivity. inject looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. For clickable ids it also
 * attaches a debouncing listener that calls the target method with the same name. reset clears the
 * stored view fields. inject has to run before the activity reads any of these fields, because
 * until then they are null.
 */
package com.talromex.office.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.liangmutian.mypicker.TimePickerView;
import com.talromex.office.R;
import com.talromex.office.view.My1Scrollview;

/**
 * The type bound lets inject write SettingTimerActivity's package-visible fields and call its
 * click methods directly. Those members must therefore stay non-private and in this package.
 */
public class SettingTimerActivity$$ViewInjector<T extends com.talromex.office.activity.SettingTimerActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and the description
        // string names the field in that error. castView likewise reports a view of the wrong type
        // instead of failing with a bare cast error.
        view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = (My1Scrollview) finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = (View) finder.findRequiredView(source, R.id.timepickerview, "field 'timepickerview'");
        target.timepickerview = (TimePickerView) finder.castView(view, R.id.timepickerview, "field 'timepickerview'");
        view = (View) finder.findRequiredView(source, R.id.day, "field 'day' and method 'day'");
        target.day = (TextView) finder.castView(view, R.id.day, "field 'day'");
        // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap fires the
        // handler once and toggles the view once instead of twice.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.day();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.one, "field 'one' and method 'one'");
        target.one = (TextView) finder.castView(view, R.id.one, "field 'one'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.one();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.two, "field 'two' and method 'two'");
        target.two = (TextView) finder.castView(view, R.id.two, "field 'two'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.two();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.three, "field 'three' and method 'three'");
        target.three = (TextView) finder.castView(view, R.id.three, "field 'three'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.three();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.four, "field 'four' and method 'four'");
        target.four = (TextView) finder.castView(view, R.id.four, "field 'four'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.four();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.five, "field 'five' and method 'five'");
        target.five = (TextView) finder.castView(view, R.id.five, "field 'five'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.five();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.six, "field 'six' and method 'six'");
        target.six = (TextView) finder.castView(view, R.id.six, "field 'six'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.six();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // tv_comple has a click handler but no field. It is looked up only to attach the listener,
        // so reset has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.tv_comple();
                }
            });
    }

    /**
     * Nulls every bound field. The click listeners attached in inject are not removed from the
     * views, and each one still holds the target.
     */
    @Override public void reset(T target) {
        target.scrollview = null;
        target.timepickerview = null;
        target.day = null;
        target.one = null;
        target.two = null;
        target.three = null;
        target.four = null;
        target.five = null;
        target.six = null;
        target.recyclerview = null;
    }
}
