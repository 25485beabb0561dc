/*
 * Pre-binding step for a red bao device that shows an instruction picture. When the user taps
 * complete, it hands the gateway and home details it received to BindingDeviceActivity and closes.
 * startActivity packs eight string extras, initView reads them back by the same keys, and
 * tv_comple forwards them, so the keys must match in both places.
 */
package com.talromex.office.device.red_bao;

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

public class BindingRedBaoPreActivity extends BaseSwipeActivity {
    private String home_id, type_name, gateway_uname, gateway_passwd, gateway_id, deviceType, home_name, img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_rebbao_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // Any extra missing from the intent is read back as null.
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
        // iv_pic is assigned only by the injector, so this line needs injection to have run first.
        ImageLoader.display(this, R.drawable.red_bao_pre_pic, iv_pic);
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Concatenating with "" turns a null gateway_id or deviceType into the text "null" instead
        // of passing null on. The value 355 is always sent as the last argument.
        BindingDeviceActivity.startActivity(this, home_id, gateway_uname, gateway_passwd, gateway_id + "",
                deviceType + "", type_name, home_name, img, 355);
        // Finishing right after starting the binding screen means going back from it does not
        // return to this step.
        finish();
    }

    public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd,
                                     String gateway_id, String deviceType, String type_name, String home_name, String img) {
        context.startActivity(new Intent(context, BindingRedBaoPreActivity.class)
                .putExtra("deviceType", deviceType)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("gateway_uname", gateway_uname)
                .putExtra("gateway_id", gateway_id)
                .putExtra("gateway_passwd", gateway_passwd)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id));
    }

    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
}
