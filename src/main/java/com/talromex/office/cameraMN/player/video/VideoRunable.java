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
        handOff(new VideoBean(copyPlane(y), copyPlane(u), copyPlane(v), nWidth, nHeight));
    }

    /** Copies a plane whole, keeping its kind, byte order, position and limit. */
    private static ByteBuffer copyPlane(ByteBuffer src) {
        if (src == null) {
            return null;
        }
        ByteBuffer dup = src.duplicate();
        dup.clear();
        ByteBuffer copy = src.isDirect() ? ByteBuffer.allocateDirect(dup.capacity())
                : ByteBuffer.allocate(dup.capacity());
        copy.order(src.order());
        copy.put(dup);
        copy.limit(src.limit());
        copy.position(src.position());
        return copy;
    }

    @Override
    protected void deliver(VideoBean frame) {
        observer.onRunableVideoData(frame);
    }
}
