package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.FaceGroupsBean;
import com.restful.presenter.vinterface.FaceGetGroupView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class FaceGetGroupHelper {
    private final FaceGetGroupView mView;

    public FaceGetGroupHelper(FaceGetGroupView view) {
        mView = view;
    }

    /** The user's face libraries (all when groupId is empty), at most limit of them. */
    public void getFaceGroupList(String groupId, int limit) {
        JSONObject body = Cloud.body();
        body.put("group_id", groupId);
        body.put("limit", limit);
        Cloud.post("face/group/list", body).build().execute(new GenericsCallback<FaceGroupsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onGetFaceGroupFailed(e.getMessage());
            }

            @Override
            public void onResponse(FaceGroupsBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onGetFaceGroupSuc(response);
                } else {
                    mView.onGetFaceGroupFailed(Cloud.msg(response));
                }
            }
        });
    }
}
