/*
 * Reads the current Wi-Fi connection from WifiManager and ConnectivityManager, and starts or reads
 * network scans. Each getter asks for the connection info afresh, so results follow the live
 * connection. startScan only requests a scan, and getWifiList returns whatever results the system
 * last stored.
 */
package com.talromex.office.utils.wifiutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The Wi-Fi the phone is on (name without quotes, access point address, band) and the networks
 * around it.
 */
public class WifiAdminUtils {
    private WifiManager mWifiManager;

    public WifiAdminUtils(Context context) {
        // The application context is used so the manager does not keep an activity alive.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * "" when not connected.
     */
    public String getSSID() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // The system reports "<unknown ssid>" when there is no connection or the name cannot be
        // read; both cases map to "".
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        // Strips the quotes the system puts around readable names, so "\"Office\"" becomes Office.
        // The length > 2 test leaves a bare pair of quotes as it is.
        if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public String getBSSID() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info == null ? null : info.getBSSID();
    }

    /**
     * Whether the current connection runs on the 5 GHz band.
     */
    public boolean is5Gwifi() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        // The frequency is in MHz: 5180 passes, while 2437 on the 2.4 GHz band fails. No
        // connection info gives false.
        return info != null && info.getFrequency() > 4900 && info.getFrequency() < 5900;
    }

    public boolean isConnectWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only for an active, connected network of Wi-Fi type; mobile data or no network
        // gives false.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public void startScan() {
        mWifiManager.startScan();
    }

    public List<ScanResult> getWifiList() {
        return mWifiManager.getScanResults();
    }
}
