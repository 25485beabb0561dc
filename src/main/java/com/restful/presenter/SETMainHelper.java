package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.SETMainView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class SETMainHelper {
    private final SETMainView mView;

    public SETMainHelper(SETMainView view) {
        mView = view;
    }

    public void setNewDevName(String deviceId, String name) {
        JSONObject body = Cloud.body();
        body.put("sn", deviceId);
        body.put("name", name);
        Cloud.post("devices/rename", body).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onReqSetMameError(e.getMessage());
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onReqSetNameSuccess(response.getMsg());
                } else {
                    mView.onReqSetMameError(Cloud.msg(response));
                }
            }
        });
    }
}
