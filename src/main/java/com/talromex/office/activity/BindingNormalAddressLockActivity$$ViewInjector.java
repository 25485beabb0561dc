package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

/**
 * Connects the views and the click handler declared in BindingNormalAddressLockActivity by id.
 * Each field name here must match a field there.
 */
public class BindingNormalAddressLockActivity$$ViewInjector<T extends com.talromex.office.activity.BindingNormalAddressLockActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Injects views annotated with ButterKnife annotations into the given target.
     *
     * @param finder The finder for fields and methods within the source of the injection.
     * @param target The target object to inject fields and methods into.
     * @param source The source of the data to be injected.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the inflated layout, so a layout
        // that drops one of these views fails at injection rather than later.
        view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");

        view = (View) finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = (EditText) finder.castView(view, R.id.et_address, "field 'et_address'");

        view = (View) finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
        target.tv_type_name = (TextView) finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");

        view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = (ImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");

        view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
        // The debouncing listener ignores taps that come in quick succession, so a fast double tap
        // calls conple once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.conple();
            }

        });

    }

    /**
     * Resets fields within a target object annotated with ButterKnife annotations.
     *
     * @param target The target of the previous injection.
     */
    @Override
    public void reset(final T target) {
        // Only the view fields are cleared; the click listener stays on tv_comple.
        target.gridview = null;
        target.et_address = null;
        target.tv_type_name = null;
        target.iv_img = null;
    }
}
