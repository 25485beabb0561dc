// Stand-in for the EZVIZ SDK's com.videogo.openapi.bean.EZStorageStatus: a device's storage card.
// status 0 normal, 1 media error, 2 not formatted, 3 formatting; formatRate is 0 to 100.
package com.videogo.openapi.bean;

public class EZStorageStatus {
    private final int status;
    private final int formatRate;

    public EZStorageStatus(int status, int formatRate) {
        this.status = status;
        this.formatRate = formatRate;
    }

    public int getStatus() {
        return status;
    }

    public int getFormatRate() {
        return formatRate;
    }
}
