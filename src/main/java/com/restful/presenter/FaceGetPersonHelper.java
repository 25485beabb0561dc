/*
 * Lists the persons of one face library, capping the faces returned per person. The converted
 * PersonsBeans goes to the view only on an OK code.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.PersonsBeans;
import com.restful.presenter.vinterface.FaceGetPersonView;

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
        // Both transport errors and non-2000 replies end in onGetPersonFailed. Its message is null
        // when the reply produced no bean.
        Cloud.post("face/person/list", body).build().execute(new Cloud.Reply<PersonsBeans>() {
            @Override
            void onOk(PersonsBeans response) {
                mView.onGetPersonsSuc(response);
            }

            @Override
            void onFailed(String msg) {
                mView.onGetPersonFailed(msg);
            }
        });
    }
}
