/*
 * Holds one record, a long time and a string value, as bound by RecordAdapter.
 */
package com.talromex.office.device.fb_urgency;

public class RecordBean {

    private long Time;
    private String Value;

    public long getTime() {
        return Time;
    }

    public void setTime(long Time) {
        this.Time = Time;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
