/*
 * Plain holder for one broadcast from a thermostat: a binding id, two device ids, a String value,
 * a push text and a msgType code, with no zone type field. The codes are 1 for mode, 2 for
 * air-conditioner temperature, 3 for local temperature and 4 for fan, and toString prints every
 * field.
 */
package com.talromex.office.socket.event;

/**
 * 非宾温控器发来的广播
 */

public class FBWenControllerReceiveEvent {

    private String bindid;
    private int deviceid;
    private int deviceuid;
    private String value;
    private String pushstring;
    /**
     * Codes 1 to 4 repeat numbers that the lock and sensor events use for other things, so msgType
     * is read only together with this class.
     */
    private int msgType;

    //模式切换
    public static final int MODE = 1;
    //空调温度
    public static final int AIR_TEMP = 2;
    //本地温度
    public static final int LOCAl_TEMP = 3;
    //风机
    public static final int FAN = 4;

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

    @Override
    public String toString() {
        return "FBWenControllerReceiveEvent{" +
                "bindid='" + bindid + '\'' +
                ", deviceid=" + deviceid +
                ", deviceuid=" + deviceuid +
                ", value='" + value + '\'' +
                ", pushstring='" + pushstring + '\'' +
                ", msgType=" + msgType +
                '}';
    }
}
