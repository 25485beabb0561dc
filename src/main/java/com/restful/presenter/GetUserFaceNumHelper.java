package com.restful.presenter;

import com.restful.presenter.vinterface.StringView;

public class GetUserFaceNumHelper {
    private final StringView mView;

    public GetUserFaceNumHelper(StringView view) {
        mView = view;
    }

    /** How many more persons the user may add to face libraries, as raw JSON {data:{face_quantity}}. */
    public void getUserFaceNum() {
        Cloud.raw("face/quota", Cloud.body(), mView);
    }
}
