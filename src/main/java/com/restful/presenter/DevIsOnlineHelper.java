package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.DevIsOnlineBean;
import com.restful.presenter.vinterface.DevIsOnlineView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class DevIsOnlineHelper {
    private final DevIsOnlineView mView;

    public DevIsOnlineHelper(DevIsOnlineView view) {
        mView = view;
    }

    public void getDevOnlinedata(String deviceId) {
        JSONObject body = Cloud.body();
        body.put("sn", deviceId);
        Cloud.post("devices/online", body).build().execute(new GenericsCallback<DevIsOnlineBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onGetOnLineStateFailed(e.getMessage());
            }

            @Override
            public void onResponse(DevIsOnlineBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onGetOnLineStateSucc(response);
                } else {
                    mView.onGetOnLineStateFailed(Cloud.msg(response));
                }
            }
        });
    }
}
