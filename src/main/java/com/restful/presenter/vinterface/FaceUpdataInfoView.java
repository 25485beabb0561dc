/*
 * Callbacks for FaceUpdataInfoHelper: the reply bean on an OK code, or a message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.BaseBean;

public interface FaceUpdataInfoView {
    void onUpdataInfoSuc(BaseBean response);

    void onUpdataInfoFailed(String msg);
}
