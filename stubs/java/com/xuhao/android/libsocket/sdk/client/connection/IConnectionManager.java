// Stand-in for OkSocket's com.xuhao.android.libsocket.sdk.client.connection.IConnectionManager: one
// TCP connection (see ConnectionManager).
package com.xuhao.android.libsocket.sdk.client.connection;

import com.xuhao.android.common.interfacies.client.msg.ISendable;
import com.xuhao.android.libsocket.sdk.client.ConnectionInfo;
import com.xuhao.android.libsocket.sdk.client.OkSocketOptions;
import com.xuhao.android.libsocket.sdk.client.action.SocketActionAdapter;

public interface IConnectionManager {
    IConnectionManager option(OkSocketOptions options);

    void connect();

    void disconnect();

    boolean isConnect();

    boolean isDisconnecting();

    void send(ISendable sendable);

    void switchConnectionInfo(ConnectionInfo info);

    PulseManager getPulseManager();

    void registerReceiver(SocketActionAdapter adapter);

    void unRegisterReceiver(SocketActionAdapter adapter);
}
