/*
 * Stand-in for the AMap location SDK (com.amap.api.location): how a client locates. The stand-in
 * client gives one fix, with its address, each time it is started, so the options change nothing.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public void setNeedAddress(boolean needAddress) {
    }

    public void setLocationCacheEnable(boolean cacheEnable) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }
}
