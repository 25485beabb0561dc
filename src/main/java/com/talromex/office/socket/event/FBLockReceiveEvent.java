/*
 * Plain holder for one broadcast from a lock device: a binding id, two device ids, an integer
 * value, a push text, a zone type and a msgType code. The class constants give the codes 1 to 4
 * that msgType is compared with, and toString prints every field for logging.
 */
package com.talromex.office.socket.event;

/**
 * 非宾智能锁发来的广播
 */

public class FBLockReceiveEvent {

    private String bindid;
    private int deviceid;
    private int deviceuid;
    /**
     * Kept as an int here, whereas the sensor and thermostat event classes keep value as a String.
     */
    private int value;
    private String pushstring;
    /**
     * Code 3 here means opening the lock, while in FBSenseReceiveEvent the same 3 means low
     * voltage, so a code only has meaning alongside its event class.
     */
    private int msgType;
    private int zonetype;

    //控制命令
    public static final int CONTROL = 1;
    //电量
    public static final int ELECTRICITY = 2;
    //开锁
    public static final int OPEN_LOCK = 3;
    //低电压
    public static final int LOW_ELECTRICITY = 4;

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

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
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
        return "FBLockReceiveEvent{" +
                "bindid='" + bindid + '\'' +
                ", deviceid=" + deviceid +
                ", deviceuid=" + deviceuid +
                ", value='" + value + '\'' +
                ", pushstring='" + pushstring + '\'' +
                ", msgType=" + msgType +
                ", zonetype=" + zonetype +
                '}';
    }
}
