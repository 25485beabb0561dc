package com.talromex.office.socket.event;

/**
 * Brightness (0-255) of a dimmer or lamp, pushed over the socket.
 */
public class FBDevbrightnessReceiveEvent extends FBDevValueReceiveEvent {
    public FBDevbrightnessReceiveEvent(String type, String bindid, int deviceuid, int value) {
        super(type, bindid, deviceuid, value);
    }
}
