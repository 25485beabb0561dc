/*
 * Read-only room group: its name, a device count and the list of devices in it, each a
 * DeviceBaseBean.DevicesBean.
 */
package com.talromex.office.bean;

import java.util.List;

/**
 * Room with the devices in it.
 */
public class DeviceManageBean {
    private String name;
    /**
     * device_num is held apart from device_list, and nothing here checks it against the list size.
     */
    private int device_num;
    private List<DeviceBaseBean.DevicesBean> device_list;

    public String getName() {
        return name;
    }

    public int getDevice_num() {
        return device_num;
    }

    public List<DeviceBaseBean.DevicesBean> getDevice_list() {
        return device_list;
    }
}
