/*
 * Shows a preparation screen before a device is bound. startActivity packs gateway, home and
 * device details into intent extras, initView reads them back into fields, and initData only
 * displays a fixed drawable. Tapping tv_comple passes the same values on to BindingDeviceActivity
 * and closes this screen, and an AddDeviceEevent from the event bus also closes it.
 */
package com.talromex.office.device.fb_pm25_sensor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.activity.BindingDeviceActivity;
import com.talromex.office.event.AddDeviceEevent;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

public class BindingPM25SensePreActivity extends BaseSwipeActivity {
    private String home_id;
    private String type_name;
    private String gateway_uname;
    private String gateway_passwd;
    private String deviceType;
    private String gateway_id;
    private String home_name;
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    private String img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_pm25_sense_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");

        // Each key must match the one used in startActivity; an extra that was never put yields
        // null.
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
    protected void initData(Bundle savedInstanceState) {
        ImageLoader.display(this, R.drawable.pm25_pr, iv_pic);
    }

    /**
     * Parameter order differs from the order of the putExtra calls, so callers must pass values in
     * signature order; img is only carried on to BindingDeviceActivity and is not displayed here.
     */
    public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd, String gateway_id, String deviceType, String type_name, String home_name, String img) {
        context.startActivity(new Intent(context, BindingPM25SensePreActivity.class)
                .putExtra("deviceType", deviceType)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("gateway_uname", gateway_uname)
                .putExtra("gateway_id", gateway_id)
                .putExtra("gateway_passwd", gateway_passwd)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id));
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Appending an empty string turns gateway_id and deviceType into text, and a null value
        // into the string "null".
        BindingDeviceActivity.startActivity(this, home_id, gateway_uname, gateway_passwd, gateway_id + "", deviceType + "", type_name, home_name, img, 777);
        finish();
    }

    /**
     * Any posted AddDeviceEevent closes this screen; the event's contents are not read.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }
}
