package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.LoginBean;
import com.restful.presenter.vinterface.LoginView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class LoginHelper {
    private final LoginView mView;

    public LoginHelper(LoginView view) {
        mView = view;
    }

    public void login(String account, String password) {
        JSONObject body = Cloud.body();
        body.put("account", account);
        body.put("password", password);
        Cloud.post("users/login", body).build().execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onLoginFailed(e.getMessage());
            }

            @Override
            public void onResponse(LoginBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onLoginSuc(response);
                } else {
                    mView.onLoginFailed(Cloud.msg(response));
                }
            }
        });
    }
}
