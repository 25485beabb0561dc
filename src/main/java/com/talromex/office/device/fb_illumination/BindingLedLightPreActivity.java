/*
 * Shows a fixed preparation picture before an LED light is bound, then hands the caller's binding
 * details on to BindingDeviceActivity. startActivity packs eight string extras, and initView reads
 * them back into fields under the same keys. tv_comple forwards those fields in the same order and
 * closes this screen.
 */
package com.talromex.office.device.fb_illumination;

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

public class BindingLedLightPreActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_pic)
    ImageView iv_pic;

    private String home_id,type_name,gateway_uname,gateway_passwd,deviceType,home_name,img;
    private String gateway_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_led_light_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        // Each extra that the caller left out comes back as null, and no check is made here, so
        // nulls are passed on unchanged.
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
        // The picture is a bundled drawable; the img extra is not shown here and is only passed
        // along.
        ImageLoader.display(this,R.drawable.cai_light_pre,iv_pic);
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Arguments are positional and follow the order of this class's startActivity, plus 528 as
        // a final argument. The concatenation turns gateway_id and deviceType into Strings, so a
        // null extra becomes the text "null".
        BindingDeviceActivity.startActivity(this,home_id,gateway_uname,gateway_passwd,
                ""+gateway_id,""+deviceType,type_name,home_name,img, 528);
        // finish removes this screen from the back stack, so going back from the binding screen
        // does not return here.
        finish();
    }

    /**
     * Keys must match the getStringExtra keys in initView exactly. Extras are looked up by key, so
     * the order in which they are added does not matter.
     */
    public static void startActivity(Context context,String home_id,String gateway_uname,String gateway_passwd,String gateway_id,
                                     String deviceType,String type_name,String home_name,String img) {
        context.startActivity(new Intent(context, BindingLedLightPreActivity.class)
                .putExtra("deviceType",deviceType)
                .putExtra("home_name",home_name)
                .putExtra("img",img)
                .putExtra("gateway_uname",gateway_uname)
                .putExtra("gateway_id",gateway_id)
                .putExtra("gateway_passwd",gateway_passwd)
                .putExtra("type_name",type_name)
                .putExtra("home_id",home_id));
    }
}
