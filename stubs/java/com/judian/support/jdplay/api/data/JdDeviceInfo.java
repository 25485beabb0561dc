// Stand-in for the JdPlay music-box SDK's com.judian.support.jdplay.api.data.JdDeviceInfo: a player
// found on the LAN. onlineStatus 1 is online. The app stores it as JSON in the device's config.
package com.judian.support.jdplay.api.data;

public class JdDeviceInfo {
    private String uuid;
    private String name;
    private int onlineStatus;

    public JdDeviceInfo(String uuid, String name, int onlineStatus) {
        this.uuid = uuid;
        this.name = name;
        this.onlineStatus = onlineStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }
}
