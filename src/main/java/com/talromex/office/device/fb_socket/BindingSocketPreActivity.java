/*
 * This is the first step of socket binding. It receives the home and gateway details as intent
 * extras and keeps them while its layout is shown. On the completion tap it forwards them to
 * BindingDeviceActivity and closes itself.
 */
package com.talromex.office.device.fb_socket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.activity.BindingDeviceActivity;
import com.zj.public_lib.base.BaseSwipeActivity;

public class BindingSocketPreActivity extends BaseSwipeActivity {
    /**
     * Copies of the launch extras, filled in initView and read only when the completion tap
     * forwards them.
     */
    private String home_id, type_name, gateway_uname, gateway_passwd, deviceType, gateway_id, home_name, img;

    /**
     * Each argument is stored under a key matching its parameter name, the same keys initView
     * reads back; a null argument is read back as null.
     */
    public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd, String gateway_id, String deviceType, String type_name, String home_name, String img) {
        context.startActivity(new Intent(context, BindingSocketPreActivity.class)
                .putExtra("deviceType", deviceType)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("gateway_uname", gateway_uname)
                .putExtra("gateway_id", gateway_id)
                .putExtra("gateway_passwd", gateway_passwd)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_socket_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        gateway_uname = getIntent().getStringExtra("gateway_uname");
        gateway_passwd = getIntent().getStringExtra("gateway_passwd");
        deviceType = getIntent().getStringExtra("deviceType");
        gateway_id = getIntent().getStringExtra("gateway_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Concatenation turns a null gateway_id or deviceType into the text "null". finish()
        // removes this step, so going back from the next screen skips it.
        BindingDeviceActivity.startActivity(BindingSocketPreActivity.this, home_id, gateway_uname, gateway_passwd, "" + gateway_id, "" + deviceType, type_name, home_name, img, 9);
        finish();
    }
}
