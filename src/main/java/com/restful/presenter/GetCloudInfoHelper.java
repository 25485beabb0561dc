package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class GetCloudInfoHelper {
    private final StringView mView;

    public GetCloudInfoHelper(StringView view) {
        mView = view;
    }

    /** The cloud-storage plan of the device, as raw JSON. */
    public void getCloudInfo(String deviceId, String sn) {
        JSONObject body = Cloud.body();
        body.put("device_id", deviceId);
        body.put("sn", sn);
        Cloud.post("cloud/plan", body).build().execute(new StringCallback() {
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
