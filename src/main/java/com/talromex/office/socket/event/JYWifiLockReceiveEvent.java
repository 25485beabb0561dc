/*
 * Plain holder for a Wi-Fi lock broadcast: msgType, dev_type, a String deviceuid and a String
 * value. Codes 1 to 4 report voltage and charge, and the control codes start at 100.
 */
package com.talromex.office.socket.event;

public class JYWifiLockReceiveEvent {
    //模块电压
    public final static int VOLTAGE = 1;
    //电量
    public final static int ENERGY = 2;
    //低电压
    public final static int LOW_VOLTAGE = 3;
    /**
     * The control codes that follow are chained off CONTROL = 100, giving 101 for open lock, 102
     * for upgrade result and 103 for upgrade progress, so changing CONTROL shifts all three.
     */
    public final static int LOW_TENSION = 4;
    //控制命令
    public final static int CONTROL = 100;
    //开锁
    public final static int OPEN_LOCK = CONTROL + 1;
    //升级结果
    public final static int LOCK_UPDAPE_RESULT = OPEN_LOCK + 1;
    //升级进度
    public final static int LOCK_UPDAPE_PROGRESS = LOCK_UPDAPE_RESULT + 1;

    //消息类型
    private int msgType;
    private int dev_type;

    public int getDev_type() {
        return dev_type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    //设备id
    private String deviceuid;
    //值
    private String value;

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
