/*
 * Preparation step shown before a lock is bound. It receives home and gateway details as intent
 * extras and shows a fixed lock picture. When the completion view is tapped, it passes all of
 * those details to BindingDeviceActivity with the constant 10 and then closes itself. The static
 * startActivity packs the extras under the same keys that initView reads back, so the two must
 * stay in sync.
 */
package com.talromex.office.device.fb_lock;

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

public class BindingLockPreActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_pic)
    ImageView iv_pic;

    /**
     * Each of these fields holds an intent extra that is passed on unchanged when the user taps to
     * continue.
     */
    private String home_id;
    private String type_name;
    private String gateway_uname;
    private String gateway_passwd;
    private String deviceType;
    private String gateway_id;
    private String home_name;
    private String img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_lock_pre;
    }


    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // Extras are read without checks, so any key the caller did not supply leaves its field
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
        // The picture is a fixed drawable, not the img extra; img is only forwarded.
        ImageLoader.display(this,R.drawable.icon_lock_pre_pic,iv_pic);
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // The + "" turns a null gateway_id or deviceType into the text "null" instead of passing
        // null.
        BindingDeviceActivity.startActivity(this,  home_id, gateway_uname,
                gateway_passwd, gateway_id + "", deviceType + "",
                type_name, home_name, img, 10);
        // Closing here takes this screen off the back stack, so pressing back from the binding
        // screen does not return to it.
        finish();
    }


    /**
     * Every key written here must match a key read in initView, or that field arrives null.
     */
    public static void startActivity(Context context,String home_id,String gateway_uname,
                                     String gateway_passwd,String gateway_id,String deviceType, String type_name,String home_name,String img) {
        context.startActivity(new Intent(context,BindingLockPreActivity.class).
                putExtra("deviceType",deviceType).putExtra("home_name",home_name).
                putExtra("img",img).putExtra("gateway_uname",gateway_uname).putExtra("gateway_id",gateway_id).
                putExtra("gateway_passwd",gateway_passwd).
                putExtra("type_name",type_name).putExtra("home_id",home_id));
    }


}
