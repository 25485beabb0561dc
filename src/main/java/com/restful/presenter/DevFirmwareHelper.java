/*
 * Fetches a device's firmware details by serial, using the shared cloud credentials, and hands the
 * converted FirmwareBean to the view only when the reply code is OK.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.FirmwareBean;
import com.restful.presenter.vinterface.DevFirmwareView;

public class DevFirmwareHelper {
    private final DevFirmwareView mView;

    public DevFirmwareHelper(DevFirmwareView view) {
        mView = view;
    }

    public void getDevFirmware(String deviceId) {
        JSONObject body = Cloud.body();
        body.put("sn", deviceId);
        // Cloud.Reply sends transport errors and non-2000 codes alike to onFailed. When no bean
        // came back, the message is null.
        Cloud.post("devices/firmware", body).build().execute(new Cloud.Reply<FirmwareBean>() {
            @Override
            void onOk(FirmwareBean response) {
                mView.onSucc(response);
            }

            @Override
            void onFailed(String msg) {
                mView.onError(msg);
            }
        });
    }
}
