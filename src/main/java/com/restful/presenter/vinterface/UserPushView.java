/*
 * Callbacks for GetUserPushSettingHelper: the nested push config, or an error message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.UserPushBean;

public interface UserPushView {
    void onSucc(UserPushBean.PushconfigBean result);

    void onError(String msg);
}
