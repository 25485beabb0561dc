package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.AddDevView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class AddDevHelper {
    private final AddDevView mView;

    public AddDevHelper(AddDevView view) {
        mView = view;
    }

    /** Binds the device to the logged-in user; the reply code goes to the view (2000 bound, 5001 bound to another user). */
    public void addDeviceData(String sn, String version, double lon, double lat) {
        JSONObject body = Cloud.body();
        body.put("sn", sn);
        body.put("vn", version);
        body.put("lon", lon);
        body.put("lat", lat);
        send("devices/bind", body);
    }

    /** Passes on the bind request the camera SDK reported for a device that just joined the network. */
    public void sendSDKCallBack(String pszJson) {
        JSONObject body = Cloud.body();
        body.put("request", pszJson);
        send("devices/bindrequest", body);
    }

    private void send(String op, JSONObject body) {
        Cloud.post(op, body).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                mView.onSucc(response);
            }
        });
    }
}
