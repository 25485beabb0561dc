/*
 * Sends two kinds of deletion to the cloud, whole persons or selected faces of one person. Each
 * request reports through its own success and failure callbacks on the shared view, so the view
 * can tell which request a result belongs to.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.FaceDelFaceView;

import java.util.ArrayList;

public class FaceDelFaceHelper {
    private final FaceDelFaceView mView;

    public FaceDelFaceHelper(FaceDelFaceView view) {
        mView = view;
    }

    /** Deletes persons, with their faces, from a face library. */
    public void delPerson(String groupId, ArrayList<String> personIds) {
        JSONObject body = Cloud.body();
        body.put("group_id", groupId);
        // The id list is placed as-is and becomes a JSON array when the body is serialized.
        body.put("person_ids", personIds);
        Cloud.post("face/person/delete", body).build().execute(new Cloud.Reply<BaseBean>() {
            @Override
            void onOk(BaseBean response) {
                mView.onDelPersonsSuc();
            }

            @Override
            void onFailed(String msg) {
                mView.onDelPersonsFailde(msg);
            }
        });
    }

    /** Deletes faces of one person. */
    public void delFace(String groupId, String personId, ArrayList<String> faceIds) {
        JSONObject body = Cloud.body();
        body.put("group_id", groupId);
        body.put("person_id", personId);
        body.put("face_ids", faceIds);
        // Faces are addressed within both a library and a person, so all three identifiers are
        // sent. On success, no reply data reaches the view.
        Cloud.post("face/face/delete", body).build().execute(new Cloud.Reply<BaseBean>() {
            @Override
            void onOk(BaseBean response) {
                mView.onDelFaceSuc();
            }

            @Override
            void onFailed(String msg) {
                mView.onDelFaceFailde(msg);
            }
        });
    }
}
