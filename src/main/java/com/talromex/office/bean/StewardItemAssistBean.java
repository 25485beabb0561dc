/*
 * Known device kept by its device id. Only deviceid can be read back; name, tag and type_id are
 * set but have no getters here.
 */
package com.talromex.office.bean;

/**
 * Device known to the home, kept by device id.
 */
public class StewardItemAssistBean {
    private String deviceid;
    private String name;
    private String tag;
    private int type_id;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
