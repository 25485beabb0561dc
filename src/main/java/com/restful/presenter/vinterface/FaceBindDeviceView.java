/*
 * Callbacks for FaceBindDeviceHelper's three outcomes: bound, already bound, or failed with a
 * message.
 */
package com.restful.presenter.vinterface;

public interface FaceBindDeviceView {
    void onFaceBindDeviceSuc();

    void onFaceBindDeviceFailed(String msg);

    void onFaceBindDeviceAlready();
}
