// Stand-in for the EZVIZ SDK's com.videogo.util.ConnectionDetector: the kind of the active network,
// read from ConnectivityManager. 0 none, 1 mobile, 3 Wi-Fi, 2 any other.
package com.videogo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
    private static final int NONE = 0;
    private static final int MOBILE = 1;
    private static final int OTHER = 2;
    private static final int WIFI = 3;

    public static int getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            default:
                return OTHER;
        }
    }
}
