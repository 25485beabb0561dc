package com.talromex.office.cameraMN.player.audio;

import com.talromex.office.cameraMN.player.HandOffRunable;

/**
 * Hands audio chunks from the SDK's callback thread to the observer, in order, on a thread of its
 * own; chunks written while it is stopped are dropped.
 */
public class AudioRunable extends HandOffRunable<AudioRunable.Chunk> {
    private final OnAudioObserver observer;

    public AudioRunable(OnAudioObserver observer) {
        super("MNAudioRunable", 50);
        this.observer = observer;
    }

    public void writeAudio(long lTaskContext, int nChannelId, long userdata, byte[] data, int nDataLen, int nEncodeType) {
        handOff(new Chunk(lTaskContext, nChannelId, userdata, data, nDataLen, nEncodeType));
    }

    @Override
    protected void deliver(Chunk chunk) {
        observer.onRunableAudioData(chunk.taskContext, chunk.channelId, chunk.userdata, chunk.data, chunk.len, chunk.encodeType);
    }

    static class Chunk {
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
