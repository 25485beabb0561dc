/*
 * Callbacks for DevInfoHelper: the state bean, whatever its code, or an error message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.DevInfoStateBean;

public interface DevStateView {
    void onGetDevInfoSuc(DevInfoStateBean result);

    void onGetDevInfoFailed(String msg);
}
