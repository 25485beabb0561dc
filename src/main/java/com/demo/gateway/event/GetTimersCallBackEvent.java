/*
 * Wraps one TimerInfo object as an event value; the constructor and setter store the given
 * reference unchanged, and the getter returns it.
 */
package com.demo.gateway.event;

import com.eltezo.zllctl.TimerInfo;

public class GetTimersCallBackEvent {
    private TimerInfo timerInfo;

    public GetTimersCallBackEvent(TimerInfo timerInfo) {
        this.timerInfo = timerInfo;
    }

    public TimerInfo getTimerInfo() {
        return timerInfo;
    }

    public void setTimerInfo(TimerInfo timerInfo) {
        this.timerInfo = timerInfo;
    }
}
