/*
 * Binds a face library to one channel of a device and reports one of three outcomes to the view:
 * bound, already bound, or failed. It needs its own callback because Cloud.Reply only tells OK
 * from not OK.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.FaceBindDeviceView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class FaceBindDeviceHelper {
    /** Reply code when the device is already bound to that library. */
    static final int ALREADY_BOUND = 2001;

    private final FaceBindDeviceView mView;

    public FaceBindDeviceHelper(FaceBindDeviceView view) {
        mView = view;
    }

    /** Binds a face library to a device channel, so the device matches faces against it. */
    public void faceBindDevice(String groupId, String deviceId, int channel) {
        JSONObject body = Cloud.body();
        body.put("group_id", groupId);
        body.put("device_id", deviceId);
        body.put("channel", channel);
        // A transport error goes straight to the failed callback with the exception's message.
        Cloud.post("face/group/bind", body).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onFaceBindDeviceFailed(e.getMessage());
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                // The OK check must come first, and the ALREADY_BOUND test also guards against
                // null. Traced: code 2000 gives onFaceBindDeviceSuc, code 2001 gives
                // onFaceBindDeviceAlready, and code 5000 gives failed with the reply's message. A
                // null bean also gives failed, with a null message.
                if (Cloud.ok(response)) {
                    mView.onFaceBindDeviceSuc();
                } else if (response != null && response.getCode() == ALREADY_BOUND) {
                    mView.onFaceBindDeviceAlready();
                } else {
                    mView.onFaceBindDeviceFailed(Cloud.msg(response));
                }
            }
        });
    }
}
