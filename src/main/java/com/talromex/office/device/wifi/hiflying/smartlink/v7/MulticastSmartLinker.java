package com.talromex.office.device.wifi.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talromex.office.device.wifi.hiflying.smartlink.OnSmartLinkListener;

/**
 * SmartLink provisioning of HiFlying Wi-Fi modules (the Wi-Fi lock). Nothing is sent on the
 * network here: a run keeps the settings it is given and, as no module can answer, reports
 * onTimeOut once its time-out has passed, unless it is stopped first.
 */
public class MulticastSmartLinker {

    private static final long TIMEOUT_MILLIS = 60 * 1000;
    private static MulticastSmartLinker instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSmartLinkListener listener;
    private int mixType;
    private String others;
    private String password;
    private String ssid;

    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTimeOut();
            }
        }
    };

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) {
            instance = new MulticastSmartLinker();
        }
        return instance;
    }

    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    public void setMixType(int mixType) {
        this.mixType = mixType;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    /**
     * Starts a run; a run already going is restarted.
     */
    public void start(Context context, String password, String ssid) {
        this.password = password;
        this.ssid = ssid;
        handler.removeCallbacks(timeOut);
        handler.postDelayed(timeOut, TIMEOUT_MILLIS);
    }

    public void stop() {
        handler.removeCallbacks(timeOut);
    }
}
