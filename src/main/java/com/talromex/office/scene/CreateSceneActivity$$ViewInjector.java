/*
 * Binds the views and click handlers declared on CreateSceneActivity: each view is looked up by id
 * in the source through the Finder and cast to the type of the target's field. inject must run
 * before the activity reads these fields, and reset sets the four field references back to null.
 */
package com.talromex.office.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.talromex.office.view.SlideButton;

public  class CreateSceneActivity$$ViewInjector<T extends CreateSceneActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is not in the source, so
        // each of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.et_scene_name, "field 'et_scene_name'");
        target.et_scene_name = finder.castView(view, R.id.et_scene_name, "field 'et_scene_name'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        // The same view serves as the iv_icon field and as a click target.
        // DebouncingOnClickListener ignores a repeat click that comes before the pending one is
        // cleared, so a double tap opens the icon picker once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.iv_icon();
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
        target.btn_switch = finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
        // iv_select_device has only a click binding and no field, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.iv_select_device, "method 'iv_select_device'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.iv_select_device();
                    }
                });
    }

    /**
     * Only the four injected fields are cleared; the click listeners stay attached to their views.
     */
    @Override public void reset(T target) {
        target.recyclerview = null;
        target.et_scene_name = null;
        target.iv_icon = null;
        target.btn_switch = null;
    }
}
