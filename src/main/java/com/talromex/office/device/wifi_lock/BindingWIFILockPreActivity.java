/*
 * Shows a preparation screen before binding a WiFi lock. It reads five string extras (home and
 * device-type identifiers, their names and an image) from its launching intent. When the complete
 * button is tapped, it forwards them unchanged to DeviceConfigWifiActivity. It closes itself when
 * an AddDeviceEevent is delivered.
 */
package com.talromex.office.device.wifi_lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.event.AddDeviceEevent;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

public class BindingWIFILockPreActivity extends BaseSwipeActivity {

    private String home_id;
    private String type_name;
    private String type_id;
    private String home_name;
    private String img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_wifi_lock_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // getStringExtra yields null for any extra the caller did not set, and that null is passed
        // on unchanged.
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        type_id = getIntent().getStringExtra("type_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    /**
     * The extra keys written here must match those read in initView, because the values are
     * relayed under the same names to the next screen.
     */
    public static void startActivity(Context context,String home_id,String home_name,String type_id,String type_name,String img) {
        context.startActivity(new Intent(context, BindingWIFILockPreActivity.class).putExtra("type_id",type_id).putExtra("home_name",home_name)
                .putExtra("img",img).putExtra("type_name",type_name).putExtra("home_id",home_id));
    }
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        DeviceConfigWifiActivity.startActivity(this,home_id,home_name,type_id,type_name,img);

    }
}
