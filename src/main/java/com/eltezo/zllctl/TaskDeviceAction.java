package com.eltezo.zllctl;

import java.io.Serializable;

/**
 * The sensor condition of a gateway task: the device (uId, deviceId, uuid) and up to two
 * comparisons, each a condition code (1 less, 2 equal, 3 greater) with its value.
 */
public class TaskDeviceAction implements Serializable {
    private int uId;
    private short deviceId;
    private byte condition1;
    private int data1;
    private byte condition2;
    private int data2;
    private String uuid;

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public short getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(short deviceId) {
        this.deviceId = deviceId;
    }

    public byte getCondition1() {
        return condition1;
    }

    public void setCondition1(byte condition1) {
        this.condition1 = condition1;
    }

    public int getData1() {
        return data1;
    }

    public void setData1(int data1) {
        this.data1 = data1;
    }

    public byte getCondition2() {
        return condition2;
    }

    public void setCondition2(byte condition2) {
        this.condition2 = condition2;
    }

    public int getData2() {
        return data2;
    }

    public void setData2(int data2) {
        this.data2 = data2;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
