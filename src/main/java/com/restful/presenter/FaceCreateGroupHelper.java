package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.CreateFaceBean;
import com.restful.presenter.vinterface.FaceCreateGroupView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class FaceCreateGroupHelper {
    private final FaceCreateGroupView mView;

    public FaceCreateGroupHelper(FaceCreateGroupView view) {
        mView = view;
    }

    public void createFaceGroup(String name, String desc) {
        JSONObject body = Cloud.body();
        body.put("group_name", name);
        body.put("group_desc", desc);
        Cloud.post("face/group/create", body).build().execute(new GenericsCallback<CreateFaceBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onCreateFaceGroupFailed(e.getMessage());
            }

            @Override
            public void onResponse(CreateFaceBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onnCreateFaceSuc(response);
                } else {
                    mView.onCreateFaceGroupFailed(Cloud.msg(response));
                }
            }
        });
    }
}
