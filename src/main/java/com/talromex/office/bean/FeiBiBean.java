/*
 * Mutable holder for one device record: twelve text fields, each with a getter and setter, and no
 * logic, validation or conversion between them. Every field, including the on/off, online and
 * battery readings, is a String, so callers parse or compare text themselves.
 */
package com.talromex.office.bean;

public class FeiBiBean {

    /**
     * All fields start null and stay null until their setter is called; nothing here supplies
     * defaults or rejects null.
     */
    private String deviceuid;
    private String endpoint;
    private String name;
    private String profileid;
    private String deviceid;
    private String snid;
    /**
     * onoff and online are raw text, so a state check here is a string comparison, not a boolean
     * or numeric test.
     */
    private String onoff;
    private String online;
    private String IEEE;
    private String zonetype;
    private String battery;
    private String lastvalue;

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileid() {
        return profileid;
    }

    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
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

    public String getIEEE() {
        return IEEE;
    }

    public void setIEEE(String IEEE) {
        this.IEEE = IEEE;
    }

    public String getZonetype() {
        return zonetype;
    }

    public void setZonetype(String zonetype) {
        this.zonetype = zonetype;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getLastvalue() {
        return lastvalue;
    }

    public void setLastvalue(String lastvalue) {
        this.lastvalue = lastvalue;
    }
}
