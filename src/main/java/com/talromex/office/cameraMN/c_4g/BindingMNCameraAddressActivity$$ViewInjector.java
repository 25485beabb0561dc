/*
 * Binds the address screen's views through ButterKnife: each view is looked up by resource id in
 * the given source, cast, and stored in the target's fields, and the complete button gets a click
 * handler that calls conple. reset nulls those fields again.
 */
package com.talromex.office.cameraMN.c_4g;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class BindingMNCameraAddressActivity$$ViewInjector<T extends BindingMNCameraAddressActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
        target.tv_type_name = finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
        view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
        // The complete button is not stored in a field. Only its click listener is attached, and
        // the debouncing listener collapses rapid repeated taps into a single call to conple.
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.conple();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the four view fields are cleared here; the click listener attached in inject stays
        // on its view.
        target.gridview = null;
        target.et_address = null;
        target.tv_type_name = null;
        target.iv_img = null;
    }
}
