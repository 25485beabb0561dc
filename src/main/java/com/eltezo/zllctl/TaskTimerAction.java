package com.eltezo.zllctl;

import java.io.Serializable;

/**
 * The time condition of a gateway task: hour, minute, second, and the work mode, whose bits are
 * the weekdays it repeats on.
 */
public class TaskTimerAction implements Serializable {
    private byte h;
    private byte m;
    private byte s;
    private byte workMode;

    public byte getH() {
        return h;
    }

    public void setH(byte h) {
        this.h = h;
    }

    public byte getM() {
        return m;
    }

    public void setM(byte m) {
        this.m = m;
    }

    public byte getS() {
        return s;
    }

    public void setS(byte s) {
        this.s = s;
    }

    public byte getWorkMode() {
        return workMode;
    }

    public void setWorkMode(byte workMode) {
        this.workMode = workMode;
    }
}
