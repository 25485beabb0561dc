package com.talromex.office.cameraMN.player.video;

import java.nio.ByteBuffer;

/**
 * Hands decoded frames from the SDK's callback thread to the observer on a thread of its own. Only
 * the newest frame waits; a frame not yet taken when the next arrives is dropped.
 */
public class VideoRunable implements Runnable {
    private final OnVideoObserver observer;
    private VideoBean pending;
    private Thread thread;

    public VideoRunable(OnVideoObserver observer) {
        this.observer = observer;
    }

    public synchronized void startRun() {
        if (thread == null) {
            thread = new Thread(this, "MNVideoRunable");
            thread.start();
        }
    }

    public synchronized void stopRun() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        pending = null;
    }

    /** Queues a decoded frame; the arguments other than the planes and size are the SDK's frame details. */
    public synchronized void writeVideo(long lTaskContext, int nChannelId, long userdata, int dataType, byte[] data,
                                        int nDataLen, ByteBuffer y, ByteBuffer u, ByteBuffer v, int nWidth, int nHeight,
                                        int nYStride, int nUStride, int nVStride, int nFps, int nSliceType, int nYear,
                                        int nMonth, int nDay, int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
        if (thread != null) {
            pending = new VideoBean(y, u, v, nWidth, nHeight);
            notifyAll();
        }
    }

    @Override
    public void run() {
        Thread self = Thread.currentThread();
        while (true) {
            VideoBean frame;
            synchronized (this) {
                while (thread == self && pending == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (thread != self) {
                    return;
                }
                frame = pending;
                pending = null;
            }
            observer.onRunableVideoData(frame);
        }
    }
}
