/*
 * Binds the PM2.5 settings screen to its layout. inject looks up each required view by id on the
 * source, casts it to the target field's type and stores it in that field. It then attaches
 * debouncing click listeners to five rows, each calling the matching method on the target. reset
 * sets only the view fields back to null and leaves the click listeners attached to their views.
 */
package com.talromex.office.device.fb_pm25_sensor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The type parameter lets the same binder fill the activity or any subclass of it, since only
 * fields and methods declared on FbPM25SenseSettingActivity are touched.
 */
public class FbPM25SenseSettingActivity$$ViewInjector<T extends FbPM25SenseSettingActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is needed only long enough to
        // cast it or give it a listener.
        View view;
        // findRequiredView fails with an error naming the quoted field when the layout has no view
        // with this id, so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.iv_device_pic, "field 'iv_device_pic'");
        // castView checks the found view against the declared type of the field, such as ImageView
        // here, and the quoted text names the field in its error message.
        target.iv_device_pic = finder.castView(view, R.id.iv_device_pic, "field 'iv_device_pic'");
        view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
        target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
        view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tv_device_address'");
        target.tv_device_address = finder.castView(view, R.id.tv_device_address, "field 'tv_device_address'");
        view = finder.findRequiredView(source, R.id.iv_ele, "field 'iv_ele'");
        target.iv_ele = finder.castView(view, R.id.iv_ele, "field 'iv_ele'");
        view = finder.findRequiredView(source, R.id.tv_ele_value, "field 'tv_ele_value'");
        target.tv_ele_value = finder.castView(view, R.id.tv_ele_value, "field 'tv_ele_value'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
        target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
        view = finder.findRequiredView(source, R.id.tb_setting, "field 'tb_setting'");
        target.tb_setting = finder.castView(view, R.id.tb_setting, "field 'tb_setting'");
        view = finder.findRequiredView(source, R.id.tv_pm25, "field 'tv_pm25'");
        target.tv_pm25 = finder.castView(view, R.id.tv_pm25, "field 'tv_pm25'");
        view = finder.findRequiredView(source, R.id.tv_pm10, "field 'tv_pm10'");
        target.tv_pm10 = finder.castView(view, R.id.tv_pm10, "field 'tv_pm10'");
        view = finder.findRequiredView(source, R.id.tv_pm1_0, "field 'tv_pm1_0'");
        target.tv_pm1_0 = finder.castView(view, R.id.tv_pm1_0, "field 'tv_pm1_0'");
        view = finder.findRequiredView(source, R.id.tv_temp, "field 'tv_temp'");
        target.tv_temp = finder.castView(view, R.id.tv_temp, "field 'tv_temp'");
        view = finder.findRequiredView(source, R.id.tv_humidity, "field 'tv_humidity'");
        target.tv_humidity = finder.castView(view, R.id.tv_humidity, "field 'tv_humidity'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_snid, "field 'tv_snid'");
        target.tv_snid = finder.castView(view, R.id.tv_snid, "field 'tv_snid'");
        // From here the views are not stored in fields; each lookup only gets a click listener,
        // and the quoted text names the target method instead of a field.
        view = finder.findRequiredView(source, R.id.rl_ele_record, "method 'rl_ele_record'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.rl_ele_record();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.rl_address();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_name, "method 'rl_name'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.rl_name();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_alarm_record, "method 'rl_alarm_record'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.rl_alarm_record();
                    }
                });
        // The view id tv_remote is wired to remoteDelete, so the id and the method name differ
        // here, unlike the other rows.
        view = finder.findRequiredView(source, R.id.tv_remote, "method 'remoteDelete'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.remoteDelete();
                    }
                });
    }

    /**
     * Only the fifteen fields assigned in inject are cleared, and in the same order; the five
     * click rows were never stored in fields, so there is nothing to clear for them.
     */
    @Override public void reset(T target) {
        target.iv_device_pic = null;
        target.tv_device_name = null;
        target.tv_device_address = null;
        target.iv_ele = null;
        target.tv_ele_value = null;
        target.tv_address = null;
        target.tv_online = null;
        target.tb_setting = null;
        target.tv_pm25 = null;
        target.tv_pm10 = null;
        target.tv_pm1_0 = null;
        target.tv_temp = null;
        target.tv_humidity = null;
        target.tv_name = null;
        target.tv_snid = null;
    }
}
