/*
 * Shows a preparation screen with a fixed picture before a device is bound. startActivity packs
 * home, gateway and device details into the Intent, and initView reads them back into fields under
 * the same keys. Tapping tv_comple passes those values to BindingDeviceActivity and closes this
 * screen. An AddDeviceEevent delivered through EventBus also closes it.
 */
package com.talromex.office.device.fb_water;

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

public class BindingWaterSensePreActivity extends BaseSwipeActivity {


    /**
     * These are filled once in initView and read only when tv_comple is tapped.
     */
    private String home_id;
    private String type_name;
    private String gateway_uname;
    private String gateway_passwd;
    private String deviceType;
    private String gateway_id;
    private String home_name;
    private String img;

    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_water_sense_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // These keys must match the ones written in startActivity; getStringExtra returns null for
        // any key that is absent.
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
        // Shows a bundled drawable; the img extra is only forwarded, never displayed here.
        ImageLoader.display(this,R.drawable.icon_water_pre,iv_pic);
    }
    @OnClick(R.id.tv_comple)
    public void tv_comple(){
        // Concatenating with an empty string turns a null into the text "null". For example, a
        // missing gateway_id is passed on as "null" rather than null.
        BindingDeviceActivity.startActivity(this, home_id, gateway_uname, gateway_passwd, "" + gateway_id, "" + deviceType, type_name,home_name,img,1026,42,42);
        // Finishing here means pressing back on the binding screen skips this preparation screen.
        finish();
    }
    /**
     * Events arrive only while this instance is registered with EventBus; any AddDeviceEevent
     * closes the screen.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    /**
     * Each argument is stored as an extra named after its parameter, which is how initView finds
     * it.
     */
    public static void startActivity(Context context,
                                     String home_id,
                                     String gateway_uname,
                                     String gateway_passwd,
                                     String gateway_id,
                                     String deviceType,
                                     String type_name,
                                     String home_name,
                                     String img){

        context.startActivity(new Intent(context, BindingWaterSensePreActivity.class).putExtra("deviceType", deviceType)
                .putExtra("home_name", home_name).putExtra("img", img)
                .putExtra("gateway_uname", gateway_uname).putExtra("gateway_id", gateway_id)
                .putExtra("gateway_passwd", gateway_passwd).putExtra("type_name", type_name)
                .putExtra("home_id", home_id));
    }
}
