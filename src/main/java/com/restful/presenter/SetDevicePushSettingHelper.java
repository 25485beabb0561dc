package com.restful.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.restful.bean.DevicePushBean;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class SetDevicePushSettingHelper {
    private final StringView mView;

    public SetDevicePushSettingHelper(StringView view) {
        mView = view;
    }

    public void setPushSetting(String deviceId, DevicePushBean.PushconfigBean pushconfig) {
        JSONObject body = Cloud.body();
        body.put("device_id", deviceId);
        body.put("pushconfig", JSON.toJSON(pushconfig));
        Cloud.post("push/device/set", body).build().execute(new StringCallback() {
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
