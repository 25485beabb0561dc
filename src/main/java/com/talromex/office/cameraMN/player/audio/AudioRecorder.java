/*
 * Start stops any earlier recording, keeps the talk task's context and starts a thread on run.
 * Stop clears the thread field and interrupts that thread. The thread reads 640-byte blocks (320
 * samples, which is 40 ms at 8 kHz mono 16-bit). It sends each block to MNJni.SendVoiceTalkData
 * with the kept context and passes the block's level to the listener. The loop notices Stop only
 * between reads, when it finds it is no longer the current thread.
 */
package com.talromex.office.cameraMN.player.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import RENVERA.MNJni;

/**
 * Records the microphone while the user talks to a camera: 8 kHz mono PCM goes to the talk task, and
 * the loudness of each block goes to the volume listener.
 */
public class AudioRecorder implements Runnable {
    private static final int SAMPLE_RATE = 8000;
    private OnVolumeListener volumeListener;
    private volatile Thread thread;
    private long taskContext;

    public void setOnVolumeListener(OnVolumeListener listener) {
        volumeListener = listener;
    }

    public synchronized void Start(long talkTaskContext) {
        Stop();
        taskContext = talkTaskContext;
        thread = new Thread(this, "MNAudioRecorder");
        thread.start();
    }

    public synchronized void Stop() {
        Thread t = thread;
        thread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    @Override
    public void run() {
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer holds at least one 640-byte block, even when the platform minimum is smaller.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 640));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        byte[] buffer = new byte[640];
        try {
            record.startRecording();
            // Ends once Stop or a later Start has replaced thread.
            while (thread == Thread.currentThread()) {
                int n = record.read(buffer, 0, buffer.length);
                if (n > 0) {
                    MNJni.SendVoiceTalkData(taskContext, buffer, n);
                    if (volumeListener != null) {
                        volumeListener.onVolumeBack(decibel(buffer, n));
                    }
                } else if (n < 0) {
                    // A negative count is an AudioRecord error code, so recording ends.
                    break;
                }
            }
        } finally {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop();
            }
            record.release();
        }
    }

    /** Loudness of a block of 16-bit little-endian samples, in dB. */
    private static int decibel(byte[] pcm, int len) {
        double sum = 0;
        int samples = len / 2;
        for (int i = 0; i + 1 < len; i += 2) {
            // Samples are little-endian: bytes 0x10, 0x01 give 0x0110 = 272. The low byte is
            // masked to stay unsigned, and the high byte keeps the sign.
            short s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += s * s;
        }
        double mean = samples == 0 ? 0 : sum / samples;
        // A mean square of 10000 gives 40 dB; anything below 1, including silence, reports 0.
        return mean < 1 ? 0 : (int) (10 * Math.log10(mean));
    }
}
