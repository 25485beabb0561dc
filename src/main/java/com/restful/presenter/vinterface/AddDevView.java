/*
 * Callbacks for AddDevHelper: the reply bean, whatever its code, or an error message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.BaseBean;

public interface AddDevView {
    void onSucc(BaseBean result);

    void onError(String msg);
}
