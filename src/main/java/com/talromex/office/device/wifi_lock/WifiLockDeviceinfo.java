/*
 * Holds a device's config fields; JYWifiLockRecordActivity fills it from the device bean's config
 * JSON with JsonUtil.json2pojo. All six fields are strings with plain getters and setters.
 */
package com.talromex.office.device.wifi_lock;

public class WifiLockDeviceinfo {

    private String version;
    private String name;
    private String dev_type;
    private String IEEE;
    private String dev_id;
    /**
     * Kept as a string, as parsed; nothing here converts it to a number.
     */
    private String electricity;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDev_type() {
        return dev_type;
    }

    public void setDev_type(String dev_type) {
        this.dev_type = dev_type;
    }

    public String getIEEE() {
        return IEEE;
    }

    public void setIEEE(String IEEE) {
        this.IEEE = IEEE;
    }

    public String getDev_id() {
        return dev_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }
}
