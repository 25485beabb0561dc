// Stand-in for OkSocket's com.xuhao.android.libsocket.sdk.client.connection.NoneReconnect: never
// reconnects by itself; the app calls connect() again.
package com.xuhao.android.libsocket.sdk.client.connection;

public class NoneReconnect extends AbsReconnectionManager {
}
