/*
 * Accepts a shared device for a user by posting the invite code. The view learns only whether the
 * cloud answered OK, or gets the failure message.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.ShareInviteBindView;

public class ShareInviteBindHelper {
    private final ShareInviteBindView mView;

    public ShareInviteBindHelper(ShareInviteBindView view) {
        mView = view;
    }

    /** Accepts a device share: the invite code from the owner's QR binds the device to userId as well. */
    public void shareInviteBindUser(String userId, String inviteCode) {
        JSONObject body = Cloud.body();
        body.put("user_id", userId);
        body.put("invite_code", inviteCode);
        // The reply carries no data the view needs, so success calls a no-argument callback.
        // Non-2000 codes and transport errors go to the failed callback, with a null message when
        // no bean came back.
        Cloud.post("devices/share/accept", body).build().execute(new Cloud.Reply<BaseBean>() {
            @Override
            void onOk(BaseBean response) {
                mView.onGetShareInviteBindSuc();
            }

            @Override
            void onFailed(String msg) {
                mView.onGetShareInviteBindFailed(msg);
            }
        });
    }
}
