package com.talromex.office.socket.event;

import com.demo.gateway.event.DeviceStatusEvent;

/**
 * On/off (or bind/online) state of a gateway device, pushed over the socket; as a DeviceStatusEvent
 * it also reaches the settings screens' on/off sliders.
 */
public class FBSwitchReceiveEvent extends DeviceStatusEvent {
    private String type;
    private String bindid;

    public FBSwitchReceiveEvent(String type, String bindid, int deviceuid, int status) {
        super(deviceuid, status);
        this.type = type;
        this.bindid = bindid;
    }

    public String getType() {
        return type;
    }

    public String getBindid() {
        return bindid;
    }

    public int getDeviceuid() {
        return getUid();
    }

    public int getStatus() {
        return getState();
    }
}
