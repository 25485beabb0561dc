/*
 * Mutable holder of one device's reported state: numeric ids, endpoint and profile values, name
 * and snid strings, on/off, online, zone type, battery and a last-value string. There is one
 * accessor pair per field and no checks.
 */
package com.talromex.office.bean;

public class DeviceOnlineBean {

    /**
     * An int here but a String in DeviceBrightnessBean and DeviceRBGBean, so the same id must be
     * converted when it moves between these types.
     */
    private int deviceuid;
    private int endpoint;
    private String name;
    private int profileid;
    private int deviceid;
    private String snid;
    private int onoff;
    private int online;
    /**
     * The upper-case field name gives accessors getIEEE and setIEEE, unlike the lower-case ieee
     * field in DeviceBaseBean with its getIeee.
     */
    private String IEEE;
    private int zonetype;
    private int battery;
    /**
     * Kept as a String, unlike the int fields above, so any numeric use must parse it and handle
     * null.
     */
    private String lastvalue;

    public int getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(int deviceuid) {
        this.deviceuid = deviceuid;
    }

    public int getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(int endpoint) {
        this.endpoint = endpoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProfileid() {
        return profileid;
    }

    public void setProfileid(int profileid) {
        this.profileid = profileid;
    }

    public int getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(int deviceid) {
        this.deviceid = deviceid;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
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

    public String getIEEE() {
        return IEEE;
    }

    public void setIEEE(String IEEE) {
        this.IEEE = IEEE;
    }

    public int getZonetype() {
        return zonetype;
    }

    public void setZonetype(int zonetype) {
        this.zonetype = zonetype;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public String getLastvalue() {
        return lastvalue;
    }

    public void setLastvalue(String lastvalue) {
        this.lastvalue = lastvalue;
    }
}
