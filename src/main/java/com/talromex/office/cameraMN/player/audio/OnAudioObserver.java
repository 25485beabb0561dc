/*
 * Receiver for audio chunks whose bytes start at offset and span len.
 */
package com.talromex.office.cameraMN.player.audio;

public interface OnAudioObserver {

    void onRunableAudioData(long time, int num, long member, byte[] data, int offset, int len);


}
