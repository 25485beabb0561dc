/*
 * Binds the activity's list and grid views to its fields and wires four tappable views to its
 * matching no-argument handlers; reset clears only the two view fields.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class AllDevicesActivity$$ViewInjector<T extends AllDevicesActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these ids makes injection
     * fail instead of leaving a field null; the quoted string names the member in that failure's
     * message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.ll_camera, "method 'll_camera'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // first one, so a quick double tap on these rows starts one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ll_camera();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_batch_add, "method 'll_batch_add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ll_batch_add();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bluetooth, "method 'll_bluetooth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ll_bluetooth();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_gateway, "method 'll_gateway'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ll_gateway();
            }
        });
    }

    /**
     * Only the two injected view fields are nulled; the click listeners stay attached to their
     * views.
     */
    @Override public void reset(T target) {
        target.listview = null;
        target.gridview = null;
    }
}
