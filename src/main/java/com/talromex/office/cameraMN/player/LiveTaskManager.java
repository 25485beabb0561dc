package com.talromex.office.cameraMN.player;

import RENVERA.MNJni;

/**
 * Starts the camera SDK's tasks for the players. Each start prepares a task of its kind, points it
 * at its device or clip and starts it; the SDK then reports its progress as OnTaskStatus and its
 * media as OnVideoData/OnAudioData for the returned task context.
 */
public class LiveTaskManager {
    private static final int MAIN_STREAM = 0;

    /** Live view of a device channel; a task still held in oldTaskContext is destroyed first. */
    public static long startLiveTask(String sn, int channel, long oldTaskContext) {
        destroy(oldTaskContext);
        long ctx = prepare(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY);
        MNJni.ConfigRealPlayTask(ctx, sn, channel, MAIN_STREAM);
        return start(ctx);
    }

    /** Two-way talk with a device channel; the talk itself is switched by MNJni.Start/StopVoiceTalk. */
    public static long startSpeakerTask(String sn, int channel, long oldTaskContext) {
        destroy(oldTaskContext);
        long ctx = prepare(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK);
        MNJni.ConfigVoiceTalkTask(ctx, sn, channel);
        return start(ctx);
    }

    /** Playback of the device's SD-card recording between two times ("yyyy-MM-dd HH:mm:ss"). */
    public static long startSDVideoTask(String sn, String startTime, String endTime) {
        long ctx = prepare(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_SD_PLAYBACK);
        MNJni.ConfigSDCardPlayTask(ctx, sn, 0, startTime, endTime);
        return start(ctx);
    }

    /** Playback of an alarm clip from the cloud, decoded to YUV frames. */
    public static long startCloudVideoTask(String url, int fileSize) {
        long ctx = prepare(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_CLOUD_ALARM);
        MNJni.ConfigCloudAlarmTask(ctx, url, 0, fileSize,
                new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal()),
                new MNJni.MNCloudTaskType(MNJni.MNCloudTaskType.MN_CLOUD_TASK_TYPE.MCTT_PLAY.ordinal()));
        return start(ctx);
    }

    /**
     * Download of an alarm clip from the cloud: the SDK writes its video to videoPath and its audio to
     * audioPath; MNJni.FinishRecordVideo joins them into an mp4 once the task has stopped.
     */
    public static long startDownLoadVideoTask(String url, int fileSize, String videoPath, String audioPath) {
        long ctx = prepare(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_CLOUD_ALARM);
        MNJni.ConfigCloudAlarmTask(ctx, url, 0, fileSize,
                new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_H264.ordinal()),
                new MNJni.MNCloudTaskType(MNJni.MNCloudTaskType.MN_CLOUD_TASK_TYPE.MCTT_DOWNLOAD.ordinal()));
        MNJni.ConfigCloudDownloadFiles(ctx, videoPath, audioPath);
        return start(ctx);
    }

    private static long prepare(MNJni.MNTaskType.MNAV_TASK_TYPE_t type) {
        return MNJni.PrepareTask(new MNJni.MNTaskType(type.ordinal()), 0);
    }

    /** The context of the started task, or 0 when the SDK could not start it. */
    private static long start(long ctx) {
        if (ctx != 0 && MNJni.StartTask(ctx) != 0) {
            MNJni.DestroyTask(ctx);
            return 0;
        }
        return ctx;
    }

    private static void destroy(long ctx) {
        if (ctx != 0) {
            MNJni.DestroyTask(ctx);
        }
    }
}
