package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class GetDeviceFaceGroupHelper {
    private final StringView mView;

    public GetDeviceFaceGroupHelper(StringView view) {
        mView = view;
    }

    /** The face library bound to the device, as raw JSON {bind:{group:{group_id}}}. */
    public void getDeviceFaceGroup(String deviceId) {
        JSONObject body = Cloud.body();
        body.put("device_id", deviceId);
        Cloud.post("face/group/device", body).build().execute(new StringCallback() {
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
