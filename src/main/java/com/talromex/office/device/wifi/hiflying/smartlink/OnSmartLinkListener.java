package com.talromex.office.device.wifi.hiflying.smartlink;

/**
 * Events of a SmartLink Wi-Fi provisioning run.
 */
public interface OnSmartLinkListener {

    /**
     * A module joined the network and answered.
     */
    void onLinked(SmartLinkedModule module);

    /**
     * The run ended after the modules were linked.
     */
    void onCompleted();

    /**
     * No module answered before the time-out.
     */
    void onTimeOut();
}
