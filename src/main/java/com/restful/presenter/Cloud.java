package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.ServerApi;
import com.restful.bean.BaseBean;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.lib.okhttp.builder.PostStringBuilder;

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

    static boolean ok(BaseBean bean) {
        return bean != null && bean.getCode() == OK;
    }

    static String msg(BaseBean bean) {
        return bean == null ? null : bean.getMsg();
    }
}
