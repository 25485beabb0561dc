/*
 * Callbacks for LoginHelper: the login bean on an OK code, or a message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.LoginBean;

public interface LoginView {
    void onLoginSuc(LoginBean loginBean);

    void onLoginFailed(String msg);
}
