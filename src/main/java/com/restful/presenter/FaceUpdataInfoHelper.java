package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.FaceUpdataInfoView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class FaceUpdataInfoHelper {
    private final FaceUpdataInfoView mView;

    public FaceUpdataInfoHelper(FaceUpdataInfoView view) {
        mView = view;
    }

    public void upDataPerson(String personId, String name, String tag) {
        JSONObject body = Cloud.body();
        body.put("person_id", personId);
        body.put("person_name", name);
        body.put("tag", tag);
        Cloud.post("face/person/update", body).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onUpdataInfoFailed(e.getMessage());
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onUpdataInfoSuc(response);
                } else {
                    mView.onUpdataInfoFailed(Cloud.msg(response));
                }
            }
        });
    }
}
