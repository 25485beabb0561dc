/*
 * Receives SETMainHelper's rename outcome as plain strings, and firmware-version results as a bean
 * or an error string.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.FirmVersionBean;

public interface SETMainView {
    void onReqSetNameSuccess(String str);

    void onReqSetMameError(String errorType);

    void onSuccFirmVersion(FirmVersionBean result);

    void onErrorFirmVersion(String error);
}
