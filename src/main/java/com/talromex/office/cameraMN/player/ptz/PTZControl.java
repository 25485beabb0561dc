/*
 * Each method passes one fixed direction code to MNJni.PTZControl for the given task and channel
 * and keeps no state. Ending a move therefore takes a PTZstop call with the same task and channel.
 */
package com.talromex.office.cameraMN.player.ptz;

import RENVERA.MNJni;

/**
 * Pan/tilt commands to the camera of a running live task. A move goes on until PTZstop.
 */
public class PTZControl {
    /**
     * These values are what MNJni.PTZControl gets as its third argument.
     */
    public static final int PTZ_STOP = 0;
    public static final int PTZ_UP = 1;
    public static final int PTZ_DOWN = 2;
    public static final int PTZ_LEFT = 3;
    public static final int PTZ_RIGHT = 4;

    public static void PTZUp(long taskContext, int channel) {
        MNJni.PTZControl(taskContext, channel, PTZ_UP);
    }

    public static void PTZdown(long taskContext, int channel) {
        MNJni.PTZControl(taskContext, channel, PTZ_DOWN);
    }

    public static void PTZleft(long taskContext, int channel) {
        MNJni.PTZControl(taskContext, channel, PTZ_LEFT);
    }

    public static void PTZright(long taskContext, int channel) {
        MNJni.PTZControl(taskContext, channel, PTZ_RIGHT);
    }

    public static void PTZstop(long taskContext, int channel) {
        MNJni.PTZControl(taskContext, channel, PTZ_STOP);
    }
}
