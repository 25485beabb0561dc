package com.talromex.office.cameraMN.player.audio;

import java.util.ArrayDeque;

/**
 * Hands audio chunks from the SDK's callback thread to the observer, in order, on a thread of its
 * own; chunks written while it is stopped are dropped.
 */
public class AudioRunable implements Runnable {
    private static final int MAX_QUEUED = 50;
    private final OnAudioObserver observer;
    private final ArrayDeque<Chunk> queue = new ArrayDeque<>();
    private Thread thread;

    public AudioRunable(OnAudioObserver observer) {
        this.observer = observer;
    }

    public synchronized void startRun() {
        if (thread == null) {
            thread = new Thread(this, "MNAudioRunable");
            thread.start();
        }
    }

    public synchronized void stopRun() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        queue.clear();
    }

    public synchronized void writeAudio(long lTaskContext, int nChannelId, long userdata, byte[] data, int nDataLen, int nEncodeType) {
        if (thread != null) {
            if (queue.size() >= MAX_QUEUED) {
                queue.poll();
            }
            queue.add(new Chunk(lTaskContext, nChannelId, userdata, data, nDataLen, nEncodeType));
            notifyAll();
        }
    }

    @Override
    public void run() {
        Thread self = Thread.currentThread();
        while (true) {
            Chunk chunk;
            synchronized (this) {
                while (thread == self && queue.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (thread != self) {
                    return;
                }
                chunk = queue.poll();
            }
            observer.onRunableAudioData(chunk.taskContext, chunk.channelId, chunk.userdata, chunk.data, chunk.len, chunk.encodeType);
        }
    }

    private static class Chunk {
        final long taskContext;
        final int channelId;
        final long userdata;
        final byte[] data;
        final int len;
        final int encodeType;

        Chunk(long taskContext, int channelId, long userdata, byte[] data, int len, int encodeType) {
            this.taskContext = taskContext;
            this.channelId = channelId;
            this.userdata = userdata;
            this.data = data;
            this.len = len;
            this.encodeType = encodeType;
        }
    }
}
