package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class GetDevicePushSettingHelper {
    private final StringView mView;

    public GetDevicePushSettingHelper(StringView view) {
        mView = view;
    }

    /** The push configuration of the device, as raw JSON {pushconfig:{push_list}}. */
    public void getPushSetting(String deviceId) {
        JSONObject body = Cloud.body();
        body.put("device_id", deviceId);
        Cloud.post("push/device/get", body).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mView.onSucc(response);
            }
        });
    }
}
