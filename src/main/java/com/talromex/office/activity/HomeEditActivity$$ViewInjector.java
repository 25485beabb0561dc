/*
 * Binds the views of HomeEditActivity's layout to its fields and connects its clickable rows and
 * buttons to its handler methods. inject runs once with a finder and a source to search. Each
 * lookup either stores the view in a field, attaches a click listener, or does both for the exit
 * entry. reset later clears the stored field references. It leaves the listeners on the views.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.zj.public_lib.view.ScrollListView;

/**
 * Binds views for HomeEditActivity or a subclass of it. The type parameter lets the fields and
 * handler methods be reached on target without a cast.
 */
public class HomeEditActivity$$ViewInjector<T extends HomeEditActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each view in turn. Each lookup overwrites it before the view is used.
        View view;
        // findRequiredView fails, naming the quoted field, if the layout has no view with this id.
        // castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.listview_mem, "field 'listview_mem'");
        target.listview_mem = finder.castView(view, R.id.listview_mem, "field 'listview_mem'");
        view = finder.findRequiredView(source, R.id.tv_home_name, "field 'tv_home_name'");
        target.tv_home_name = finder.castView(view, R.id.tv_home_name, "field 'tv_home_name'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_room_num, "field 'tv_room_num'");
        target.tv_room_num = finder.castView(view, R.id.tv_room_num, "field 'tv_room_num'");
        // This view is both stored as a field and given a click handler, so its description names
        // both.
        view = finder.findRequiredView(source, R.id.tv_exit_home, "field 'tv_exit_home' and method 'exitHome'");
        target.tv_exit_home = finder.castView(view, R.id.tv_exit_home, "field 'tv_exit_home'");
        // The listener calls back into the activity. A second click that arrives too soon after
        // the first is dropped by the debouncing base class and does not reach exitHome.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.exitHome();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_power_face, "field 'tv_power_face'");
        target.tv_power_face = finder.castView(view, R.id.tv_power_face, "field 'tv_power_face'");
        view = finder.findRequiredView(source, R.id.ll_home_create, "field 'll_home_create'");
        target.ll_home_create = finder.castView(view, R.id.ll_home_create, "field 'll_home_create'");
        // From here to the end, the views are only looked up to attach handlers. No reference to
        // them is kept on target, which is why reset never touches them.
        view = finder.findRequiredView(source, R.id.ll_name, "method 'll_name'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.ll_name();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_address, "method 'll_address'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.ll_address();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_power_face, "method 'll_power_face'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.ll_power_face();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_wall, "method 'll_wall'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.ll_wall();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_room, "method 'll_room'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.ll_room();
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_add_member, "method 'iv_add_member'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.iv_add_member();
                    }
                });
        // The handler name differs from the id here: the tv_remote_home view calls remote_home.
        view = finder.findRequiredView(source, R.id.tv_remote_home, "method 'remote_home'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.remote_home();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_home_transfer, "method 'tv_home_transfer'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.tv_home_transfer();
                    }
                });
    }

    /**
     * Clears only the seven stored view fields. Listeners already set on the views stay attached.
     */
    @Override public void reset(T target) {
        target.listview_mem = null;
        target.tv_home_name = null;
        target.tv_address = null;
        target.tv_room_num = null;
        target.tv_exit_home = null;
        target.tv_power_face = null;
        target.ll_home_create = null;
    }
}
