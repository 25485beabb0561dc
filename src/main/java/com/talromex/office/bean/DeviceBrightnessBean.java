/*
 * Mutable holder of one device's state: a String id, int on/off, online and brightness values, and
 * String type and uuid, each behind a plain getter and setter.
 */
package com.talromex.office.bean;

public class DeviceBrightnessBean {

    private String deviceuid;
    private int onoff;
    private int online;
    /**
     * No range check; any int is stored as given, and 0 is read when it was never set.
     */
    private int brightness;
    private String devicetype;
    private String uuid;

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public int getOnoff() {
        return onoff;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
