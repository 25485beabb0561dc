// Stand-in for the EZVIZ Open SDK's com.videogo.openapi.EZOpenSDK. There is no EZVIZ cloud here: the
// SDK keeps the devices the app adds (online, one camera, defence and encryption off, a storage card
// not yet formatted and without recordings, no alarms, firmware already the newest) and answers every
// call from them. A call about a device it does not hold throws BaseException 120002 (device does not
// exist), as the cloud does. Wi-Fi setup stands for a camera in reach that hears the network: given a
// network name and a way to send it, the camera reports it joined and registered.
package com.videogo.openapi;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class EZOpenSDK {
    private static final int ERROR_DEVICE_NOT_EXIST = 120002;
    private static final String FIRMWARE = "V5.2.0 build 180828";
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static boolean showLog;
    private static boolean p2p;
    private static String appKey;

    private String accessToken;
    private final Map<String, Device> devices = new HashMap<>();
    /** Raised by stopConfigWiFi, so reports of a stopped setup are dropped. */
    private final AtomicInteger configRun = new AtomicInteger();

    private static class Device {
        final EZDeviceInfo info = new EZDeviceInfo();
        String validateCode;
        int storageStatus = 2;
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2p = enable;
    }

    public static boolean initLib(Application application, String key) {
        appKey = key;
        return true;
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public synchronized boolean addDevice(String serial, String validateCode) throws BaseException {
        Device d = devices.get(serial);
        if (d == null) {
            d = new Device();
            d.info.setDeviceSerial(serial);
            d.info.setDeviceName(serial);
            d.info.setStatus(1);
            d.info.getCameraInfoList().add(new EZCameraInfo(serial, 1, serial));
            devices.put(serial, d);
        }
        d.validateCode = validateCode;
        return true;
    }

    public synchronized boolean deleteDevice(String serial) throws BaseException {
        device(serial);
        devices.remove(serial);
        return true;
    }

    /** A copy: what the app changes on it stays on its side until it calls a setter here. */
    public synchronized EZDeviceInfo getDeviceInfo(String serial) throws BaseException {
        EZDeviceInfo info = device(serial).info;
        EZDeviceInfo copy = new EZDeviceInfo();
        copy.setDeviceSerial(info.getDeviceSerial());
        copy.setDeviceName(info.getDeviceName());
        copy.setStatus(info.getStatus());
        copy.setDefence(info.getDefence());
        copy.setIsEncrypt(info.getIsEncrypt());
        copy.getCameraInfoList().addAll(info.getCameraInfoList());
        return copy;
    }

    public synchronized List<EZStorageStatus> getStorageStatus(String serial) throws BaseException {
        Device d = device(serial);
        return new ArrayList<>(Collections.singletonList(new EZStorageStatus(d.storageStatus, d.storageStatus == 0 ? 100 : 0)));
    }

    /** Formats at once: the card reads normal, 100% formatted. */
    public synchronized boolean formatStorage(String serial, int partitionIndex) throws BaseException {
        device(serial).storageStatus = 0;
        return true;
    }

    public synchronized EZDeviceVersion getDeviceVersion(String serial) throws BaseException {
        device(serial);
        return new EZDeviceVersion(FIRMWARE, FIRMWARE);
    }

    /** The firmware is already the newest, so there is nothing to install. */
    public synchronized void upgradeDevice(String serial) throws BaseException {
        device(serial);
    }

    /** The cloud-storage page lives on the EZVIZ site, which is not reachable here. */
    public void openCloudPage(String serial) throws BaseException {
        device(serial);
    }

    public synchronized boolean setDefence(String serial, EZConstants.EZDefenceStatus status) throws BaseException {
        device(serial).info.setDefence(status.getStatus());
        return true;
    }

    public synchronized boolean setDeviceEncryptStatus(String serial, String validateCode, boolean enable) throws BaseException {
        device(serial).info.setIsEncrypt(enable ? 1 : 0);
        return true;
    }

    public synchronized boolean setDeviceName(String serial, String name) throws BaseException {
        device(serial).info.setDeviceName(name);
        return true;
    }

    public synchronized List<EZDeviceRecordFile> searchRecordFileFromDevice(String serial, int cameraNo, Calendar start, Calendar end) throws BaseException {
        device(serial);
        return new ArrayList<>();
    }

    public synchronized List<EZAlarmInfo> getAlarmList(String serial, int pageIndex, int pageSize, Calendar start, Calendar end) throws BaseException {
        device(serial);
        return new ArrayList<>();
    }

    public EZPlayer createPlayer(String serial, int cameraNo) {
        return new EZPlayer(serial, cameraNo);
    }

    public boolean releasePlayer(EZPlayer player) {
        player.release();
        return true;
    }

    synchronized boolean isOnline(String serial) {
        Device d = devices.get(serial);
        return d != null && d.info.getStatus() == 1;
    }

    /** Reports, on a worker thread, that the camera is joining the network, joined it and registered. */
    public void startConfigWifi(Context context, final String serial, String verifyCode, final String ssid, String password,
                                final int mode, final EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        final int run = configRun.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ssid) || mode == 0) {
                    report(run, callback, serial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONFIG_FAILED);
                    return;
                }
                report(run, callback, serial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING);
                report(run, callback, serial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED);
                report(run, callback, serial, EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED);
            }
        }, "EZ wifi config").start();
    }

    public void stopConfigWiFi() {
        configRun.incrementAndGet();
    }

    private void report(int run, EZOpenSDKListener.EZStartConfigWifiCallback callback, String serial, EZConstants.EZWifiConfigStatus status) {
        if (run == configRun.get()) {
            callback.onStartConfigWifiCallback(serial, status);
        }
    }

    private Device device(String serial) throws BaseException {
        Device d = devices.get(serial);
        if (d == null) {
            throw new BaseException("device does not exist: " + serial, ERROR_DEVICE_NOT_EXIST);
        }
        return d;
    }
}
