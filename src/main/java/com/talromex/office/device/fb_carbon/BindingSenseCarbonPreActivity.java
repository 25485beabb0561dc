/*
 * Shows a preparation screen before device binding. startActivity packs home and gateway details
 * into Intent extras, initView reads them back into fields, and the completion button forwards
 * them with three fixed numbers to BindingDeviceActivity. The screen also finishes when an
 * AddDeviceEevent arrives through EventBus.
 */
package com.talromex.office.device.fb_carbon;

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

public class BindingSenseCarbonPreActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_pic)
    ImageView iv_pic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_caibon_sense_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // Each key matches one written by startActivity; a missing extra leaves its field null.
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        gateway_uname = getIntent().getStringExtra("gateway_uname");
        gateway_passwd = getIntent().getStringExtra("gateway_passwd");
        deviceType = getIntent().getStringExtra("deviceType");
        gateway_id = getIntent().getStringExtra("gateway_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
    }

    private String home_id;
    private String gateway_uname; //网关name
    private String gateway_passwd;//网关密码
    private String gateway_id;
    private String type_name;
    private String deviceType;
    private String home_name;
    private String img;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The picture is a fixed drawable, not the img extra, which is only passed on.
        ImageLoader.display(this, R.drawable.icon_caibon_pre, iv_pic);
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {

        // Appending "" turns a null gateway_id or deviceType into the text "null" rather than
        // null; the three trailing numbers are passed unchanged.
        BindingDeviceActivity.startActivity(this, home_id, gateway_uname, gateway_passwd, gateway_id + "", deviceType + "", type_name, home_name, img, 1026, 32767, 32769);
        // Finishing removes this screen, so Back from the binding screen does not return here.
        finish();
    }

    /**
     * Each argument is stored under its own name as the key, which is what initView reads, so the
     * order of putExtra calls does not matter.
     */
    public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd, String gateway_id, String deviceType, String type_name, String home_name, String img) {
        context.startActivity(new Intent(context, BindingSenseCarbonPreActivity.class)
                .putExtra("deviceType", deviceType)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("gateway_uname", gateway_uname)
                .putExtra("gateway_id", gateway_id)
                .putExtra("gateway_passwd", gateway_passwd)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id)
        );
    }
}
