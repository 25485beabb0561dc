/*
 * Control surface for a camera player that covers device setup, live and cloud playback,
 * recording, audio, talk and screen capture. The mnts_ and rest_ methods are callbacks that report
 * connection and task states to the implementer.
 */
package com.talromex.office.cameraMN.player;

import com.restful.bean.DevModelBean;

public interface MNMediaInterface {

    void setDeviceInfo(DevModelBean.DeviceBean deviceBean, int videoQuality);

    void setVideoModel(int videoModel);

    void startLive();

    void stopLive();

    boolean startRecord();

    boolean stopRecord();

    void initAudio();

    void startAudio();

    void stopAudio();

    void screenCapture();

    void startTalk();

    void stopTalk();

    void mnts_finished();

    void mnts_Peady();

    void mnts_Running();

    void mnts_Canceling();

    void mnts_Stopped();

    void mnts_Paused();

    void mnts_Destroyed();

    void mnts_Connect_failed();

    void mnts_Connecting();

    void rest_Preparing();

    void setCloudVideoUrlAndPlay(String url);

    void mnts_DeviceOffline();

    void releaseTask();

    void setStream(int stream);

    void pause();
}
