package com.eltezo.zllctl;

/**
 * A timer read back from the gateway (see GetTimersCallBackEvent). Nothing reads its fields yet.
 */
public class TimerInfo {
}
