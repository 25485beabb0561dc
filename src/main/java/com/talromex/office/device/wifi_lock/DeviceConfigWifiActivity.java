/*
 * Collects the home WiFi network and its password for configuring a WiFi lock. It passes them,
 * together with the home and device-type extras from the previous screen, to DeviceScanActivity. A
 * connectivity broadcast receiver registered in initData keeps tv_current showing either the
 * connected SSID or a red not-connected notice, and onDestroy unregisters it. The complete button
 * refuses to continue when no WiFi is connected, when the network is 5 GHz, or when the SSID is
 * empty. The activity finishes itself when an AddDeviceEevent is delivered.
 */
package com.talromex.office.device.wifi_lock;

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
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.wifiutils.WifiAdminUtils;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

public class DeviceConfigWifiActivity extends BaseSwipeActivity {
    @InjectView(R.id.et_password)
    EditText et_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_config_wifi;
    }

    @InjectView(R.id.tv_current)
    TextView tv_current;
    private String home_id;
    private String type_name;
    private String type_id;
    private String home_name;
    private String img;

    @Override
    protected void initView() {
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        type_id = getIntent().getStringExtra("type_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // wifiAdminUtils must exist before tv_comple runs, because tv_comple dereferences it
        // without a null check.
        wifiAdminUtils = new WifiAdminUtils(DeviceConfigWifiActivity.this);
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetBroadcastReceiver();
        }
        // 注册网络变化广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The matching unregisterReceiver is in onDestroy. Between the two calls, every
        // connectivity change refreshes tv_current.
        registerReceiver(netWorkStateReceiver, filter);
    }

    private WifiAdminUtils wifiAdminUtils;
    private NetBroadcastReceiver netWorkStateReceiver;

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @OnClick(R.id.tv_exchange_wifi)
    public void tv_exchange_wifi() {

        // Opens the system WiFi settings so the user can switch networks. The connectivity
        // receiver then updates tv_current when the connection changes.
        startActivity(new Intent(
                Settings.ACTION_WIFI_SETTINGS));
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // The checks run in order: a WiFi connection first, then the 5 GHz band, then an empty
        // SSID. Each failure shows a toast and keeps the user on this screen.
        if (!wifiAdminUtils.isConnectWifi(this)) {
            showToast("没有连接Wi-Fi");
            return;
        }
        if (wifiAdminUtils.is5Gwifi()) {
            showToast("暂时不支持 5G Wi-Fi");
            return;
        }
        //2. 检测到wifi 正式扫描设备
        String ssid = wifiAdminUtils.getSSID();
        String bssid = wifiAdminUtils.getBSSID();
        // Prefixing "" keeps password non-null. Leading and trailing spaces are part of the
        // password and are sent.
        String password = "" + et_password.getText().toString();
        // An empty SSID blocks the scan even though a WiFi connection was detected above.
        if (TextUtils.isEmpty(ssid)) {
            showToast("请连接家中的Wi-Fi网络");

        } else {
            DeviceScanActivity.startActivity(this, home_id,home_name,type_id,type_name,img,ssid, bssid, password);

        }

    }

    @OnClick(R.id.finish)
    public void finishs() {
        finish();
    }
    /**
     * This overload sets no extras, so every field read in initView is null and is forwarded as
     * null to DeviceScanActivity.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DeviceConfigWifiActivity.class));
    }
    public static void startActivity(Context context,String home_id,String home_name,String type_id,String type_name,String img) {
        context.startActivity(new Intent(context, DeviceConfigWifiActivity.class).putExtra("type_id",type_id).putExtra("home_name",home_name)
                .putExtra("img",img).putExtra("type_name",type_name).putExtra("home_id",home_id));
    }
    /**
     * Builds the SSID shown in tv_current only; tv_comple takes its SSID from WifiAdminUtils. A
     * quoted value such as "Home" (six characters) becomes Home via substring(1, 5). A value of
     * two characters or fewer is left as is. Returns an empty string when WifiManager or its
     * connection info is null.
     */
    private String getSSid() {
        String ssid = "";
        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            WifiInfo wi = wm.getConnectionInfo();
            if (wi != null) {
                ssid = wi.getSSID();
                // 去掉部分系统返回的两侧双引号
                if (ssid.length() > 2 && ssid.startsWith("\"")
                        && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
            }
        }

        return ssid;
    }

    /**
     * Non-static inner class, so it can reach tv_current, getSSid and the activity's resources. It
     * checks only the WiFi network's state, not whichever network is active.
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // post queues the text and colour change on the UI thread; networkInfo is final so the
            // Runnable can capture it.
            tv_current.post(new Runnable() {
                @Override
                public void run() {
                    if (networkInfo != null && networkInfo.isConnected()) {
                        tv_current.setTextColor(getResources().getColor(R.color.text_middle_black));
                        tv_current.setText("Wi-Fi: " + getSSid());
                    } else {
                        tv_current.setTextColor(getResources().getColor(R.color.red));
                        tv_current.setText("Wi-Fi: 您未连接Wi-Fi");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never ran and no receiver was registered.
        if (netWorkStateReceiver != null)
            unregisterReceiver(netWorkStateReceiver);
    }
}
