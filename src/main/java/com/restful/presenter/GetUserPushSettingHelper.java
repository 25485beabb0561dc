package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.UserPushBean;
import com.restful.presenter.vinterface.UserPushView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class GetUserPushSettingHelper {
    private final UserPushView mView;

    public GetUserPushSettingHelper(UserPushView view) {
        mView = view;
    }

    public void getPushSetting() {
        JSONObject body = Cloud.body();
        Cloud.post("push/user/get", body).build().execute(new GenericsCallback<UserPushBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onResponse(UserPushBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onSucc(response.getPushconfig());
                } else {
                    mView.onError(Cloud.msg(response));
                }
            }
        });
    }
}
