/*
 * Binds the views of HomeTabFragment through ButterKnife. inject finds four required views, stores
 * each in its field, and gives each its own debounced listener. Every one of those listeners calls
 * the target's tv_name, so the room count, position, name and arrow act as one tap target.
 * rl_home_tab is bound as a field only, and reset nulls all five fields.
 */
package com.talromex.office.fragment.deivce;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class HomeTabFragment$$ViewInjector<T extends HomeTabFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method; findRequiredView reports it if this
        // id is not found in source.
        view = finder.findRequiredView(source, R.id.tv_device_room_num, "field 'tv_device_room_num' and method 'tv_name'");
        target.tv_device_room_num = finder.castView(view, R.id.tv_device_room_num, "field 'tv_device_room_num'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_name();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'tv_name'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_name();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_name();
            }
        });

        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'tv_name'");
        target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
        // Each DebouncingOnClickListener drops a tap that arrives before the main loop re-enables
        // clicking, so a quick double tap calls tv_name once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_name();
            }
        });

        // Bound without a click listener; no tap handling is attached to the container here.
        view = finder.findRequiredView(source, R.id.rl_home_tab, "field 'rl_home_tab'");
        target.rl_home_tab = finder.castView(view, R.id.rl_home_tab, "field 'rl_home_tab'");
    }

    @Override
    public void reset(T target) {
        target.tv_device_room_num = null;
        target.tv_num = null;
        target.tv_name = null;
        target.iv_arrow = null;
        target.rl_home_tab = null;
    }
}
