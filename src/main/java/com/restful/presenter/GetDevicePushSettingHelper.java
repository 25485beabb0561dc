/*
 * Reads one device's push configuration and hands the unparsed JSON reply, or the error message,
 * to the view.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.presenter.vinterface.StringView;

public class GetDevicePushSettingHelper {
    private final StringView mView;

    public GetDevicePushSettingHelper(StringView view) {
        mView = view;
    }

    /** The push configuration of the device, as raw JSON {pushconfig:{push_list}}. */
    public void getPushSetting(String deviceId) {
        JSONObject body = Cloud.body();
        body.put("device_id", deviceId);
        Cloud.raw("push/device/get", body, mView);
    }
}
