// Stand-in for the JdPlay SDK's com.judian.support.jdplay.sdk.JdGetQQBindersContract.
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.entity.BinderInfo;

import java.util.List;

public interface JdGetQQBindersContract {
    /** Answers come on the main thread. */
    interface View {
        void onQuerySuccess(List<BinderInfo> binders);

        void onOperationFail(int errCode, String errMsg);

        void onUindSuccess();

        void onUindFail(int errCode, String errMsg);
    }
}
