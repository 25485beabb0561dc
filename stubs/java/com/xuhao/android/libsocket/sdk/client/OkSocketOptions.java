// Stand-in for OkSocket's com.xuhao.android.libsocket.sdk.client.OkSocketOptions: the pulse period,
// reconnection policy, write chunk size and callback thread of a connection.
package com.xuhao.android.libsocket.sdk.client;

import com.xuhao.android.libsocket.sdk.client.connection.AbsReconnectionManager;
import com.xuhao.android.libsocket.sdk.client.connection.NoneReconnect;

public class OkSocketOptions {
    private long pulseFrequency = 5000;
    /**
     * The default here never reconnects, unlike OkSocket's default options, which come with a
     * reconnection manager that reconnects after a drop.
     */
    private AbsReconnectionManager reconnectionManager = new NoneReconnect();
    private int writePackageBytes = 100;
    private boolean callbackInThread = true;
    private int connectTimeoutSecond = 3;

    public static OkSocketOptions getDefault() {
        return new OkSocketOptions();
    }

    public long getPulseFrequency() {
        return pulseFrequency;
    }

    public AbsReconnectionManager getReconnectionManager() {
        return reconnectionManager;
    }

    public int getWritePackageBytes() {
        return writePackageBytes;
    }

    /** true: callbacks run on the socket's threads; false: they are posted to the main thread. */
    public boolean isCallbackInThread() {
        return callbackInThread;
    }

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        public Builder setPulseFrequency(long pulseFrequency) {
            options.pulseFrequency = pulseFrequency;
            return this;
        }

        public Builder setReconnectionManager(AbsReconnectionManager manager) {
            options.reconnectionManager = manager;
            return this;
        }

        public Builder setWritePackageBytes(int writePackageBytes) {
            options.writePackageBytes = writePackageBytes;
            return this;
        }

        public Builder setCallbackInThread(boolean callbackInThread) {
            options.callbackInThread = callbackInThread;
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}
