/*
 * Shows a preparation step before a door sensor is bound. initView copies eight intent extras into
 * fields, initData shows a fixed image, and the complete button passes those values on to
 * BindingDeviceActivity and then closes this screen. The static startActivity writes the same
 * eight keys that initView reads, so key names must be changed in both places together. An
 * AddDeviceEevent from the event bus also finishes the screen.
 */
package com.talromex.office.device.fb_door_sense;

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

public class BindingDoorSensePreActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    private String gateway_uname;
    private String gateway_passwd;
    private String deviceType;
    private String type_name;
    private String gateway_id;
    private String home_name;
    private String img;
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_door_sense_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // Each extra is null if the caller did not supply it, and no default is set.
        home_id=getIntent().getStringExtra("home_id");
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
        ImageLoader.display(this, R.drawable.binding_door_pr, iv_pic);

    }


    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }
    @OnClick(R.id.tv_comple)
    public void tv_comple(){
        // Appending "" to gateway_id or deviceType turns a null value into the text "null". The
        // trailing numbers are passed through as fixed constants.
        BindingDeviceActivity.startActivity(this,home_id,gateway_uname,gateway_passwd,gateway_id+"",deviceType+"",type_name,home_name,img,1026,21,21);
        // Finishing here takes this screen off the back stack, so pressing back from the binding
        // screen goes past it.
        finish();
    }

    public static void startActivity(Context context,String home_id, String gateway_uname,String gateway_passwd,String gateway_id,String deviceType,String type_name,String home_name,String img){
        context.startActivity(new Intent(context,BindingDoorSensePreActivity.class)
                .putExtra("deviceType",deviceType)
                .putExtra("home_name",home_name)
                .putExtra("img",img)
                .putExtra("gateway_uname",gateway_uname)
                .putExtra("gateway_id",gateway_id)
                .putExtra("gateway_passwd",gateway_passwd)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id)
        );
    }

}
