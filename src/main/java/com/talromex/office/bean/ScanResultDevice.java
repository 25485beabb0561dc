/*
 * Gathers what a gateway scan found for one device: its identifiers, the name, picture and type
 * shown for it, and two lists that match up by index. Only name, pic, type_id and IEEE can be read
 * back; deviceid, deviceuid and uuid are set but have no getters here.
 */
package com.talromex.office.bean;

import com.eltezo.zllctl.DeviceHelpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One physical device found by a gateway scan (one IEEE), with each of its endpoints in devices and,
 * at the same index, the DeviceHelpInfo built for it.
 */
public class ScanResultDevice {
    private String name;
    private String pic;
    /**
     * type_id is held as a String here.
     */
    private String type_id;
    private String IEEE;
    private String deviceid;
    private String deviceuid;
    private String uuid;
    /**
     * Both lists start empty, never null. The getters return the lists themselves, so callers add
     * to them directly. To keep the pairs lined up, add to both lists together; removing from one
     * list alone shifts every later pair.
     */
    private List<GatewayDevice> devices = new ArrayList<>();
    private List<DeviceHelpInfo> deviceHelpInfos = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getIEEE() {
        return IEEE;
    }

    public void setIEEE(String IEEE) {
        this.IEEE = IEEE;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<GatewayDevice> getDevices() {
        return devices;
    }

    public List<DeviceHelpInfo> getDeviceHelpInfos() {
        return deviceHelpInfos;
    }
}
