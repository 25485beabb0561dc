// Stand-in for the JdPlay SDK's com.judian.support.jdplay.sdk.JdDeviceListContract.
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.api.data.JdDeviceInfo;

import java.util.List;

public interface JdDeviceListContract {
    interface View {
        /** The players found by a LAN search; called on the main thread. */
        void onJdDeviceInfoChange(List<JdDeviceInfo> infos);
    }
}
