package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.presenter.vinterface.StringView;

public class DelDeviceHelper {
    private final StringView mView;

    public DelDeviceHelper(StringView view) {
        mView = view;
    }

    /** Unbinds the device from the user; the raw reply goes to the view. */
    public void delDevice(String deviceId) {
        JSONObject body = Cloud.body();
        body.put("sn", deviceId);
        Cloud.raw("devices/unbind", body, mView);
    }
}
