/*
 * Takes a bind-device request as JSON with a length, as delivered by DeviceSdkHelper.
 */
package RENVERA.inface;

public interface IBindDeviceCallBack {
    void OnRequestToBindDevice(String pszJson, int nlen);
}
