// Stand-in for the Feibee zllctl gateway SDK's native entry point com.eltezo.zllctl.Serial
// (libzllctl). No ZigBee gateway answers on this machine's LAN and there is no gateway cloud link,
// so every connect call returns the SDK's failure code -1 and the found-gateway lists stay empty.
package com.eltezo.zllctl;

import android.content.Context;

import java.util.Arrays;

public class Serial {
    /** Connect results: 1 connected, -1 failed, -2 wrong user or password, -3 timed out. */
    private static final int RET_FAIL = -1;

    private Context mContext;
    private String[] gatewayIps = new String[0];
    private String[] boxSnids = new String[0];

    public void setmContext(Context context) {
        mContext = context;
    }

    public void releaseSource() {
        mContext = null;
        gatewayIps = new String[0];
        boxSnids = new String[0];
    }

    /** Searches the LAN: a positive result is the number of gateways found. */
    public int connectLANZll() {
        gatewayIps = new String[0];
        boxSnids = new String[0];
        return RET_FAIL;
    }

    public String[] getGatewayIps(int count) {
        return Arrays.copyOf(gatewayIps, Math.min(count, gatewayIps.length));
    }

    public String[] getBoxSnids(int count) {
        return Arrays.copyOf(boxSnids, Math.min(count, boxSnids.length));
    }

    public int connectLANZllByIp(String ip, String snid) {
        return RET_FAIL;
    }

    public int connectRemoteZll(String user, String passwd) {
        return RET_FAIL;
    }
}
