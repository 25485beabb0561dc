package com.talromex.office.socket.event;

/**
 * On/off (or bind/online) state of a gateway device, pushed over the socket.
 */
public class FBSwitchReceiveEvent {
    private String type;
    private String bindid;
    private int deviceuid;
    private int status;

    public FBSwitchReceiveEvent(String type, String bindid, int deviceuid, int status) {
        this.type = type;
        this.bindid = bindid;
        this.deviceuid = deviceuid;
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public String getBindid() {
        return bindid;
    }

    public int getDeviceuid() {
        return deviceuid;
    }

    public int getStatus() {
        return status;
    }
}
