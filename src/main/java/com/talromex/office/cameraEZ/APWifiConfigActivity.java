package com.talromex.office.cameraEZ;

import com.videogo.openapi.EZConstants;

/**
 * Wi-Fi setup through the camera's own hotspot: the phone joins the hotspot the camera opens after a
 * reset, hands it the network, and waits as for the other ways.
 */
public class APWifiConfigActivity extends AutoWifiConnectingActivity {

    @Override
    protected int configMode() {
        return EZConstants.EZWiFiConfigMode.EZWiFiConfigAP;
    }
}
