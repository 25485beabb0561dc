package com.demo.gateway.event;

/**
 * On/off state of a gateway device: its uid and the state, 1 for on.
 */
public class DeviceStatusEvent {
    private final int uid;
    private final int state;

    public DeviceStatusEvent(int uid, int state) {
        this.uid = uid;
        this.state = state;
    }

    public int getUid() {
        return uid;
    }

    public int getState() {
        return state;
    }
}
