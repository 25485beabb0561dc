/*
 * Lists the user's face libraries, optionally one by id, capped at a limit. The converted
 * FaceGroupsBean goes to the view only on an OK reply code.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.FaceGroupsBean;
import com.restful.presenter.vinterface.FaceGetGroupView;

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
        // Failures, whether transport errors or non-2000 codes, reach onGetFaceGroupFailed with a
        // message that is null when no bean came back.
        Cloud.post("face/group/list", body).build().execute(new Cloud.Reply<FaceGroupsBean>() {
            @Override
            void onOk(FaceGroupsBean response) {
                mView.onGetFaceGroupSuc(response);
            }

            @Override
            void onFailed(String msg) {
                mView.onGetFaceGroupFailed(msg);
            }
        });
    }
}
