/*
 * Asks the cloud whether a device, given by serial, is online. The converted DevIsOnlineBean goes
 * to the view only on an OK reply code.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.DevIsOnlineBean;
import com.restful.presenter.vinterface.DevIsOnlineView;

public class DevIsOnlineHelper {
    private final DevIsOnlineView mView;

    public DevIsOnlineHelper(DevIsOnlineView view) {
        mView = view;
    }

    public void getDevOnlinedata(String deviceId) {
        JSONObject body = Cloud.body();
        body.put("sn", deviceId);
        // Transport errors and non-2000 codes both arrive at onGetOnLineStateFailed. Its message
        // is null when no bean was produced.
        Cloud.post("devices/online", body).build().execute(new Cloud.Reply<DevIsOnlineBean>() {
            @Override
            void onOk(DevIsOnlineBean response) {
                mView.onGetOnLineStateSucc(response);
            }

            @Override
            void onFailed(String msg) {
                mView.onGetOnLineStateFailed(msg);
            }
        });
    }
}
