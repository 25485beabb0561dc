/*
 * Event that wraps one DeviceHelpInfo. The info is stored by reference and can be replaced through
 * setInfo.
 */
package com.talromex.office.event;

import com.eltezo.zllctl.DeviceHelpInfo;

public class RefreshYESBindingEvent {
    private DeviceHelpInfo info;

    public RefreshYESBindingEvent(DeviceHelpInfo info) {
        this.info = info;
    }

    public DeviceHelpInfo getInfo() {
        return info;
    }

    public void setInfo(DeviceHelpInfo info) {
        this.info = info;
    }
}
