/*
 * Binds the room-management screen's views and click handlers onto a HomeRoomManageActivity
 * instance. inject fills the recyclerview field and routes taps on the cancel and complete views
 * to their methods, and reset clears the field afterwards.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class HomeRoomManageActivity$$ViewInjector<T extends HomeRoomManageActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These are required lookups, so a layout missing any of these ids makes injection fail
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
        // The debouncing listener drops rapid repeat taps, so each burst calls tv_cancel only
        // once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
        @Override public void doClick(
        View p0
        ) {
        target.tv_cancel();
        }
        });
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'tv_comple'");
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
 * Only the field is cleared; the click listeners stay attached to their views.
 */
@Override public void reset(T target) {
        target.recyclerview = null;
        }
        }
