package com.restful.bean;

/** The bind request the camera SDK reports once a device has joined the network. */
public class BindDevBeean {
    private String deviceSn;
    private String vn;
    /** 0 or 3000 free, 3001 bound to another user, 3002 bound to this user. */
    private int bindState;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getVn() {
        return vn;
    }

    public int getBindState() {
        return bindState;
    }
}
