/*
 * Reads the signed-in user's push settings. Only the nested push configuration, not the whole
 * reply, goes to the view.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.UserPushBean;
import com.restful.presenter.vinterface.UserPushView;

public class GetUserPushSettingHelper {
    private final UserPushView mView;

    public GetUserPushSettingHelper(UserPushView view) {
        mView = view;
    }

    public void getPushSetting() {
        // The body holds only the shared credentials, because the cloud identifies the user by the
        // access token.
        JSONObject body = Cloud.body();
        Cloud.post("push/user/get", body).build().execute(new Cloud.Reply<UserPushBean>() {
            @Override
            void onOk(UserPushBean response) {
                // The bean is non-null here because Cloud.ok rejects null, but getPushconfig
                // returns null unless the reply filled that field.
                mView.onSucc(response.getPushconfig());
            }

            @Override
            void onFailed(String msg) {
                mView.onError(msg);
            }
        });
    }
}
