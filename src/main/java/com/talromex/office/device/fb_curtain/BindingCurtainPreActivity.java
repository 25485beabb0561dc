/*
 * Shows a preparation screen before a curtain device is bound, then hands off to the
 * device-binding screen. A caller launches it through startActivity, which packs home, gateway and
 * device details into Intent extras. initView reads them back into fields under the same keys. The
 * completion click forwards them unchanged to BindingDeviceActivity and closes this screen, so the
 * fields only carry values between those two steps.
 */
package com.talromex.office.device.fb_curtain;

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

public class BindingCurtainPreActivity extends BaseSwipeActivity {


    @InjectView(R.id.iv_pic)
    ImageView iv_pic;

    /**
     * Each of these is filled from the launching Intent in initView. It is null when that extra
     * was not supplied.
     */
    private String home_id;
    private String type_name;
    private String gateway_uname;
    private String gateway_passwd;
    private String deviceType;
    private String gateway_id;
    private String home_name;
    private String img;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_curtain_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("绑定设备准备");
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
        ImageLoader.display(this,R.drawable.icon_curtain_pr,iv_pic);
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple(){
        // Forwards the stored values plus the fixed argument 514 to the binding screen. finish()
        // removes this screen, so Back from the binding screen does not return here.
        BindingDeviceActivity.startActivity(this,home_id,gateway_uname,gateway_passwd,gateway_id+"",deviceType+"", type_name,home_name,img,514);
        finish();
    }

    /**
     * The extra keys written here must match the getStringExtra keys in initView. Renaming one
     * side alone leaves the matching field null.
     */
    public static void startActivity(Context context, String home_id, String gateway_uname,
                                     String gateway_passwd ,String gateway_id, String deviceType, String type_name,String home_name,String img){
        context.startActivity(new Intent(context,BindingCurtainPreActivity.class)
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
