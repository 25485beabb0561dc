package com.talromex.office.cameraMN.player.video;

import com.talromex.office.cameraMN.player.HandOffRunable;

import java.nio.ByteBuffer;

/**
 * Hands decoded frames from the SDK's callback thread to the observer on a thread of its own. Only
 * the newest frame waits; a frame not yet taken when the next arrives is dropped.
 */
public class VideoRunable extends HandOffRunable<VideoBean> {
    private final OnVideoObserver observer;

    public VideoRunable(OnVideoObserver observer) {
        super("MNVideoRunable", 1);
        this.observer = observer;
    }

    /** Queues a decoded frame; the arguments other than the planes and size are the SDK's frame details. */
    public void writeVideo(long lTaskContext, int nChannelId, long userdata, int dataType, byte[] data,
                           int nDataLen, ByteBuffer y, ByteBuffer u, ByteBuffer v, int nWidth, int nHeight,
                           int nYStride, int nUStride, int nVStride, int nFps, int nSliceType, int nYear,
                           int nMonth, int nDay, int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
        handOff(new VideoBean(y, u, v, nWidth, nHeight));
    }

    @Override
    protected void deliver(VideoBean frame) {
        observer.onRunableVideoData(frame);
    }
}
