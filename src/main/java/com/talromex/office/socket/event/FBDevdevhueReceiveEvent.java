package com.talromex.office.socket.event;

/**
 * Hue of a colour lamp, pushed over the socket.
 */
public class FBDevdevhueReceiveEvent extends FBDevValueReceiveEvent {
    public FBDevdevhueReceiveEvent(String type, String bindid, int deviceuid, int value) {
        super(type, bindid, deviceuid, value);
    }
}
