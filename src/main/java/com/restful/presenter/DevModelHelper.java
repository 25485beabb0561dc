/*
 * Fetches a device's model by serial and passes the converted DevModelBean to the view. Only a
 * missing bean or a transport failure counts as an error.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.DevModelBean;
import com.restful.presenter.vinterface.DevDodelView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class DevModelHelper {
    private final DevDodelView mView;

    public DevModelHelper(DevDodelView view) {
        mView = view;
    }

    /** The reply goes to the view whatever its code; the callers check it. */
    public void getDevModel(String sn) {
        JSONObject body = Cloud.body();
        body.put("sn", sn);
        // This is a plain callback instead of Cloud.Reply because the code check is left to the
        // callers.
        Cloud.post("devices/model", body).build().execute(new GenericsCallback<DevModelBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onErrorDevListsData(e.getMessage());
            }

            @Override
            public void onResponse(DevModelBean response, int id) {
                // A null bean goes to the error callback with a null message, so
                // onSuccDevListsData never receives null. Any non-null bean passes through, even
                // one with an error code such as 5000.
                if (response == null) {
                    mView.onErrorDevListsData(null);
                } else {
                    mView.onSuccDevListsData(response);
                }
            }
        });
    }
}
