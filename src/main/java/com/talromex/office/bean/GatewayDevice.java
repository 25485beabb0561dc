/*
 * Mutable holder for a device reached through a gateway: the same twelve text fields as FeiBiBean
 * plus uuid, devicetype and an isBind flag, each with a plain getter and setter. There is no logic
 * beyond storing and returning values.
 */
package com.talromex.office.bean;

public class GatewayDevice {

    /**
     * Starts null; nothing in this class generates or checks it, so it holds whatever a caller
     * sets.
     */
    private String uuid ;

    private String deviceuid;
    private String endpoint;
    private String name;
    private String profileid;
    private String deviceid;
    private String snid;
    /**
     * onoff, online, battery and lastvalue are raw strings, so comparisons on them are text
     * comparisons, and any field that was never set is null.
     */
    private String onoff;
    private String online;
    private String IEEE;
    private String zonetype;
    private String battery;
    private String lastvalue;
    private String devicetype;

    /**
     * Binding flag kept as an int, not a boolean; the explicit =0 matches Java's default, so an
     * object whose setIsBind was never called reads 0.
     */
    private int isBind =0;

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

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
