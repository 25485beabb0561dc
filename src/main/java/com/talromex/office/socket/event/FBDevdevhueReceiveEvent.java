package com.talromex.office.socket.event;

/**
 * Hue of a colour lamp, pushed over the socket.
 */
public class FBDevdevhueReceiveEvent {
    private String type;
    private String bindid;
    private int deviceuid;
    private int value;

    public FBDevdevhueReceiveEvent(String type, String bindid, int deviceuid, int value) {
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
