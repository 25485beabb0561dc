/*
 * Creates a named face library with a description on the cloud. The converted CreateFaceBean goes
 * to the view only when the reply code is OK.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.CreateFaceBean;
import com.restful.presenter.vinterface.FaceCreateGroupView;

public class FaceCreateGroupHelper {
    private final FaceCreateGroupView mView;

    public FaceCreateGroupHelper(FaceCreateGroupView view) {
        mView = view;
    }

    public void createFaceGroup(String name, String desc) {
        JSONObject body = Cloud.body();
        body.put("group_name", name);
        body.put("group_desc", desc);
        // Non-2000 codes and transport errors both end in onCreateFaceGroupFailed. The message is
        // null when the reply produced no bean.
        Cloud.post("face/group/create", body).build().execute(new Cloud.Reply<CreateFaceBean>() {
            @Override
            void onOk(CreateFaceBean response) {
                mView.onnCreateFaceSuc(response);
            }

            @Override
            void onFailed(String msg) {
                mView.onCreateFaceGroupFailed(msg);
            }
        });
    }
}
