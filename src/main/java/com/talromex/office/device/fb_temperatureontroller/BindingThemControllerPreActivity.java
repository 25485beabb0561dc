/*
 * Shows a step that comes before binding a device. startActivity packs eight strings into extras:
 * the home id and name, the gateway username, password and id, the device type, the type name and
 * the image. initView reads them back under the same keys, and the completion button passes them
 * all on to BindingDeviceActivity and then closes this screen. The keys in startActivity and
 * initView must match exactly, because a mismatched key just leaves its field null without any
 * error.
 */
package com.talromex.office.device.fb_temperatureontroller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.activity.BindingDeviceActivity;
import com.zj.public_lib.base.BaseSwipeActivity;

public class BindingThemControllerPreActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;

    /**
     * Each of these fields is copied from an intent extra in initView, and any key missing from
     * the intent leaves its field null.
     */
    private String home_id;
    private String gateway_uname;
    private String gateway_passwd;
    private String gateway_id;
    private String deviceType;
    private String type_name;
    private String home_name;
    private String img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_them_controller_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_binding_switch_pre));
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

    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Concatenating with "" turns a missing gateway_id or deviceType into the four-letter text
        // "null" rather than null, while the other strings are passed on as they are.
        BindingDeviceActivity.startActivity(this, home_id, gateway_uname, gateway_passwd, gateway_id + "", deviceType + "", type_name, home_name, img, 0x301);
        // Finishing here removes this screen from the back stack, so going back from the binding
        // screen skips over it.
        finish();
    }

    public static void startActivity(Context activity, String home_id, String gateway_uname, String gateway_passwd, String gateway_id,
                                     String deviceType, String type_name, String home_name, String img) {
        Intent intent = new Intent(activity, BindingThemControllerPreActivity.class)
                .putExtra("deviceType", deviceType)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("gateway_uname", gateway_uname)
                .putExtra("gateway_id", gateway_id)
                .putExtra("gateway_passwd", gateway_passwd)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id);
        activity.startActivity(intent);

    }
}
