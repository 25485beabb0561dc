/*
 * Exposes one public static int, GDHV, set to 0xd8 and reassignable by any caller.
 */
package com.eltezo.gateway;

public class HexInfo {
    public static int GDHV = 0xd8;
}
