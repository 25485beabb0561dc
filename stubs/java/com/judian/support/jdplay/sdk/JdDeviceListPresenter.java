// Stand-in for the JdPlay SDK's com.judian.support.jdplay.sdk.JdDeviceListPresenter: searches the LAN
// for players when made and on getDeviceList(), and gives its view every search result (including
// searches other screens start).
package com.judian.support.jdplay.sdk;

import android.content.Context;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.api.data.JdDeviceInfo;

import java.util.List;

public class JdDeviceListPresenter implements JdDeviceManager.OnDevicesFound {
    private final JdDeviceManager manager;
    private final JdDeviceListContract.View view;

    public JdDeviceListPresenter(Context context, JdDeviceListContract.View view) {
        this.view = view;
        manager = JdDeviceManager.getInstance(context);
        manager.addListener(this);
        manager.getDevices();
    }

    public void getDeviceList() {
        manager.getDevices();
    }

    @Override
    public void onDevicesFound(List<JdDeviceInfo> devices) {
        view.onJdDeviceInfoChange(devices);
    }
}
