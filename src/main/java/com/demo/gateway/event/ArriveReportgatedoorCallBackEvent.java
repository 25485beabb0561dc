package com.demo.gateway.event;

/**
 * A door-control report from an infrared box (socket dataType 355): the device uid and the frame
 * it sent, as hex text.
 */
public class ArriveReportgatedoorCallBackEvent {
    private final int uId;
    private final String data;

    public ArriveReportgatedoorCallBackEvent(int uId, String data) {
        this.uId = uId;
        this.data = data;
    }

    public int getuId() {
        return uId;
    }

    public String getData() {
        return data;
    }
}
