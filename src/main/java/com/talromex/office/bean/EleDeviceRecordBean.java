package com.talromex.office.bean;

/**
 * Battery record of a Wi-Fi lock; create_time in seconds, data in tenths.
 */
public class EleDeviceRecordBean {
    private long create_time;
    private String data;

    public long getCreate_time() {
        return create_time;
    }

    public String getData() {
        return data;
    }
}
