package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.UpdateDevInfoView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class UpdateInfoHelper {
    private final UpdateDevInfoView mView;

    public UpdateInfoHelper(UpdateDevInfoView view) {
        mView = view;
    }

    public void updateDevInfo(String deviceId, String name) {
        JSONObject body = Cloud.body();
        body.put("sn", deviceId);
        body.put("name", name);
        Cloud.post("devices/rename", body).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onSucc(response);
                } else {
                    mView.onError(Cloud.msg(response));
                }
            }
        });
    }
}
