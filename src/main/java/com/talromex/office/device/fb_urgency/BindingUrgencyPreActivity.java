/*
 * Shows a preparation step before pairing an emergency-call switch. It reads home, gateway and
 * device details from its launch intent and shows a fixed illustration. When the completion view
 * is tapped, it passes those details on to BindingDeviceActivity and closes itself. The static
 * startActivity packs the same extras under the keys that initView reads. The screen also finishes
 * when an AddDeviceEevent arrives through EventBus.
 */
package com.talromex.office.device.fb_urgency;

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

/**
 * fb-紧急呼叫开关-配对准备
 *
 */
public class BindingUrgencyPreActivity extends BaseSwipeActivity {
    /**
     * These are set only in initView from intent extras. Each one stays null if the caller left
     * out that key.
     */
    private String home_id, type_name, gateway_uname, gateway_passwd , gateway_id, home_name, img,deviceType;

    @InjectView(R.id.iv_pic)
    ImageView iv_pic;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_urgency_sense_pre;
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
    protected void initData(Bundle savedInstanceState) {
        // The picture is a bundled drawable, not the img extra, which is only passed on.
        ImageLoader.display(this,R.drawable.icon_upgency_pre,iv_pic);
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent addDeviceEevent) {
        finish();
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // The ""+ concatenation turns a null gateway_id or deviceType into the string "null"
        // instead of passing null. The trailing 1026, 44 and 44 are the same fixed values on every
        // call.
        BindingDeviceActivity.startActivity(this,home_id,gateway_uname,gateway_passwd,""+gateway_id,""+deviceType,type_name,home_name,img,1026,44,44);
        // Finishing right after the launch takes this screen off the back stack, so going back
        // from binding skips it.
        finish();
    }



    /**
     * Each key here must match the one read in initView; a mismatched key leaves that field null.
     */
    public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd, String gateway_id, String deviceType, String type_name, String home_name, String img) {
        context.startActivity(new Intent(context, BindingUrgencyPreActivity.class)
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
