// Stand-in for OkSocket's com.xuhao.android.libsocket.sdk.client.connection.AbsReconnectionManager:
// the policy for reconnecting after a drop.
package com.xuhao.android.libsocket.sdk.client.connection;

public abstract class AbsReconnectionManager {
}
