/*
 * Shows a preparation screen before device binding and passes its launch data on. startActivity
 * packs home, gateway and device strings as intent extras, initView reads them back by the same
 * keys, and initData shows a fixed illustration. Tapping the completion button forwards the values
 * to BindingDeviceActivity and closes this screen. The screen also closes when an AddDeviceEevent
 * is delivered.
 */
package com.talromex.office.device.fb_human_sense;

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

public class BindingHumanSensePreActivity extends BaseSwipeActivity {




    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    /**
     * Launch values filled once in initView and only read again in tv_comple.
     */
    private String gateway_uname;
    private String gateway_passwd;
    private String gateway_id;
    private String type_name;
    private String home_id;
    private String deviceType;
    private String home_name;
    private String img;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_human_sense_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // Keys must match those written in startActivity; a missing extra leaves the field null.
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
        ImageLoader.display(this, R.drawable.binding_human_pre,
                iv_pic);

    }



    /**
     * Closes this screen as soon as an AddDeviceEevent arrives, so it does not stay behind the
     * finished binding flow.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple(){
        // fixed device codes handed on to the binding screen
        BindingDeviceActivity.startActivity(this, home_id, gateway_uname, gateway_passwd,
                gateway_id + "", "" + deviceType, type_name, home_name, img, 1026, 13, 13);
        // Finishing after the launch means Back from the binding screen skips this preparation
        // page.
        this.finish();
    }

    /**
     * Parameter order differs from the order of the extras, so callers must follow the parameter
     * list; key names must stay in step with initView.
     */
    public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd, String gateway_id, String device_type
            , String type_name, String home_name, String img){
        context.startActivity(new Intent(context,BindingHumanSensePreActivity.class)
                .putExtra("deviceType",device_type)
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
