// Stand-in for the EZVIZ SDK's com.videogo.openapi.bean.EZAlarmInfo: an alarm a device raised.
package com.videogo.openapi.bean;

public class EZAlarmInfo {
    private final String alarmName;
    private final String alarmStartTime;
    private final String alarmPicUrl;

    public EZAlarmInfo(String alarmName, String alarmStartTime, String alarmPicUrl) {
        this.alarmName = alarmName;
        this.alarmStartTime = alarmStartTime;
        this.alarmPicUrl = alarmPicUrl;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public String getAlarmPicUrl() {
        return alarmPicUrl;
    }
}
