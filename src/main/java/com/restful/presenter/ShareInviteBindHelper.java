package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.ShareInviteBindView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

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
        Cloud.post("devices/share/accept", body).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onGetShareInviteBindFailed(e.getMessage());
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onGetShareInviteBindSuc();
                } else {
                    mView.onGetShareInviteBindFailed(Cloud.msg(response));
                }
            }
        });
    }
}
