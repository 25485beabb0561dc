// Stand-in for the JdPlay SDK's com.judian.support.jdplay.sdk.manager.DeviceUpdateManager: firmware
// updates of the selected player. The players here already run the newest firmware, so an update
// started answers onNoUpdate (onNoDevice without a found, selected player); onHasUpdate never comes.
package com.judian.support.jdplay.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.api.JdPlay;

public class DeviceUpdateManager {
    public interface UpdateCallBack {
        void onHasUpdate(String info);

        void onNoUpdate();

        void onNoDevice();

        void onUpdateMsg(String msg);
    }

    private static final DeviceUpdateManager INSTANCE = new DeviceUpdateManager();
    private Context context;
    private UpdateCallBack callBack;

    public static DeviceUpdateManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One callback at a time: the latest screen to set one gets the answers. */
    public void setUpdateCallBack(UpdateCallBack callBack) {
        this.callBack = callBack;
    }

    public void startUpdate() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpdateCallBack cb = callBack;
                if (cb == null) {
                    return;
                }
                if (context == null || JdDeviceManager.getInstance(context).getPlayer(JdPlay.getInstance().getSelectedUuid()) == null) {
                    cb.onNoDevice();
                } else {
                    cb.onNoUpdate();
                }
            }
        });
    }
}
