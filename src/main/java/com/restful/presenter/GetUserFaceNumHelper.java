package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class GetUserFaceNumHelper {
    private final StringView mView;

    public GetUserFaceNumHelper(StringView view) {
        mView = view;
    }

    /** How many more persons the user may add to face libraries, as raw JSON {data:{face_quantity}}. */
    public void getUserFaceNum() {
        JSONObject body = Cloud.body();
        Cloud.post("face/quota", body).build().execute(new StringCallback() {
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
