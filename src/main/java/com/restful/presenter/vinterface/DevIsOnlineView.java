/*
 * Callbacks for DevIsOnlineHelper: the online-state bean on an OK code, or a message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.DevIsOnlineBean;

public interface DevIsOnlineView {
    void onGetOnLineStateSucc(DevIsOnlineBean result);

    void onGetOnLineStateFailed(String msg);
}
