/*
 * Saves a device's push configuration and forwards the unparsed reply, or the error message, to
 * the view.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.restful.bean.DevicePushBean;
import com.restful.presenter.vinterface.StringView;

public class SetDevicePushSettingHelper {
    private final StringView mView;

    public SetDevicePushSettingHelper(StringView view) {
        mView = view;
    }

    public void setPushSetting(String deviceId, DevicePushBean.PushconfigBean pushconfig) {
        JSONObject body = Cloud.body();
        body.put("device_id", deviceId);
        // JSON.toJSON nests the config as a JSON object rather than as a string.
        body.put("pushconfig", JSON.toJSON(pushconfig));
        Cloud.raw("push/device/set", body, mView);
    }
}
