/*
 * Callbacks for ShareInviteBindHelper: the share was accepted, or it failed with a message.
 */
package com.restful.presenter.vinterface;

public interface ShareInviteBindView {
    void onGetShareInviteBindSuc();

    void onGetShareInviteBindFailed(String msg);
}
