/*
 * A setup step in binding a switch. startActivity packs gateway, home and device-type strings into
 * Intent extras, and initView reads them back under the same keys. initData shows a fixed
 * instruction picture. Tapping the complete button passes every value on to BindingDeviceActivity,
 * with 2 as the final argument, and then closes this screen.
 */
package com.talromex.office.device.fb_switch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.activity.BindingDeviceActivity;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

public class BindingSwitchPreActivity extends BaseSwipeActivity {


    private String gateway_passwd;
    private String gateway_uname;
    private String home_id;

    private String type_name;

    private String gateway_id;
    private String deviceType;

    private String home_name;

    private String img;
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_switch_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_binding_switch_pre));
        // getStringExtra returns null for any key the caller left out; these values are only
        // passed on and are not checked here.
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
        // The picture is a bundled drawable, not the img extra; img is only forwarded.
        ImageLoader.display(this, R.drawable.binding_switch_pre, iv_pic);
    }

    /**
     * Reached through the injector's debounced listener. The + "" on gateway_id and deviceType
     * yields a String, so a null extra arrives as the text "null" rather than as null.
     */
    @OnClick(R.id.tv_comple)
    public void tv_comple() {


        //下一步 开始自动添加设备
        BindingDeviceActivity.startActivity(this, home_id, gateway_uname, gateway_passwd, gateway_id + "", deviceType + "", type_name, home_name,img, 2);
        // Finishing removes this step from the back stack, so Back from the binding screen does
        // not return here.
        finish();
    }

    /**
     * These keys must match the ones initView reads; a key misspelled on either side arrives as
     * null.
     */
    public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd, String gateway_id, String deviceType, String type_name, String home_name,String img) {
        context.startActivity(new Intent(context, BindingSwitchPreActivity.class)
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
