/*
 * Stand-in for the AMap location SDK (com.amap.api.location): locates the phone without any
 * network. Each startLocation gives the listener one fix, on the main thread: the fix this
 * stand-in is set to (AMapLocationClient.fix). stopLocation drops a fix not yet given.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** The fix every client gives; default People's Square, Shanghai. */
    public static AMapLocation fix = shanghai();

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        }
    };
    private AMapLocationListener listener;
    private Handler handler;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        stopLocation();
        handler = new Handler(Looper.getMainLooper());
        handler.post(deliver);
    }

    public void stopLocation() {
        if (handler != null) {
            handler.removeCallbacks(deliver);
        }
    }

    private static AMapLocation shanghai() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(31.2304);
        location.setLongitude(121.4737);
        location.setCountry("中国");
        location.setCity("上海市");
        location.setDistrict("黄浦区");
        location.setAddress("上海市黄浦区人民大道200号");
        return location;
    }
}
