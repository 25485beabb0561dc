/*
 * Integer constants for player screen orientation and playback mode, all distinct values between
 * 96 and 100.
 */
package com.talromex.office.cameraMN.player;

public class MNControlAction {
    // 软件内画面大小
    public static final int MN_SCREEN_VERTICAL = 99;  // 竖版视频
    public static final int MN_SCREEN_HORIZONTAL = 100; // 横版视频

    // 画面类型
    public static final int MN_VIDEO_MODEL_CLOUD = 96;     // 云端播放
    public static final int MN_VIDEO_MODEL_LIVE_PTZ = 97; // 实况云台
    public static final int MN_VIDEO_MODEL_LIVE = 98;        // 实况摄像头

}
