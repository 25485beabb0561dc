/*
 * Callbacks for DevModelHelper: a non-null model bean, or an error message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.DevModelBean;

public interface DevDodelView {
    void onSuccDevListsData(DevModelBean result);

    void onErrorDevListsData(String msg);
}
