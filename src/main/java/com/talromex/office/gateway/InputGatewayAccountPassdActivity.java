/*
 * Collects a gateway account and password for a home and passes them to one of two follow-up
 * screens. startActivity puts home_id, home_name and index into the intent. initView reads them
 * back and closes the screen when home_id is empty. next validates the trimmed inputs and uses
 * index to pick either GatewayInfoActivity (0) or BindingWifiGatewayPreActivity (1). A
 * GatawayBindingEvent delivered to the subscriber method finishes the screen.
 */
package com.talromex.office.gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.device.wifi_gateway.BindingWifiGatewayPreActivity;
import com.talromex.office.event.GatawayBindingEvent;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.view.EditTextWithDel;

import org.greenrobot.eventbus.Subscribe;

public class InputGatewayAccountPassdActivity extends BaseSwipeActivity {
    @InjectView(R.id.et_account)
    EditTextWithDel et_account;
    @InjectView(R.id.et_passwd)
    EditTextWithDel et_passwd;
    private String gateway_uname;
    private String gateway_pass;
    private String home_id;
    private String home_name;
    /**
     * Selects the follow-up screen in next(). It is 0 when the extra is missing, and any value
     * other than 0 or 1 makes next() do nothing after validation.
     */
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_gateway_account_passwd;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_input_gateway_account_passwd));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            home_name = getIntent().getStringExtra("home_name");
            index = getIntent().getIntExtra("index", 0);
        }
        // A missing or empty home_id closes the screen at once, since both follow-up screens are
        // given it.
        if (TextUtils.isEmpty(home_id)) finish();
    }


    @Subscribe
    public void onEventMainThread(GatawayBindingEvent event) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick(R.id.next)
    public void next() {
        // Both inputs are trimmed first, so a field holding only spaces counts as empty and shows
        // its toast.
        gateway_uname = et_account.getText().toString().trim();
        gateway_pass = et_passwd.getText().toString().trim();
        if (TextUtils.isEmpty(gateway_uname)) {
            showToast("网关账号不能为空");
            return;
        } else if (TextUtils.isEmpty(gateway_pass)) {
            showToast("网关密码不能为空");
            return;
        }
        switch (index) {
            case 0:
                GatewayInfoActivity.startActivity(InputGatewayAccountPassdActivity.this, home_id, home_name, gateway_uname, gateway_pass);
                break;
            case 1: //绑定WIFI
                BindingWifiGatewayPreActivity.startActivity(InputGatewayAccountPassdActivity.this, home_id, home_name, gateway_uname, gateway_pass);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Entry point for callers; initView reads back the extras written here under the same keys.
     */
    public static void startActivity(Context context, String home_id, String home_name, int index) {
        context.startActivity(new Intent(context, InputGatewayAccountPassdActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("index", index)
                .putExtra("home_name", home_name));
    }
}
