// Stand-in for the JdPlay SDK's com.judian.support.jdplay.sdk.JdPlayManager: SDK start-up. It makes
// the device manager ready; the LAN is searched when a screen asks.
package com.judian.support.jdplay.sdk;

import android.content.Context;

import com.judian.support.jdplay.api.JdDeviceManager;

public class JdPlayManager {
    private static final JdPlayManager INSTANCE = new JdPlayManager();

    public static JdPlayManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        JdDeviceManager.getInstance(context);
    }
}
