/*
 * Callback contract that receives the outcome of a presigned video request.
 */
package com.talromex.office.cameraMN.player;

public interface CVideoAuthorizationInterface {

    public void onCVideoAuthorizationSuc(VedioData vedioData);

    public void onCVideoAuthorizationFailed(String msg);
}
