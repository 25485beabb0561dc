package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.PersonsBeans;
import com.restful.presenter.vinterface.FaceGetPersonView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class FaceGetPersonHelper {
    private final FaceGetPersonView mView;

    public FaceGetPersonHelper(FaceGetPersonView view) {
        mView = view;
    }

    /** The persons of a face library, each with at most faceLimit of its faces. */
    public void getPersinList(String groupId, int faceLimit) {
        JSONObject body = Cloud.body();
        body.put("group_id", groupId);
        body.put("face_limit", faceLimit);
        Cloud.post("face/person/list", body).build().execute(new GenericsCallback<PersonsBeans>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onGetPersonFailed(e.getMessage());
            }

            @Override
            public void onResponse(PersonsBeans response, int id) {
                if (Cloud.ok(response)) {
                    mView.onGetPersonsSuc(response);
                } else {
                    mView.onGetPersonFailed(Cloud.msg(response));
                }
            }
        });
    }
}
