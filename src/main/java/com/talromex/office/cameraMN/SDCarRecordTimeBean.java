package com.talromex.office.cameraMN;

/**
 * One recorded span on the camera's SD card, as the device's record query lists it.
 */
public class SDCarRecordTimeBean {
    private String starttime;
    private String endtime;
    private int videotype;

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getVideotype() {
        return videotype;
    }
}
