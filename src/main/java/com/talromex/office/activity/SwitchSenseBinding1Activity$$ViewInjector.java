/*
 * Wires the views and the confirm button of SwitchSenseBinding1Activity from its layout. inject
 * looks up each required id in the given source and casts it onto the matching field. It then
 * binds the tv_comple click to the activity's conple method. reset later clears those fields; it
 * does not remove the click listener.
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

public class SwitchSenseBinding1Activity$$ViewInjector<T extends com.talromex.office.activity.SwitchSenseBinding1Activity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup, so the layout must contain R.id.gridview, and the quoted description
        // names the field in any failure message.
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
        view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
        target.tv_type_name = finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        // The lookup's description names the method, since this id only feeds a click listener and
        // no field.
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
        // DebouncingOnClickListener drops a second click arriving right after the first, so a
        // quick double tap does not call conple twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.conple();
            }
        });
    }

    /**
     * Only the five view fields are nulled; the listener set on tv_comple stays on the view.
     */
    @Override
    public void reset(T target) {
        target.gridview = null;
        target.et_address = null;
        target.iv_img = null;
        target.tv_type_name = null;
        target.tv_num = null;
    }
}
