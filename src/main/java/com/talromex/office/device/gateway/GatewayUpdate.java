/*
 * Declares the GatewayUpdate type, which has no fields or methods.
 */
package com.talromex.office.device.gateway;

public class GatewayUpdate{
}
