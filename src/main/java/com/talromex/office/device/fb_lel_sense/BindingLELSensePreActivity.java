/*
 * Shows a preparation screen before a device is bound. startActivity packs home, gateway and
 * device details into intent extras, and initView reads them back under the same keys. initData
 * puts a fixed drawable into the injected image view. Tapping the complete button passes the saved
 * values on to BindingDeviceActivity and closes this screen; receiving an AddDeviceEevent also
 * closes it.
 */
package com.talromex.office.device.fb_lel_sense;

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

public class BindingLELSensePreActivity extends BaseSwipeActivity {
    private String home_id;
    private String type_name;
    private String gateway_uname;
    private String gateway_passwd;
    private String gateway_id;
    private String deviceType;
    private String home_name;
    private String img;
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_lel_sense_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // Each key must match one written in startActivity; a missing extra leaves its field null.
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
        ImageLoader.display(this, R.drawable.binding_lel_pre, iv_pic);
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // If an extra was absent, gateway_id + "" and deviceType + "" pass the text "null" rather
        // than a null reference.
        BindingDeviceActivity.startActivity(this, home_id, gateway_uname, gateway_passwd, gateway_id + "", deviceType + "", type_name, home_name, img,
                1026, 43, 43);
        finish();
    }

    /**
     * Every value is stored as a string extra under the same name as its parameter, which is what
     * initView expects when it reads them.
     */
    public static void startActivity(Context mContext, String home_id, String gateway_uname, String gateway_passwd, String gateway_id, String deviceType, String type_name, String home_name, String img) {
        mContext.startActivity(new Intent(mContext, BindingLELSensePreActivity.class)
                .putExtra("deviceType", deviceType)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("gateway_uname", gateway_uname)
                .putExtra("gateway_id", gateway_id)
                .putExtra("gateway_passwd", gateway_passwd)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id));
    }


}
