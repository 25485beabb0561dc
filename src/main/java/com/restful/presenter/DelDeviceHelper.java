package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class DelDeviceHelper {
    private final StringView mView;

    public DelDeviceHelper(StringView view) {
        mView = view;
    }

    /** Unbinds the device from the user; the raw reply goes to the view. */
    public void delDevice(String deviceId) {
        JSONObject body = Cloud.body();
        body.put("sn", deviceId);
        Cloud.post("devices/unbind", body).build().execute(new StringCallback() {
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
