/*
 * Shows a preparation step before a curtain switch is bound. startActivity packs home, gateway and
 * device details into the launch intent, and initView copies them back into fields. initData shows
 * a bundled illustration. A tap on the completion button passes the same values on to
 * BindingDeviceActivity and closes this screen. The extra keys written in startActivity must match
 * the keys read in initView.
 */
package com.talromex.office.device.fb_curtain_control;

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

/**
 * 窗帘开关设备绑定前准备
 */
public class BindingCurtainControlPreActivity extends BaseSwipeActivity {

    /**
     * These fields hold the launch extras unchanged and are only passed on; any extra that is
     * missing is null.
     */
    private String home_id;
    private String type_name;
    private String gateway_uname ;
    private String gateway_passwd;
    private String gateway_id;
    private String deviceType;
    private String home_name;
    private String img;

    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_curtain_switch_control_pre;
    }

    @Override
    protected void initView() {

        initTopBarForLeft("绑定设备准备");

        // Each key here must equal the one used in startActivity, or the value silently arrives as
        // null.
        home_id =getIntent().getStringExtra("home_id");
        type_name=getIntent().getStringExtra("type_name");
        gateway_uname =getIntent().getStringExtra("gateway_uname");
        gateway_passwd =getIntent().getStringExtra("gateway_passwd");
        deviceType =getIntent().getStringExtra("deviceType");
        gateway_id =getIntent().getStringExtra("gateway_id");
        home_name =getIntent().getStringExtra("home_name");
        img =getIntent().getStringExtra("img");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The picture comes from a fixed drawable; the img extra is not used for display and is
        // only forwarded.
        ImageLoader.display(this,R.drawable.curtain_switch_pr,iv_pic);


    }
    @OnClick(R.id.tv_comple)
    public void tv_comple(){
        // Concatenating with "" turns a null gateway_id or deviceType into the text "null"; the
        // other strings are passed through as they are.
        BindingDeviceActivity.startActivity(this,home_id,gateway_uname,gateway_passwd,""+gateway_id,""+deviceType,type_name,home_name,img,514);
        // Finishing removes this step from the back stack, so going back from the binding screen
        // skips it.
        finish();

    }


    /**
     * The device type, gateway credentials and home details all travel as string extras of the
     * intent.
     */
    public static void startActivity(Context context, String home_id,String gateway_uname,String gateway_passwd,String gateway_id,String deviceType,String type_name,String home_name,String img
    ) {
        context.startActivity(new Intent(context, BindingCurtainControlPreActivity.class)
                .putExtra("deviceType",deviceType)
                .putExtra("home_name",home_name)
                .putExtra("img",img)
                .putExtra("gateway_uname",gateway_uname)
                .putExtra("gateway_id",gateway_id)
                .putExtra("gateway_passwd",gateway_passwd)
                .putExtra("type_name",type_name)
                .putExtra("home_id",home_id)
        );
    }
}
