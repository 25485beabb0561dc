/*
 * Carries no data; alterAddress posts it on EventBus after a gateway tag update succeeds.
 */
package com.talromex.office.device.gateway;

public class  GatewayInfoAlter1Event {
}
