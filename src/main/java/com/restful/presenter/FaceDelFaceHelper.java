package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.FaceDelFaceView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import java.util.ArrayList;

import okhttp3.Call;

public class FaceDelFaceHelper {
    private final FaceDelFaceView mView;

    public FaceDelFaceHelper(FaceDelFaceView view) {
        mView = view;
    }

    /** Deletes persons, with their faces, from a face library. */
    public void delPerson(String groupId, ArrayList<String> personIds) {
        JSONObject body = Cloud.body();
        body.put("group_id", groupId);
        body.put("person_ids", personIds);
        Cloud.post("face/person/delete", body).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onDelPersonsFailde(e.getMessage());
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onDelPersonsSuc();
                } else {
                    mView.onDelPersonsFailde(Cloud.msg(response));
                }
            }
        });
    }

    /** Deletes faces of one person. */
    public void delFace(String groupId, String personId, ArrayList<String> faceIds) {
        JSONObject body = Cloud.body();
        body.put("group_id", groupId);
        body.put("person_id", personId);
        body.put("face_ids", faceIds);
        Cloud.post("face/face/delete", body).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onDelFaceFailde(e.getMessage());
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onDelFaceSuc();
                } else {
                    mView.onDelFaceFailde(Cloud.msg(response));
                }
            }
        });
    }
}
