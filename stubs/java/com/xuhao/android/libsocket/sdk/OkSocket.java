// Stand-in for OkSocket's entry point com.xuhao.android.libsocket.sdk.OkSocket: open() gives a
// connection manager that really connects by TCP (see ConnectionManager).
package com.xuhao.android.libsocket.sdk;

import android.app.Application;

import com.xuhao.android.common.utils.SLog;
import com.xuhao.android.libsocket.sdk.client.ConnectionInfo;
import com.xuhao.android.libsocket.sdk.client.connection.ConnectionManager;
import com.xuhao.android.libsocket.sdk.client.connection.IConnectionManager;

public class OkSocket {
    private static Application application;

    public static void initialize(Application app, boolean isDebug) {
        application = app;
        SLog.setIsDebug(isDebug);
    }

    public static IConnectionManager open(ConnectionInfo info) {
        return new ConnectionManager(application, info);
    }
}
