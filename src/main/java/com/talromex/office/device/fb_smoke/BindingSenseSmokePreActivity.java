/*
 * Shows a preparation screen before binding a smoke sensor. startActivity packs the home, gateway
 * and device details into intent extras, initView reads them back into fields, and initData shows
 * a fixed illustration. Tapping the completion view forwards the saved values to
 * BindingDeviceActivity and closes this screen. The screen also closes on an AddDeviceEevent.
 */
package com.talromex.office.device.fb_smoke;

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

public class BindingSenseSmokePreActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    private String deviceType;
    private String home_id;
    private String img;
    private String home_name;
    private String gateway_id;
    private String gateway_passwd;
    private String gateway_uname;
    private String type_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_smoke_sense_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // Each key must match one written by startActivity below; a missing extra leaves its field
        // null.
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        gateway_uname = getIntent().getStringExtra("gateway_uname");
        gateway_passwd = getIntent().getStringExtra("gateway_passwd");
        deviceType = getIntent().getStringExtra("deviceType");
        gateway_id = getIntent().getStringExtra("gateway_id");
        home_name = getIntent().getStringExtra("home_name");
        img =  getIntent().getStringExtra("img");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImageLoader.display(this, R.drawable.icon_smoke_pre, iv_pic);
    }
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        // Closes on any AddDeviceEevent, whatever the event holds.
        finish();
    }
    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // The ""+ concatenation turns a null gateway_id or deviceType into the text "null" instead
        // of passing null. The three trailing numbers are fixed for this screen and are passed
        // unchanged.
        BindingDeviceActivity.startActivity(this,home_id,gateway_uname,gateway_passwd,""+gateway_id,
                ""+deviceType,type_name,home_name,img,1026,40,32768);
        // Finishing here means the back button from the binding screen skips this one.
        finish();
    }

    /**
     * Writes the same eight extra keys that initView reads, so callers should start the screen
     * through this method.
     */
    public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd, String gateway_id, String deviceType, String type_name, String home_name, String img) {
        context.startActivity(new Intent(context, BindingSenseSmokePreActivity.class)
                .putExtra("deviceType",deviceType)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("gateway_uname",gateway_uname)
                .putExtra("gateway_id",gateway_id)
                .putExtra("gateway_passwd",gateway_passwd)
                .putExtra("type_name",type_name)
                .putExtra("home_id",home_id));
    }


}
