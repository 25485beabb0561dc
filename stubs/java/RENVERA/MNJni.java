// Stand-in for the ManNiu camera SDK's native entry point RENVERA.MNJni (libmnsdk.so, not loaded).
// No camera, P2P link or ETS server can be reached here: link and tunnel calls report failure,
// tasks can be prepared and destroyed, and a started task reports, through RenveRaProcessor as the
// SDK's OnTaskStatus callback does, that its camera is offline (a cloud task: that it could not
// connect). The nested enums keep the SDK's order, since its codes are their ordinals.
package RENVERA;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MNJni {

    public static class MNTaskType {
        public enum MNAV_TASK_TYPE_t {MTT_P2P_REALPLAY, MTT_P2P_SD_PLAYBACK, MTT_P2P_VOICE_TALK, MTT_CLOUD_ALARM}

        public int value;

        public MNTaskType(int value) {
            this.value = value;
        }
    }

    public static class MNCloudTaskType {
        public enum MN_CLOUD_TASK_TYPE {MCTT_PLAY, MCTT_DOWNLOAD}

        public int value;

        public MNCloudTaskType(int value) {
            this.value = value;
        }
    }

    public static class MNOutputDataType {
        public enum MN_OUTPUT_DATA_TYPE {MODT_H264, MODT_FFMPEG_YUV420}

        public int value;

        public MNOutputDataType(int value) {
            this.value = value;
        }
    }

    public static class MNTaskStatusCode {
        public enum MNTASK_STATUS_CODE_t {
            MNTS_UNINITIALIZED, MNTS_READY, MNTS_CONNECTING, MNTS_RUNNING, MNTS_CANCELING,
            MNTS_STOPPED, MNTS_DESTROYED, MNTS_CONNECT_FAILED, MNTS_DEVICE_OFFLINE, MNTS_PAUSED
        }
    }

    public static class MNDeviceLinkStatusCode {
        public enum MNDEVICE_LINK_STATUS_CODE_t {
            MNP2P_SESSION_STATUS_UNEXIST, MNP2P_SESSION_STATUS_LINKING, MNP2P_SESSION_STATUS_LINKED,
            MNP2P_SESSION_STATUS_FAILED
        }
    }

    public static class MNServerInfo {
        public String EtsIP;
        public String IdmIP;
        public int EtsPort;
        public int IdmPort;
        public int P2pType;
    }

    private static final int FAIL = -1;
    private static final AtomicLong nextTask = new AtomicLong(1);
    /** Prepared tasks by context: their type and user data. */
    private static final Map<Long, long[]> tasks = new ConcurrentHashMap<>();
    /** Link status by device serial, as the last link attempt left it. */
    private static final Map<String, Integer> links = new ConcurrentHashMap<>();
    private static volatile boolean inited;
    private static volatile String loginUser;

    public static void Init() {
        inited = true;
    }

    /** Signs in to the camera P2P service, which is not reachable here. */
    public static int Login(String userId, String accessToken) {
        loginUser = userId;
        return FAIL;
    }

    /** 0: not connected to the ETS server. */
    public static int GetEtsConnectionStatus() {
        return 0;
    }

    public static int GetDeviceServerInfo(String sn, MNServerInfo out) {
        return FAIL;
    }

    public static int GetAppServerInfo(MNServerInfo out) {
        return FAIL;
    }

    /** Sends a JSON request through the device's message tunnel; the reply would come as OnEtsTunnel. */
    public static int RequestWithMsgTunnel(String sn, String json) {
        return FAIL;
    }

    public static int FirmwareUpgradeRequest(String sn, String url, long size, String md5) {
        return FAIL;
    }

    public static String QueryMicroSDCardAlarms(String sn, int channel, int type, int stream, String start, String end) {
        return null;
    }

    public static int LinkToDevice(String sn) {
        links.put(sn, MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal());
        return FAIL;
    }

    public static void DestroyLink(String sn) {
        links.remove(sn);
    }

    public static int GetDeviceLinkStatus(String sn) {
        Integer status = links.get(sn);
        return status != null ? status : MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal();
    }

    public static long PrepareTask(MNTaskType type, long userdata) {
        long ctx = nextTask.getAndIncrement();
        tasks.put(ctx, new long[]{type.value, userdata});
        return ctx;
    }

    public static void ConfigRealPlayTask(long ctx, String sn, int channel, int stream) {
    }

    public static void ConfigVoiceTalkTask(long ctx, String sn, int channel) {
    }

    public static void ConfigSDCardPlayTask(long ctx, String sn, int channel, String startTime, String endTime) {
    }

    public static void ConfigCloudAlarmTask(long ctx, String url, int startPos, long length, MNOutputDataType dataType, MNCloudTaskType cloudType) {
    }

    public static void ConfigCloudDownloadFiles(long ctx, String videoPath, String audioPath) {
    }

    public static int StartTask(final long ctx) {
        final long[] task = tasks.get(ctx);
        if (task == null) {
            return FAIL;
        }
        final MNTaskStatusCode.MNTASK_STATUS_CODE_t status = task[0] == MNTaskType.MNAV_TASK_TYPE_t.MTT_CLOUD_ALARM.ordinal()
                ? MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED
                : MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                RenveRaProcessor.getInstance().OnTaskStatus(ctx, task[1], status.ordinal(), 0f);
            }
        }, "MNJni task").start();
        return 0;
    }

    public static int GetTaskType(long ctx) {
        long[] task = tasks.get(ctx);
        return task != null ? (int) task[0] : FAIL;
    }

    /** 0 once no task is left under ctx. */
    public static int DestroyTask(long ctx) {
        tasks.remove(ctx);
        return 0;
    }

    public static int PauseTask(long ctx) {
        return FAIL;
    }

    public static int ResumeTask(long ctx) {
        return FAIL;
    }

    public static int SwitchStreamMode(long ctx, int channel, int stream) {
        return FAIL;
    }

    public static int StartVoiceTalk(long ctx) {
        return FAIL;
    }

    public static int StopVoiceTalk(long ctx) {
        return FAIL;
    }

    public static int SendVoiceTalkData(long ctx, byte[] data, int length) {
        return FAIL;
    }

    public static int PTZControl(long ctx, int channel, int command) {
        return FAIL;
    }

    public static int StartRecordVideo(String mp4Path, long ctx) {
        return FAIL;
    }

    public static int FinishRecordVideo(String mp4Path, long ctx) {
        return FAIL;
    }

    public static int YUV420P2BMP(int width, int height, byte[] yuv, byte[] out) {
        return FAIL;
    }
}
