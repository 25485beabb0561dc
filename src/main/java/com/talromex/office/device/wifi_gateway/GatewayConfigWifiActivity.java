/*
 * Lets the user confirm a non-5G home Wi-Fi network and enter its password before the gateway scan
 * step. initData creates the Wi-Fi helper and registers a connectivity receiver, which keeps
 * tv_current showing the current network name or a not-connected warning. onDestroy unregisters
 * that receiver. tv_comple checks that Wi-Fi is connected and is not 5G, then forwards the SSID,
 * BSSID, typed password and the home and account extras to GatewayWifiScanActivity. A delivered
 * GatawayBindingEvent closes the screen.
 */
package com.talromex.office.device.wifi_gateway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.event.GatawayBindingEvent;
import com.talromex.office.utils.wifiutils.WifiAdminUtils;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

public class GatewayConfigWifiActivity extends BaseSwipeActivity {

    @InjectView(R.id.et_password)
    EditText et_password;


    @InjectView(R.id.tv_current)
    TextView tv_current;

    private WifiAdminUtils wifiAdminUtils;
    private String home_id, home_name, uname, passwd;
    private NetBroadcastReceiver netWorkStateReceiver;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_config_wifi;
    }

    @Override
    protected void initView() {

        uname = getIntent().getStringExtra("uname");
        passwd = getIntent().getStringExtra("passwd");
        home_id = getIntent().getStringExtra("home_id");
        home_name = getIntent().getStringExtra("home_name");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        wifiAdminUtils = new WifiAdminUtils(this);


        //网络
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver fires once on registration
        // and fills tv_current without waiting for a network change.
        registerReceiver(netWorkStateReceiver, filter);
    }


    @Subscribe
    public void onEventMainThread(GatawayBindingEvent event) {
        finish();
    }

    @OnClick(R.id.tv_exchange_wifi)
    public void tv_exchange_wifi() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // The checks run in order, first for no Wi-Fi connection and then for a 5G network. Each
        // one stops with a toast before any SSID is read.
        if (!wifiAdminUtils.isConnectWifi(this)) {
            showToast("没有连接Wi-Fi");
            return;
        }
        if (wifiAdminUtils.is5Gwifi()) {
            showToast("暂时不支持 5G Wi-Fi");
            return;
        }
        // ssid only decides whether to continue. The value passed on is getSSid(), which has its
        // surrounding quotes stripped. An empty password is forwarded exactly as typed.
        String ssid = wifiAdminUtils.getSSID();
        String wifiAdd = wifiAdminUtils.getBSSID();
        String pwd = et_password.getText().toString();

        if (!TextUtils.isEmpty(ssid)) {
            GatewayWifiScanActivity.startActivity(this, home_id, home_name, getSSid(), wifiAdd, pwd, uname, passwd);
        } else {
            showToast("请连接家中的Wi-Fi网络");
        }

    }

    @OnClick(R.id.finish)
    public void finishs() {
        finish();
    }

    /**
     * Starts the screen with no extras, so home_id, home_name, uname and passwd read in initView
     * are null.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GatewayConfigWifiActivity.class));

    }

    public static void startActivity(Context mContext, String home_id, String home_name, String uname, String passwd) {
        mContext.startActivity(new Intent(mContext, GatewayConfigWifiActivity.class)
                .putExtra("home_name", home_name)
                .putExtra("uname", uname)
                .putExtra("passwd", passwd)
                .putExtra("home_id", home_id));
    }

    /**
     * 获取 Wifi 名称
     */
    private String getSSid() {
        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            WifiInfo wi = wm.getConnectionInfo();
            if (wi != null) {
                String ssId = wi.getSSID();
                // WifiInfo reports a named network wrapped in double quotes, so "\"Home\"" becomes
                // Home. A value of two characters or fewer, or one without both quotes, is
                // returned as is. The method returns an empty string when the service or the
                // connection info is missing.
                if (ssId.length() > 2 && ssId.startsWith("\"") && ssId.endsWith("\"")) {
                    return ssId.substring(1, ssId.length() - 1);
                } else {
                    return ssId;
                }
            }
        }
        return "";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netWorkStateReceiver != null)
            unregisterReceiver(netWorkStateReceiver);
    }

    /**
     * This is an inner class so onReceive can reach the activity's getSystemService, getSSid and
     * tv_current.
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the Wi-Fi network is checked, so an active mobile data connection still shows
            // the not-connected text.
            final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // The UI update is posted to tv_current's message queue, so it runs on the main
            // thread.
            tv_current.post(new Runnable() {
                @Override
                public void run() {
                    if (networkInfo != null && networkInfo.isConnected()) {
                        tv_current.setTextColor(getResources().getColor(R.color.text_middle_black));
                        tv_current.setText("Wi-Fi: " + getSSid());
                    } else {
                        tv_current.setTextColor(getResources().getColor(R.color.red));
                        tv_current.setText("Wi-Fi: " + "您未连接Wi-Fi");
                    }
                }
            });
        }
    }
}
