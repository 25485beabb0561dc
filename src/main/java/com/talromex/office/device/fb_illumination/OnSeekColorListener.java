/*
 * Single-method callback that receives one colour value as an int.
 */
package com.talromex.office.device.fb_illumination;

public interface OnSeekColorListener {
     abstract void onSeekColorListener(int color);
}
