/*
 * Callbacks for FaceCreateGroupHelper: the created library's bean on an OK code, or a message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.CreateFaceBean;

public interface FaceCreateGroupView {
    void onnCreateFaceSuc(CreateFaceBean response);

    void onCreateFaceGroupFailed(String message);
}
