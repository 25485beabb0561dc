/*
 * Binds MainActivity's views for ButterKnife. inject looks up three required views by id, casts
 * them and stores them in the target's fields. It also attaches click listeners that call
 * create_home and tv_refresh. reset clears only the three view fields, so the click listeners stay
 * on their views.
 */
package com.talromex.office;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewInjector<T extends com.talromex.office.MainActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws when an id is missing from the layout, using the quoted text to name
     * the field or method in the error.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_on_home, "field 'rl_on_home'");
        target.rl_on_home = finder.castView(view, R.id.rl_on_home, "field 'rl_on_home'");
        view = finder.findRequiredView(source, R.id.ll_no_net, "field 'll_no_net'");
        target.ll_no_net = finder.castView(view, R.id.ll_no_net, "field 'll_no_net'");
        view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
        target.navigation = finder.castView(view, R.id.navigation, "field 'navigation'");
        view = finder.findRequiredView(source, R.id.tv_create_home, "method 'create_home'");
        // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
        // rapid double tap calls create_home once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.create_home();
                }
            });
        view = finder.findRequiredView(source, R.id.tv_refresh, "method 'tv_refresh'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.tv_refresh();
                }
            });
    }

    @Override public void reset(T target) {
        target.rl_on_home = null;
        target.ll_no_net = null;
        target.navigation = null;
    }
}
