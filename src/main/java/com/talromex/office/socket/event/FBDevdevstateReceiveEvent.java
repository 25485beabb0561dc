package com.talromex.office.socket.event;

/**
 * Saturation of a colour lamp (devsat), pushed over the socket.
 */
public class FBDevdevstateReceiveEvent {
    private String type;
    private String bindid;
    private int deviceuid;
    private int value;

    public FBDevdevstateReceiveEvent(String type, String bindid, int deviceuid, int value) {
        this.type = type;
        this.bindid = bindid;
        this.deviceuid = deviceuid;
        this.value = value;
    }

    public int getDeviceuid() {
        return deviceuid;
    }

    public int getValue() {
        return value;
    }
}
