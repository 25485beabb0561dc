/*
 * Callbacks for FaceGetGroupHelper: the face-library list on an OK code, or a message.
 */
package com.restful.presenter.vinterface;

import com.restful.bean.FaceGroupsBean;

public interface FaceGetGroupView {
    void onGetFaceGroupSuc(FaceGroupsBean faceBean);

    void onGetFaceGroupFailed(String msg);
}
