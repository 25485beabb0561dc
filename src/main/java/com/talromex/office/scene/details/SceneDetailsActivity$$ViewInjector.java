/*
 * Binds the details activity's views and click handlers to a target by id: three views are stored
 * in the target's fields, two views forward debounced clicks to target methods, and reset clears
 * the three fields again.
 */
package com.talromex.office.scene.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * The type parameter lets one binder serve SceneDetailsActivity or any subclass, so the field
 * writes and method calls below compile against the subclass.
 */
public class  SceneDetailsActivity$$ViewInjector<T extends SceneDetailsActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names what the view is bound to, and the finder puts it in its
        // error when the id is not found in the source.
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");

        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'et_name' and method 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        // The library's debouncing listener drops repeat clicks that arrive while one is still
        // being handled, so quick double taps open the editor once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.et_name();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_wuxiao_sence_desc, "field 'tv_wuxiao_sence_desc'");
        target.tv_wuxiao_sence_desc = finder.castView(view, R.id.tv_wuxiao_sence_desc, "field 'tv_wuxiao_sence_desc'");

        // This view gets only a click handler and no field, which is why reset has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_remote, "method 'tv_remote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_remote();
            }
        });

    }

    @Override
    public void reset(T target) {
        // Only the fields are nulled; the click listeners stay attached to the views.
        target.recyclerView = null;
        target.et_name = null;
        target.tv_wuxiao_sence_desc = null;
    }
}
