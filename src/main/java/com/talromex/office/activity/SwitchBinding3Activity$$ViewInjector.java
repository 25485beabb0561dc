/*
 * Connects SwitchBinding3Activity's fields to the views of its layout and later releases them.
 * inject looks up each required view by id through the Finder, casts it to the field's type and
 * stores it on the target. The tv_comple view is not stored; it only gets a click listener that
 * calls target.conple(). reset sets every stored view field back to null.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SwitchBinding3Activity$$ViewInjector<T extends com.talromex.office.activity.SwitchBinding3Activity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // In ButterKnife, findRequiredView throws when the id is absent, and castView throws when
        // the view is of the wrong type; the quoted text names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
        view = (View) finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = (EditText) finder.castView(view, R.id.et_address, "field 'et_address'");
        view = (View) finder.findRequiredView(source, R.id.et_device_name, "field 'et_device_name'");
        target.et_device_name = (EditText) finder.castView(view, R.id.et_device_name, "field 'et_device_name'");
        view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = (ImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");
        view = (View) finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
        target.tv_type_name = (TextView) finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = (TextView) finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = (View) finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
        target.btn_switch = (SwitchButton) finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
        // The listener is a DebouncingOnClickListener, so a rapid second tap is dropped rather
        // than starting a second conple submission.
        view = (View) finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.conple();
            }
        });
    }

    /**
     * Only the seven stored view fields are cleared; the click listener set on tv_comple stays on
     * that view.
     */
    public void reset(T target) {
        target.gridview = null;
        target.et_address = null;
        target.et_device_name = null;
        target.iv_img = null;
        target.tv_type_name = null;
        target.tv_num = null;
        target.btn_switch = null;
    }
}
