package com.talromex.office.socket.event;

/**
 * Saturation of a colour lamp (devsat), pushed over the socket.
 */
public class FBDevdevstateReceiveEvent extends FBDevValueReceiveEvent {
    public FBDevdevstateReceiveEvent(String type, String bindid, int deviceuid, int value) {
        super(type, bindid, deviceuid, value);
    }
}
