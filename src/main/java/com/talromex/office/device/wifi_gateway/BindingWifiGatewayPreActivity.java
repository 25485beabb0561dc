/*
 * Shows a preparation step before binding a Wi-Fi gateway, with two choices: configure the
 * gateway's Wi-Fi, or, if it is already configured, open the gateway info screen. The home id,
 * home name, uname and passwd arrive as Intent extras set by startActivity. initView reads them,
 * and they are passed unchanged to whichever next screen is chosen. A delivered
 * GatawayBindingEvent closes this screen.
 */
package com.talromex.office.device.wifi_gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.event.GatawayBindingEvent;
import com.talromex.office.gateway.GatewayInfo2Activity;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 智能网关 -- 绑定无线智能网关
 */

public class BindingWifiGatewayPreActivity extends BaseSwipeActivity {


    @InjectView(R.id.tv_decs)
    TextView tv_decs;

    private String home_id, home_name, uname, passwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_wifi_gateway_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("Wi-Fi网关:设备绑定准备");

        home_id = getIntent().getStringExtra("home_id");
        home_name = getIntent().getStringExtra("home_name");
        uname = getIntent().getStringExtra("uname");
        passwd = getIntent().getStringExtra("passwd");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Subscribe
    public void onEventMainThread(GatawayBindingEvent event) {
        finish();
    }

    /**
     * Finishes after launching the Wi-Fi config screen, so pressing back does not return here. The
     * already-configured path below leaves this screen on the stack.
     */
    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        //去设置
        GatewayConfigWifiActivity.startActivity(this, home_id, home_name, uname, passwd);
        finish();
    }

    @OnClick(R.id.tv_yet_comfig)
    public void tv_yet_comfig() {
        //已配置
        GatewayInfo2Activity.startActivity(this, home_id, home_name, uname, passwd);
    }


    /**
     * These extra keys must match the ones read in initView, or the fields arrive null.
     */
    public static void startActivity(Context mContext, String home_id, String home_name, String uname, String passwd) {
        mContext.startActivity(new Intent(mContext, BindingWifiGatewayPreActivity.class)
                .putExtra("uname",uname)
                .putExtra("passwd",passwd)
                .putExtra("home_name", home_name)
                .putExtra("home_id", home_id));
    }
}
