/*
 * Renames a device on the cloud and passes the reply bean to the view on an OK code, or the
 * message otherwise.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.UpdateDevInfoView;

public class UpdateInfoHelper {
    private final UpdateDevInfoView mView;

    public UpdateInfoHelper(UpdateDevInfoView view) {
        mView = view;
    }

    public void updateDevInfo(String deviceId, String name) {
        JSONObject body = Cloud.body();
        // The device identifier is sent under the "sn" key, which other calls here use for the
        // device serial.
        body.put("sn", deviceId);
        body.put("name", name);
        // Any non-2000 code or transport error goes to onError. On success the bean is never null.
        Cloud.post("devices/rename", body).build().execute(new Cloud.Reply<BaseBean>() {
            @Override
            void onOk(BaseBean response) {
                mView.onSucc(response);
            }

            @Override
            void onFailed(String msg) {
                mView.onError(msg);
            }
        });
    }
}
