package com.talromex.office.socket.event;

/**
 * One value of a lamp's channel (brightness, hue, saturation) pushed over the socket; each channel
 * has its own subclass, so a screen subscribes to the channels it shows.
 */
public abstract class FBDevValueReceiveEvent {
    private String type;
    private String bindid;
    private int deviceuid;
    private int value;

    FBDevValueReceiveEvent(String type, String bindid, int deviceuid, int value) {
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
