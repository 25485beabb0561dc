/*
 * Shows the start screen for adding a gateway, which needs a home id in the launching intent and
 * closes at once without one. Its two options pass the home id and name on to one of two scan
 * screens. A binding event posted when a gateway gets bound also closes this screen.
 */
package com.talromex.office.gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.demo.gateway.event.GatewayInfoCallBackEvent;
import com.talromex.office.R;
import com.talromex.office.event.GatawayBindingEvent;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

public class AddGatewayActivity extends BaseSwipeActivity {




    private String home_id;
    private String home_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_start;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_gateway_start));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            home_name = getIntent().getStringExtra("home_name");
        }
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so either one
        // ends the screen.
        if (TextUtils.isEmpty(home_id)) {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Subscribe
    public void onEventMainThread(GatewayInfoCallBackEvent event) {
    }

    @OnClick(R.id.tv_gateway_wired)
    public void tv_gateway_wired() {
        GatewayScan0Activity.startActivity(AddGatewayActivity.this, home_id, home_name);
    }


    @OnClick(R.id.tv_wireless_connect)
    public void tv_wireless_connect() {
        GatewayScan1Activity.startActivity(AddGatewayActivity.this, home_id, home_name);
    }

    /**
     * Any binding event received closes the screen, whatever gateway it carries.
     */
    @Subscribe
    public void onEventMainThread(GatawayBindingEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void startActivity(Context context, String home_id, String home_name) {
        context.startActivity(new Intent(context, AddGatewayActivity.class)
                .putExtra("home_id", home_id).putExtra("home_name", home_name));
    }
}
