/*
 * Mutable holder of one device's colour state in which every field, including on/off, online, hue,
 * saturation and brightness, is a String.
 */
package com.talromex.office.bean;

public class DeviceRBGBean {

    private String deviceuid;
    private String devicetype;
    /**
     * Numeric-looking values such as this one must be parsed by callers, and each reads null until
     * its setter runs, not 0 as the int fields of DeviceBrightnessBean do.
     */
    private String onoff;
    private String saturation;
    private String hue;
    private String online;
    /**
     * A String here, but an int in DeviceBrightnessBean.
     */
    private String brightness;
    private String uuid;

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getSaturation() {
        return saturation;
    }

    public void setSaturation(String saturation) {
        this.saturation = saturation;
    }

    public String getHue() {
        return hue;
    }

    public void setHue(String hue) {
        this.hue = hue;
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

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }
}
