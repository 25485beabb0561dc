package com.talromex.office.bean;

/**
 * Timer of a gateway device. week is a bit mask, status 0 close / 1 open / 2 pause.
 */
public class FBDeviceTimer {
    private String uuid;
    private int week;
    private int hour;
    private int minute;
    private String status;

    public String getUuid() {
        return uuid;
    }

    public int getWeek() {
        return week;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getStatus() {
        return status;
    }
}
