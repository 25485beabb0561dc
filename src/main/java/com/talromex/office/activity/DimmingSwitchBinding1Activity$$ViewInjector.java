/*
 * Binds the address grid, the address and name inputs, the type image and label, the count text
 * and the on/off switch onto the activity. It also sends debounced clicks on the completion view
 * to the activity's conple method. reset clears the stored references.
 */
package com.talromex.office.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class DimmingSwitchBinding1Activity$$ViewInjector<T extends DimmingSwitchBinding1Activity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.et_device_name, "field 'et_device_name'");
        target.et_device_name = finder.castView(view, R.id.et_device_name, "field 'et_device_name'");
        view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
        view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
        target.tv_type_name = finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
        target.btn_switch = finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
        // The completion view gets only a click binding and no field, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.tv_comple, "method 'conple'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View view) {
                target.conple();
            }
        });
    }

    /**
     * Nulls exactly the seven fields that inject assigned.
     */
    @Override public void reset(T target) {
        target.gridview = null;
        target.et_address = null;
        target.et_device_name = null;
        target.iv_img = null;
        target.tv_type_name = null;
        target.tv_num = null;
        target.btn_switch = null;
    }
}
