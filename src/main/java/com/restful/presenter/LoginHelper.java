/*
 * Signs in with an account and password posted alongside the app credentials. The converted
 * LoginBean goes to the view only when the reply code is OK.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.LoginBean;
import com.restful.presenter.vinterface.LoginView;

public class LoginHelper {
    private final LoginView mView;

    public LoginHelper(LoginView view) {
        mView = view;
    }

    public void login(String account, String password) {
        JSONObject body = Cloud.body();
        body.put("account", account);
        body.put("password", password);
        // Transport errors and non-2000 codes both go to onLoginFailed. When no bean was produced,
        // the message is null.
        Cloud.post("users/login", body).build().execute(new Cloud.Reply<LoginBean>() {
            @Override
            void onOk(LoginBean response) {
                mView.onLoginSuc(response);
            }

            @Override
            void onFailed(String msg) {
                mView.onLoginFailed(msg);
            }
        });
    }
}
