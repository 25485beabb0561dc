// Stand-in for the EZVIZ SDK's com.videogo.openapi.bean.EZDeviceVersion: a device's firmware and
// the newest one; isNeedUpgrade is 0 when it is already the newest.
package com.videogo.openapi.bean;

public class EZDeviceVersion {
    private final String currentVersion;
    private final String newestVersion;

    public EZDeviceVersion(String currentVersion, String newestVersion) {
        this.currentVersion = currentVersion;
        this.newestVersion = newestVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public int getIsNeedUpgrade() {
        return currentVersion.equals(newestVersion) ? 0 : 1;
    }
}
