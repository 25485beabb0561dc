/*
 * Callbacks for DevFirmwareHelper: the firmware bean on an OK code, or a message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.FirmwareBean;

public interface DevFirmwareView {
    void onSucc(FirmwareBean result);

    void onError(String msg);
}
