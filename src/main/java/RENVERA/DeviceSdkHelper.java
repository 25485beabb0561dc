/*
 * Shares one instance that logs each bind-device request and forwards it to registered observers.
 * It implements the callback itself, so whoever delivers a request calls it like any observer.
 */
package RENVERA;

import RENVERA.inface.IBindDeviceCallBack;

import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;

public class DeviceSdkHelper implements IBindDeviceCallBack {

    private static final String TAG = DeviceSdkHelper.class.getSimpleName();
    /**
     * Locked on itself. Holds each observer once, in registration order.
     */
    private ArrayList<IBindDeviceCallBack> observers = new ArrayList<>();


    private DeviceSdkHelper() {
    }

    public static DeviceSdkHelper getInstance() {
        // The holder class is initialised on the first call, so the JVM creates the single
        // instance lazily and thread-safely.
        return DeviceSdkHelper.Factory.helper;
    }


    /**
     *    * 添加观察者
     *    * @param iBindDeviceCallBack
     *    
     */
    public void addObserver(IBindDeviceCallBack iBindDeviceCallBack) {
        synchronized (observers) {
            // Registering the same observer again does nothing.
            if (!observers.contains(iBindDeviceCallBack)) {
                observers.add(iBindDeviceCallBack);
            }
        }
    }

    /**
     *    * 删除观察者
     *    * @param o
     *   
     */
    public void removeObserver(IBindDeviceCallBack o) {
        synchronized (observers) {
            if (observers.contains(o)) {
                observers.remove(o);
            }
        }
    }


    @Override
    public void OnRequestToBindDevice(String pszJson, int nlen) {
        Logutil.e(TAG,pszJson);
        ArrayList<IBindDeviceCallBack> snapshot;
        synchronized (observers) {
            // Copying under the lock lets callbacks run unlocked, so an observer may add or remove
            // observers while a request is being delivered.
            snapshot = new ArrayList<>(observers);
        }
        for (int i = 0; i < snapshot.size(); i++) {
            snapshot.get(i).OnRequestToBindDevice(pszJson, nlen);
        }
    }

    private static class Factory {
        private static DeviceSdkHelper helper = new DeviceSdkHelper();
    }


}
