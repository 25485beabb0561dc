package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.presenter.vinterface.StringView;

public class GetDeviceFaceGroupHelper {
    private final StringView mView;

    public GetDeviceFaceGroupHelper(StringView view) {
        mView = view;
    }

    /** The face library bound to the device, as raw JSON {bind:{group:{group_id}}}. */
    public void getDeviceFaceGroup(String deviceId) {
        JSONObject body = Cloud.body();
        body.put("device_id", deviceId);
        Cloud.raw("face/group/device", body, mView);
    }
}
