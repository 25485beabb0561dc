/*
 * Wraps a single GatewayInfo object as one event value; the constructor, getter and setter all
 * share the same stored reference, with no copying or checks.
 */
package com.demo.gateway.event;

import com.eltezo.zllctl.GatewayInfo;

public class GatewayInfoCallBackEvent {
    private GatewayInfo gatewayInfo;
    public GatewayInfoCallBackEvent(GatewayInfo gatewayInfo) {
        this.gatewayInfo = gatewayInfo;

    }

    public GatewayInfo getGatewayInfo() {
        return gatewayInfo;
    }

    public void setGatewayInfo(GatewayInfo gatewayInfo) {
        this.gatewayInfo = gatewayInfo;
    }
}
