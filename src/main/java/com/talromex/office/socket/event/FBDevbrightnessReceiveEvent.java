package com.talromex.office.socket.event;

/**
 * Brightness (0-255) of a dimmer or lamp, pushed over the socket.
 */
public class FBDevbrightnessReceiveEvent {
    private String type;
    private String bindid;
    private int deviceuid;
    private int value;

    public FBDevbrightnessReceiveEvent(String type, String bindid, int deviceuid, int value) {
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
