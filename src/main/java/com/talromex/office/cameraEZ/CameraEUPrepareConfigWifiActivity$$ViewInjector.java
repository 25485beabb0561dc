/*
 * Binds the Wi-Fi preparation screen's views and clicks onto a CameraEUPrepareConfigWifiActivity.
 * inject fills four view fields by id and attaches debounced clicks that call seePassword and
 * tv_next. reset clears those four fields.
 */
package com.talromex.office.cameraEZ;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.office.R;

public class CameraEUPrepareConfigWifiActivity$$ViewInjector<T extends CameraEUPrepareConfigWifiActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_wifi_name, "field 'et_wifi_name'");
        target.et_wifi_name = finder.castView(view, R.id.et_wifi_name, "field 'et_wifi_name'");
        view = (View) finder.findRequiredView(source, R.id.et_wifi_password, "field 'et_wifi_password'");
        target.et_wifi_password = finder.castView(view, R.id.et_wifi_password, "field 'et_wifi_password'");
        // The eye icon is both a field and a click target, so one lookup serves both, and the
        // description names the field and the method.
        view = (View) finder.findRequiredView(source, R.id.iv_see_password, "field 'iv_see_password' and method 'seePassword'");
        target.iv_see_password = finder.castView(view, R.id.iv_see_password, "field 'iv_see_password'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps toggles the
        // password's visibility once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.seePassword();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.recyclerview_wifi, "field 'recyclerview_wifi'");
        target.recyclerview_wifi = finder.castView(view, R.id.recyclerview_wifi, "field 'recyclerview_wifi'");
        // The next button is only a click target; no field is stored for it.
        view = (View) finder.findRequiredView(source, R.id.tv_next, "method 'tv_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.tv_next();
            }
        });
    }

    @Override
    public void reset(T target) {
        // reset nulls all four field bindings but leaves the click listeners attached to their
        // views.
        target.et_wifi_name = null;
        target.et_wifi_password = null;
        target.iv_see_password = null;
        target.recyclerview_wifi = null;
    }
}
