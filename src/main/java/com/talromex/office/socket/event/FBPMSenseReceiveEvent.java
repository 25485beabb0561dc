/*
 * Plain holder for one broadcast from a PM2.5 sensor, with the same fields as the lock event
 * except that value is a String, and with no toString. Codes 1 to 4 cover supply voltage and
 * charge, and 12 to 16 carry current readings.
 */
package com.talromex.office.socket.event;

/**
 * 非宾PM2.5传感器发来的广播
 */

public class FBPMSenseReceiveEvent {

    private String bindid;
    private int deviceid;
    private int deviceuid;
    /**
     * Kept as text, so a reading reaches callers without being parsed into a number.
     */
    private String value;
    private String pushstring;
    /**
     * The reading codes are not in list order: PM2.5 is 12, PM10 is 13 and PM1.0 is 14. Both 3 and
     * 4 are labelled low voltage, but they stay separate codes.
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
    //当前PM10
    public static final int PM10 = 13;
    //当前PM1.0
    public static final int PM1_0 = 14;
    //当前PM2.5
    public static final int PM25 = 12;
    //当前湿度
    public static final int HUMIDITY = 15;
    //当前温度
    public static final int TEMP = 16;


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
