/*
 * Event that carries a list of DeviceOnlineBean entries. The constructor and setter store the
 * given list reference without copying it, so a receiver sees any later changes the sender makes
 * to that list.
 */
package com.talromex.office.event;

import com.talromex.office.bean.DeviceOnlineBean;

import java.util.ArrayList;

public class DeviceOnlineEvent {
    private ArrayList<DeviceOnlineBean> deviceOnlineBeens;

    public DeviceOnlineEvent(ArrayList<DeviceOnlineBean> deviceOnlineBeens) {
        this.deviceOnlineBeens = deviceOnlineBeens;
    }

    public ArrayList<DeviceOnlineBean> getDeviceOnlineBeens() {
        return deviceOnlineBeens;
    }

    public void setDeviceOnlineBeens(ArrayList<DeviceOnlineBean> deviceOnlineBeens) {
        this.deviceOnlineBeens = deviceOnlineBeens;
    }
}
