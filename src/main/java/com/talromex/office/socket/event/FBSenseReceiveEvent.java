/*
 * Plain holder for one broadcast from a general sensor, with String value, zonetype and msgType
 * fields and no toString. Codes 1 to 4 report voltage and charge, 12 to 14 report light,
 * temperature and humidity, and 15 is a sensor message.
 */
package com.talromex.office.socket.event;

/**
 * 非宾传感器发来的广播
 */

public class FBSenseReceiveEvent {

    private String bindid;
    private int deviceid;
    private int deviceuid;
    private String value;
    private String pushstring;
    /**
     * These codes clash with FBPMSenseReceiveEvent: 13 is temperature here but PM10 there, and 15
     * is a message here but humidity there. A handler must therefore know which event class it
     * holds before it reads msgType.
     */
    private int msgType;
    private int zonetype;

    //传感器主板电压
    public static final int VOLTAGE = 1;
    //电量
    public static final int ENERGY = 2;
    //低电压
    public static final int LOW_VOLTAGE = 3;
    //低电压
    public static final int LOW_TENSION = 4;
    // 消息
    public static final int SENSOR_MSG = 15;
    //当前温度
    public static final int TEMPERATURE = 13;
    //当前湿度
    public static final int HUMIDITY = 14;
    //当前光照度
    public static final int LIGHT = 12;

    public int getZonetype() {
        return zonetype;
    }

    public void setZonetype(int zonetype) {
        this.zonetype = zonetype;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public int getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(int deviceid) {
        this.deviceid = deviceid;
    }

    public int getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(int deviceuid) {
        this.deviceuid = deviceuid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPushstring() {
        return pushstring;
    }

    public void setPushstring(String pushstring) {
        this.pushstring = pushstring;
    }
}
