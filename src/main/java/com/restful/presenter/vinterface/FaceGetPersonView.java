/*
 * Callbacks for FaceGetPersonHelper: the persons bean on an OK code, or a message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.PersonsBeans;

public interface FaceGetPersonView {
    void onGetPersonsSuc(PersonsBeans person);

    void onGetPersonFailed(String msg);
}
