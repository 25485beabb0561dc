/*
 * Binds GatewayWiredSearchActivity's three view fields and its close handler to views found in the
 * source by resource id. inject looks up each required view, casts it into the target's field, and
 * attaches a debounced listener that calls finishc. reset clears the fields and leaves the
 * listener attached.
 */
package com.talromex.office.gateway;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SearchDeviceView;

public class GatewayWiredSearchActivity$$ViewInjector<T extends GatewayWiredSearchActivity> implements ButterKnife.Injector<T> {
    public GatewayWiredSearchActivity$$ViewInjector() {
    }

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the field in its message, when the id is missing from the
        // layout.
        View view = (View)finder.findRequiredView(source, R.id.searchview, "field \'searchview\'");
        target.searchview = (SearchDeviceView)finder.castView(view, R.id.searchview, "field \'searchview\'");
        view = (View)finder.findRequiredView(source, R.id.tv_desc, "field \'tv_desc\'");
        target.tv_desc = (TextView)finder.castView(view, R.id.tv_desc, "field \'tv_desc\'");
        view = (View)finder.findRequiredView(source, R.id.tv_status, "field \'tv_status\'");
        target.tv_status = (TextView)finder.castView(view, R.id.tv_status, "field \'tv_status\'");
        // The method is named finishc, and the listener calls that method rather than the
        // activity's own finish().
        view = (View)finder.findRequiredView(source, R.id.finish, "method \'finishc\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.finishc();
            }
        });
    }

    /**
     * Only the view fields are cleared; the click listener stays on the R.id.finish view.
     */
    public void reset(T target) {
        target.searchview = null;
        target.tv_desc = null;
        target.tv_status = null;
    }
}
