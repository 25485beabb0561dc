/*
 * Fetches a device's bind and online state by serial with the shared cloud credentials. The
 * converted DevInfoStateBean, or the transport error's message, goes to the view.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSONObject;
import com.restful.bean.DevInfoStateBean;
import com.restful.presenter.vinterface.DevStateView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;

public class DevInfoHelper {
    private final DevStateView mView;

    public DevInfoHelper(DevStateView view) {
        mView = view;
    }

    /** Bind state and online flag of a serial; the reply goes to the view whatever its code. */
    public void getDevInfo(String sn) {
        JSONObject body = Cloud.body();
        body.put("sn", sn);
        // This is a plain callback rather than Cloud.Reply, so no code check happens. A reply with
        // an error code, or even a null bean, still reaches onGetDevInfoSuc, and the view must
        // inspect the code itself.
        Cloud.post("devices/state", body).build().execute(new GenericsCallback<DevInfoStateBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onGetDevInfoFailed(e.getMessage());
            }

            @Override
            public void onResponse(DevInfoStateBean response, int id) {
                mView.onGetDevInfoSuc(response);
            }
        });
    }
}
