/* Stand-in for the time ruler library (com.hdl.ruler): one recorded stretch of video shown on the ruler. */
package com.hdl.ruler.bean;

public class TimeSlot {

    private final long dayStartTimeMillis;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final int videoType;

    public TimeSlot(long dayStartTimeMillis, long startTimeMillis, long endTimeMillis, int videoType) {
        this.dayStartTimeMillis = dayStartTimeMillis;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.videoType = videoType;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public int getVideoType() {
        return videoType;
    }
}
