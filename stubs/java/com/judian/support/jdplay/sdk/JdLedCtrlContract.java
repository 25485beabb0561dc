// Stand-in for the JdPlay SDK's com.judian.support.jdplay.sdk.JdLedCtrlContract.
package com.judian.support.jdplay.sdk;

public interface JdLedCtrlContract {
    /** Answers come on the main thread. */
    interface View {
        void onLedBrigth(int percent);

        void onLedNigthMode(boolean open);

        void onSetLedBrigthSuccess();

        void onSetLedNigthModeSuccess();

        void onOperationFail(int errCode, String errMsg);
    }
}
