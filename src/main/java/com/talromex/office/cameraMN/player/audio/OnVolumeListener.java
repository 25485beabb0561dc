/*
 * Receives volume level updates reported as an integer decibel value.
 */
package com.talromex.office.cameraMN.player.audio;

public interface OnVolumeListener {
    void onVolumeBack(int decibel);
}
