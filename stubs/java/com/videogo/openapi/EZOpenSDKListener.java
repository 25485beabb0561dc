// Stand-in for the EZVIZ SDK's com.videogo.openapi.EZOpenSDKListener (the callback the app uses).
package com.videogo.openapi;

public class EZOpenSDKListener {
    public interface EZStartConfigWifiCallback {
        void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status);
    }
}
