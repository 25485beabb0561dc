/*
 * Adapts a device rename for the settings screen: it runs UpdateInfoHelper and turns its
 * bean-based callbacks into SETMainView's string callbacks.
 */
package com.restful.presenter;

import com.restful.bean.BaseBean;
import com.restful.presenter.vinterface.SETMainView;
import com.restful.presenter.vinterface.UpdateDevInfoView;

public class SETMainHelper {
    private final SETMainView mView;

    public SETMainHelper(SETMainView view) {
        mView = view;
    }

    /** Renames the device as UpdateInfoHelper does; the view gets the reply's message. */
    public void setNewDevName(String deviceId, String name) {
        // An anonymous UpdateDevInfoView bridges the two views. The rename itself, with the serial
        // and name, is built by updateDevInfo.
        new UpdateInfoHelper(new UpdateDevInfoView() {
            @Override
            public void onSucc(BaseBean result) {
                // The result is non-null because UpdateInfoHelper's Cloud.Reply calls onSucc only
                // for a bean with code 2000.
                mView.onReqSetNameSuccess(result.getMsg());
            }

            @Override
            public void onError(String msg) {
                mView.onReqSetMameError(msg);
            }
        }).updateDevInfo(deviceId, name);
    }
}
