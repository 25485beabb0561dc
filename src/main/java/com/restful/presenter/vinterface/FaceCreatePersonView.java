/*
 * Callbacks for FaceCreatePersonHelper: the added-persons bean on an OK code, or a message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.AddPersonsBean;

public interface FaceCreatePersonView {
    void onCreatePersonsSuc(AddPersonsBean bean);

    void onCreatePersonFailed(String msg);
}
