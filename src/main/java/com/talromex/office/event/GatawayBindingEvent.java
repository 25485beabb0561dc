/*
 * Event that wraps one GatewayInfo. The info is stored by reference and can be replaced through
 * setInfo.
 */
package com.talromex.office.event;

import com.eltezo.zllctl.GatewayInfo;

public class GatawayBindingEvent {
    private GatewayInfo info;

    public GatawayBindingEvent(GatewayInfo info) {
        this.info = info;
    }

    public GatewayInfo getInfo() {
        return info;
    }

    public void setInfo(GatewayInfo info) {
        this.info = info;
    }
}
