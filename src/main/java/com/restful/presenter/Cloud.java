package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.ServerApi;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.builder.PostStringBuilder;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

/** What every camera-cloud call shares: the app keys and token in a JSON body posted to BASE_URL + op. */
final class Cloud {
    static final int OK = 2000;

    private Cloud() {
    }

    static JSONObject body() {
        JSONObject body = new JSONObject();
        body.put("app_key", ServerApi.app_key);
        body.put("app_secret", ServerApi.app_secret);
        body.put("access_token", ServerApi.access_token);
        return body;
    }

    static PostStringBuilder post(String op, JSONObject body) {
        return OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.BASE_URL + op).content(body.toJSONString());
    }

    /** Posts body to op and hands the raw reply, or the error's message, to the view. */
    static void raw(String op, JSONObject body, final StringView view) {
        post(op, body).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                view.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                view.onSucc(response);
            }
        });
    }

    static boolean ok(BaseBean bean) {
        return bean != null && bean.getCode() == OK;
    }

    static String msg(BaseBean bean) {
        return bean == null ? null : bean.getMsg();
    }

    /** Reply converted to T: onOk when the cloud answers OK, else onFailed with its or the error's message. */
    abstract static class Reply<T extends BaseBean> extends GenericsCallback<T> {
        Reply() {
            super(new JsonGenericsSerializator());
        }

        abstract void onOk(T response);

        abstract void onFailed(String msg);

        @Override
        public void onError(Call call, ApiException e, int id) {
            onFailed(e.getMessage());
        }

        @Override
        public void onResponse(T response, int id) {
            if (ok(response)) {
                onOk(response);
            } else {
                onFailed(msg(response));
            }
        }
    }
}
