/*
 * Renames a person and sets its tag by person id. The reply bean goes to the view on an OK code,
 * or a message goes there otherwise.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.FaceUpdataInfoView;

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
        // The whole BaseBean is passed on success, so the view can still read the reply's message.
        // It is never null here because Cloud.ok rejects null.
        Cloud.post("face/person/update", body).build().execute(new Cloud.Reply<BaseBean>() {
            @Override
            void onOk(BaseBean response) {
                mView.onUpdataInfoSuc(response);
            }

            @Override
            void onFailed(String msg) {
                mView.onUpdataInfoFailed(msg);
            }
        });
    }
}
