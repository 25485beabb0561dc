/*
 * Requests a device's cloud-storage plan and forwards the reply text unparsed to the view.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.presenter.vinterface.StringView;

public class GetCloudInfoHelper {
    private final StringView mView;

    public GetCloudInfoHelper(StringView view) {
        mView = view;
    }

    /** The cloud-storage plan of the device, as raw JSON. */
    public void getCloudInfo(String deviceId, String sn) {
        JSONObject body = Cloud.body();
        // The request carries both the device id and the serial alongside the credentials.
        body.put("device_id", deviceId);
        body.put("sn", sn);
        Cloud.raw("cloud/plan", body, mView);
    }
}
