package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.FirmwareBean;
import com.restful.presenter.vinterface.DevFirmwareView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class DevFirmwareHelper {
    private final DevFirmwareView mView;

    public DevFirmwareHelper(DevFirmwareView view) {
        mView = view;
    }

    public void getDevFirmware(String deviceId) {
        JSONObject body = Cloud.body();
        body.put("sn", deviceId);
        Cloud.post("devices/firmware", body).build().execute(new GenericsCallback<FirmwareBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onResponse(FirmwareBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onSucc(response);
                } else {
                    mView.onError(Cloud.msg(response));
                }
            }
        });
    }
}
