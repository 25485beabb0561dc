/*
 * Shows a preparation screen with a fixed sensor picture and a complete button that passes the
 * home and gateway data on to BindingDeviceActivity. The static startActivity packs eight strings
 * into Intent extras under fixed keys. initView reads them back into fields, and tv_comple
 * forwards them with the code 770 and closes this screen. The screen also closes itself when an
 * AddDeviceEevent is delivered.
 */
package com.talromex.office.device.fb_sense_humiture;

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

public class BindingHumitureSensePreActivity extends BaseSwipeActivity {
    /**
     * Filled by the generated view injector. It stays null until injection has run.
     */
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    /**
     * Each field holds an Intent extra, or null if the caller did not supply that key.
     */
    private String home_id;
    private String type_name;
    private String gateway_uname;
    private String gateway_passwd;
    private String gateway_id;
    private String deviceType;
    private String home_name;
    private String img;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_sense_humiture_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // These keys must match the ones written in startActivity, or the fields stay null.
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
        // Always shows the bundled drawable. The img extra is not displayed here and is only
        // forwarded.
        ImageLoader.display(BindingHumitureSensePreActivity.this, R.drawable.fb_humiture_sense,iv_pic);

    }

    /**
     * Closes the screen when an AddDeviceEevent is delivered, so it does not stay behind after a
     * device has been added.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Concatenating with "" turns a null gateway_id or deviceType into the text "null".
        BindingDeviceActivity.startActivity(BindingHumitureSensePreActivity.this, home_id, gateway_uname, gateway_passwd,
                gateway_id + "", deviceType + "", type_name, home_name, img, 770);
        // Finishing here removes this screen from the back stack, so pressing back on the binding
        // screen skips it.
        finish();
    }

    public static void startActivity(Context context, String home_id, String gateway_uname,
                                     String gateway_passwd, String gateway_id, String deviceType,
                                     String typename, String homename, String img) {
        // The typename and homename arguments are stored under "type_name" and "home_name", the
        // keys that initView reads.
        context.startActivity(new Intent(context, BindingHumitureSensePreActivity.class)
                .putExtra("deviceType", deviceType)
                .putExtra("home_name", homename)
                .putExtra("img", img)
                .putExtra("gateway_uname", gateway_uname)
                .putExtra("gateway_id", gateway_id)
                .putExtra("gateway_passwd", gateway_passwd)
                .putExtra("type_name", typename)
                .putExtra("home_id", home_id));

    }
}
