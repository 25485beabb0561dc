package com.talromex.office.cameraMN.player.video;

public interface OnVideoObserver {

    /**
     * Receives the newest decoded frame on the video thread.
     */
    void onRunableVideoData(VideoBean videoBean);
}
