/*
 * Looks up the online and on/off state of devices in the application-wide online list from
 * MyApplication. When that list is loaded, getDeviceOnline answers at once on the calling thread.
 * Otherwise a pool thread polls the list every 800 ms and posts the answer to the main thread.
 * refreshDeviceOnline copies the state onto device beans, matching them through getDeviceID, and
 * then redraws an adapter on the main thread. A device missing from the list is reported as 0
 * online and 0 on/off.
 */
package com.talromex.office.device;

import android.os.Handler;
import android.os.Looper;

import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.MyApplication;
import com.talromex.office.adapter.HomeDeviceNormalAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceOnlineBean;
import com.talromex.office.constant.DevType;
import com.talromex.office.utils.ThreadManager;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;

/**
 * 设备在线离线管理
 */

public class DeviceOnlineManage {

    /**
     * The listener may be null. It is called at most once, with (0, 0) when the uid is not in the
     * list.
     */
    public static void getDeviceOnline(final String uid, final onDeviceonline listener) {

        ArrayList<DeviceOnlineBean> deviceOnlineBeens = MyApplication.getDeviceOnlineBeens();
        if (deviceOnlineBeens != null && deviceOnlineBeens.size() != 0) {

            boolean isNeed = false;
            for (DeviceOnlineBean deviceOnlineBeen : deviceOnlineBeens) {

                // Matches by text, so a numeric device uid of 7 matches the string "7".
                if (uid.equals(deviceOnlineBeen.getDeviceuid() + "")) {
                    isNeed = true;

                    if (listener != null) {
                        listener.deviceOnline(deviceOnlineBeen.getOnline(), deviceOnlineBeen.getOnoff());
                    }
                    return;
                }
            }
            // Reaching this point means no entry matched, since a match returns above.
            if (!isNeed && listener != null) {
                listener.deviceOnline(0, 0);
            }
            return;
        }

        // 在线列表尚未加载时轮询等待
        final int[] index = {0};
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                while (true) {
                    try {
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed, and the loop keeps polling.
                        e.printStackTrace();
                    }

                    index[0]++;
                    // Every polling lookup writes this same static field.
                    onlineBeens = MyApplication.getDeviceOnlineBeens();

                    boolean isNeed = false;
                    if (onlineBeens != null && onlineBeens.size() > 0) {

                        for (final DeviceOnlineBean deviceOnlineBeen : onlineBeens) {

                            if (uid.equals(deviceOnlineBeen.getDeviceuid() + "")) {
                                isNeed = true;

                                if (listener != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.deviceOnline(deviceOnlineBeen.getOnline(), deviceOnlineBeen.getOnoff());
                                        }
                                    });
                                }
                                break;
                            }
                        }

                        // With a listener, the first tick that finds a non-empty list ends the
                        // poll, with either the match or (0, 0).
                        if (isNeed) {
                            return;
                        }
                        if (!isNeed && listener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.deviceOnline(0, 0);
                                }
                            });
                            return;
                        }
                        continue;
                    }

                    // Reached only while the list is null or empty. index first exceeds 30 on the
                    // 31st tick, about 31 × 800 = 24,800 ms after the call, and then (0, 0) is
                    // reported.
                    if (index[0] > 30) {
                        if (listener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.deviceOnline(0, 0);
                                }
                            });
                        }
                        return;
                    }
                }
            }
        });
        ThreadManager.getThreadPool().execute(thread);
    }

    private static ArrayList<DeviceOnlineBean> onlineBeens = new ArrayList<>();
    /**
     * Bound to the main looper, so every posted listener call and adapter redraw runs on the UI
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Changes each device bean in place. With a null or empty online list, every device gets (0,
     * 0).
     */
    public static void refreshDeviceOnline(ArrayList<DeviceBaseBean.DevicesBean> devices, final HomeDeviceNormalAdapter adapterNormal) {

        if (MyApplication.getDeviceOnlineBeens() != null && MyApplication.getDeviceOnlineBeens().size() > 0) {

            for (DeviceBaseBean.DevicesBean device : devices) {
                boolean isNeed = false;
                for (DeviceOnlineBean deviceOnlineBeen : MyApplication.getDeviceOnlineBeens()) {

                    if ((deviceOnlineBeen.getDeviceuid() + "").equals(getDeviceID(device) + "")) {
                        isNeed = true;
                        device.setOnline(deviceOnlineBeen.getOnline());
                        device.setOnoff(deviceOnlineBeen.getOnoff());
                        break;
                    }
                }
                if (!isNeed) {
                    device.setOnline(0);
                    device.setOnoff(0);
                }
            }
        } else {
            for (DeviceBaseBean.DevicesBean device : devices) {
                device.setOnline(0);
                device.setOnoff(0);
            }
        }

        // Posted even when nothing changed, and even when devices is empty.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapterNormal.notifyDataSetChanged();
            }
        });
    }

    public interface onDeviceonline {

        /**
         * Receives the online and on/off values of the matching entry, or (0, 0) when none is
         * found.
         */
        void deviceOnline(int isOnline, int isOpen);
    }

    /**
     * For the infrared kinds 9, 18, 19, 20, 21 and 100, the id is the deviceuid parsed from the
     * bean's deviceConfig JSON, so a config whose deviceuid is 5 gives "5". Every other kind
     * returns getDeviceID unchanged.
     */
    public static String getDeviceID(DeviceBaseBean.DevicesBean devicesBean) {
        String deviceid;
        switch (devicesBean.getType_id()) {

            case DevType.FB_REB_BAO_TV_TYPE:
            case DevType.FB_REB_BAO_AIR_TYPE:
            case DevType.FB_REB_BAO_SBT_TYPE:
            case DevType.FB_REB_BAO_PROJECTOR_TYPE:
            case DevType.FB_REB_BAO_DVD_TYPE:
            case DevType.FB_REB_BAO_CUSTOM_TYPE:

                // 红外设备的uid保存在设备配置里
                InfraredDeviceInfo infoPROJECTOR = JsonUtil.json2pojo(devicesBean.getDeviceConfig(), InfraredDeviceInfo.class);
                deviceid = infoPROJECTOR.getDeviceuid() + "";

                break;
            default:
                deviceid = devicesBean.getDeviceID();
                break;
        }
        return deviceid;
    }

}
