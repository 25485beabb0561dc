/*
 * Wires eleven views of MyDeviceActivity's layout to its fields through ButterKnife. Each id is
 * looked up as required and cast to the field's declared type, which covers two image views, six
 * text views, two SwitchButtons and one LinearLayout. No click listeners are attached here. reset
 * nulls all eleven fields, so they must not be read after it runs.
 */
package com.talromex.office.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MyDeviceActivity$$ViewInjector<T extends MyDeviceActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so injection
        // stops at the first missing id and the fields after it are left unset.
        view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
        target.iv_device_pic = finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
        view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
        target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
        view = finder.findRequiredView(source, R.id.tv_device_status, "field 'tv_device_status'");
        target.tv_device_status = finder.castView(view, R.id.tv_device_status, "field 'tv_device_status'");
        view = finder.findRequiredView(source, R.id.tb_run, "field 'tb_run'");
        // castView fails if the view at tb_run is not a SwitchButton, and tb_info_setting is
        // checked the same way below.
        target.tb_run = finder.castView(view, R.id.tb_run, "field 'tb_run'");
        view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
        target.tv_device_address = finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
        view = finder.findRequiredView(source, R.id.tv_lable_name, "field 'tv_lable_name'");
        target.tv_lable_name = finder.castView(view, R.id.tv_lable_name, "field 'tv_lable_name'");
        view = finder.findRequiredView(source, R.id.iv_device_icon, "field 'iv_device_icon'");
        target.iv_device_icon = finder.castView(view, R.id.iv_device_icon, "field 'iv_device_icon'");
        view = finder.findRequiredView(source, R.id.tb_info_setting, "field 'tb_info_setting'");
        target.tb_info_setting = finder.castView(view, R.id.tb_info_setting, "field 'tb_info_setting'");
        view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
        target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_details, "field 'tv_details'");
        target.tv_details = finder.castView(view, R.id.tv_details, "field 'tv_details'");
    }

    /**
     * Clears the same eleven fields that inject sets, releasing the activity's hold on the views.
     */
    @Override
    public void reset(T target) {
        target.iv_device_pic = null;
        target.tv_device_name = null;
        target.tv_device_status = null;
        target.tb_run = null;
        target.tv_device_address = null;
        target.tv_lable_name = null;
        target.iv_device_icon = null;
        target.tb_info_setting = null;
        target.ll_add = null;
        target.tv_title = null;
        target.tv_details = null;
    }
}
