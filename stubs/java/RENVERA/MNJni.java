// Stand-in for the ManNiu camera SDK's native entry point RENVERA.MNJni (libmnsdk.so, not loaded).
// Every camera the app names is a powered camera within reach, kept in memory by its serial: a link
// to it succeeds; a started live, talk or SD-card task reports CONNECTING then RUNNING through
// RenveRaProcessor (the SDK's OnTaskStatus) and a live or SD task sends one grey frame through
// MNVideoProcessor; the message tunnel answers its JSON-RPC calls (configManager, magicBox, storage,
// workDirectory, devStorage, upgrader, system.multicall) through MNEtsTtunelProcessor from the
// camera's config tree, which setConfig changes; PTZ commands are kept. The SD card holds the timed
// recording made since the camera was first reached while its TimingRecord storage point is on.
// Cloud alarm clips cannot be fetched here: a clip task plays one frame and stops. Nothing reaches
// the network. The nested enums keep the SDK's order, since its codes are their ordinals.
package RENVERA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    private static final int LINKED = MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal();
    private static final int UNEXIST = MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal();
    private static final long SD_TOTAL = 31914983424L;
    /** What a camera holds when it leaves the factory; configManager.restore goes back to it. */
    private static final String FACTORY_CONFIG = "{"
            + "\"VideoInOptions\":[{\"Flip\":false}],\"NetLight\":true,\"Locales\":{\"DSTEnable\":false},"
            + "\"MNAlarmCloudRecord\":[{\"Enable\":false}],\"MotionDetect\":[{\"Enable\":true}],"
            + "\"MotionPushLevel\":{\"Sensitivity\":50,\"Enable\":true},\"Language\":\"SimpChinese\",\"NTP\":{\"TimeZone\":13},"
            + "\"AudioOutputVolume\":[80],\"Sound\":{\"SilentMode\":false},"
            + "\"Record\":[{\"HolidayEnable\":false,\"PreRecord\":4,\"Redundancy\":false,\"SnapShot\":false,\"Stream\":0,\"TimeSection\":[]}],"
            + "\"RecordStoragePoint\":[{\"TimingRecord\":{\"Local\":true},\"AlarmRecord\":{\"Local\":false},"
            + "\"VideoDetectRecord\":{\"Local\":false},\"EventRecord\":{\"Local\":true},\"ManualRecord\":{\"Local\":true}}],"
            + "\"VideoAnalyseRuleV2\":[{\"FaceDetection\":[{\"Name\":\"人脸检测\",\"Type\":\"FaceDetection\",\"Enable\":false}]}],"
            + "\"WLan\":{\"SSID\":\"\"}}";
    private static final Pattern PATH = Pattern.compile("([^.\\[\\]]+)|\\[(\\d+)]");

    private static final class Camera {
        final JSONObject config;
        final List<Integer> ptz = new ArrayList<>();
        /** Since when the SD card has recorded, as far as the card still holds it. */
        long recordingSince = System.currentTimeMillis();
        long sdUsed = 8L << 30;
        String upgrade = "";

        Camera() {
            this.config = factory();
            try {
                JSONArray week = new JSONArray();
                for (int day = 0; day < 7; day++) {
                    JSONArray sections = new JSONArray();
                    sections.put("393217 00:00:00-23:59:59");
                    for (int i = 1; i < 6; i++) sections.put("0 00:00:00-00:00:00");
                    week.put(sections);
                }
                config.getJSONArray("Record").getJSONObject(0).put("TimeSection", week);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Task {
        final int type;
        final long userdata;
        String sn;
        String url;
        String[] files;
        volatile boolean running;

        Task(int type, long userdata) {
            this.type = type;
            this.userdata = userdata;
        }
    }

    private static final AtomicLong nextTask = new AtomicLong(1);
    private static final Map<Long, Task> tasks = new ConcurrentHashMap<>();
    private static final Map<String, Camera> cameras = new ConcurrentHashMap<>();
    private static final Map<String, Integer> links = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService sdk = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "MNJni");
            t.setDaemon(true);
            return t;
        }
    });
    private static volatile String loginUser;

    public static void Init() {
    }

    /** Signs in to the camera P2P and ETS service with the cloud session. */
    public static int Login(String userId, String accessToken) {
        if (userId == null || userId.isEmpty() || accessToken == null || accessToken.isEmpty()) {
            return FAIL;
        }
        loginUser = userId;
        return 0;
    }

    /** 1 once signed in to the ETS server, else 0. */
    public static int GetEtsConnectionStatus() {
        return loginUser != null ? 1 : 0;
    }

    public static int GetDeviceServerInfo(String sn, MNServerInfo out) {
        return FAIL;
    }

    public static int GetAppServerInfo(MNServerInfo out) {
        return FAIL;
    }

    /** Sends a JSON-RPC request through the camera's message tunnel; the reply comes as OnEtsTunnel. */
    public static int RequestWithMsgTunnel(final String sn, final String json) {
        if (sn == null || sn.isEmpty() || json == null) {
            return FAIL;
        }
        final Camera camera = camera(sn);
        sdk.execute(new Runnable() {
            @Override
            public void run() {
                String reply;
                try {
                    synchronized (camera) {
                        reply = call(camera, new JSONObject(json)).toString();
                    }
                } catch (JSONException e) {
                    reply = "{\"result\":false,\"error\":{\"code\":268894209,\"message\":\"bad request\"}}";
                }
                MNEtsTtunelProcessor.getInstance().OnEtsTunnel(sn, reply, reply.length());
            }
        });
        return 0;
    }

    /** The camera starts its upgrade at once; upgrader.getState then reports it done. */
    public static int FirmwareUpgradeRequest(String sn, String url, long size, String md5) {
        if (url == null || url.isEmpty()) {
            return FAIL;
        }
        Camera camera = camera(sn);
        synchronized (camera) {
            camera.upgrade = "Succeeded";
        }
        return 0;
    }

    /** Looks up the SD-card recordings between two times ("yyyy-MM-dd HH:mm:ss"); the answer comes as OnSessionCtrl. */
    public static String QueryMicroSDCardAlarms(String sn, int channel, int type, int stream, String start, String end) {
        final Camera camera = camera(sn);
        final JSONObject answer = new JSONObject();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            long from, to;
            boolean timing;
            synchronized (camera) {
                from = Math.max(format.parse(start).getTime(), camera.recordingSince);
                to = Math.min(format.parse(end).getTime(), System.currentTimeMillis());
                timing = camera.config.getJSONArray("RecordStoragePoint").getJSONObject(0)
                        .getJSONObject("TimingRecord").optBoolean("Local");
            }
            JSONArray info = new JSONArray();
            if (timing && from < to) {
                JSONObject slot = new JSONObject();
                slot.put("starttime", format.format(new Date(from)));
                slot.put("endtime", format.format(new Date(to)));
                slot.put("videotype", 1);
                info.put(slot);
            }
            answer.put("found", info.length());
            answer.put("info", info);
        } catch (ParseException | JSONException e) {
            return null;
        }
        sdk.execute(new Runnable() {
            @Override
            public void run() {
                String data = answer.toString();
                MNVideoProcessor.getInstance().OnSessionCtrl(0, 0, data, data.length());
            }
        });
        return answer.toString();
    }

    public static int LinkToDevice(String sn) {
        if (sn == null || sn.isEmpty()) {
            return FAIL;
        }
        camera(sn);
        links.put(sn, LINKED);
        return 0;
    }

    public static void DestroyLink(String sn) {
        links.remove(sn);
    }

    public static int GetDeviceLinkStatus(String sn) {
        Integer status = links.get(sn);
        return status != null ? status : UNEXIST;
    }

    public static long PrepareTask(MNTaskType type, long userdata) {
        long ctx = nextTask.getAndIncrement();
        tasks.put(ctx, new Task(type.value, userdata));
        return ctx;
    }

    public static void ConfigRealPlayTask(long ctx, String sn, int channel, int stream) {
        target(ctx, sn);
    }

    public static void ConfigVoiceTalkTask(long ctx, String sn, int channel) {
        target(ctx, sn);
    }

    public static void ConfigSDCardPlayTask(long ctx, String sn, int channel, String startTime, String endTime) {
        target(ctx, sn);
    }

    public static void ConfigCloudAlarmTask(long ctx, String url, int startPos, long length, MNOutputDataType dataType, MNCloudTaskType cloudType) {
        Task task = tasks.get(ctx);
        if (task != null) {
            task.url = url;
        }
    }

    public static void ConfigCloudDownloadFiles(long ctx, String videoPath, String audioPath) {
        Task task = tasks.get(ctx);
        if (task != null) {
            task.files = new String[]{videoPath, audioPath};
        }
    }

    public static int StartTask(final long ctx) {
        final Task task = tasks.get(ctx);
        if (task == null) {
            return FAIL;
        }
        final boolean cloud = task.type == MNTaskType.MNAV_TASK_TYPE_t.MTT_CLOUD_ALARM.ordinal();
        final boolean reachable = cloud ? task.url != null && !task.url.isEmpty()
                : task.sn != null && links.containsKey(task.sn);
        task.running = reachable;
        later(ctx, task, 20, MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECTING, 0f);
        if (!reachable) {
            later(ctx, task, 60, cloud ? MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED
                    : MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE, 0f);
            return 0;
        }
        later(ctx, task, 60, MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING, 0f);
        if (task.type != MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal()
                && !(cloud && task.files != null)) {
            sdk.schedule(new Runnable() {
                @Override
                public void run() {
                    if (tasks.get(ctx) == task && task.running) {
                        frame(ctx, task);
                    }
                }
            }, 120, TimeUnit.MILLISECONDS);
        }
        if (cloud) {
            sdk.schedule(new Runnable() {
                @Override
                public void run() {
                    if (tasks.get(ctx) != task || !task.running) {
                        return;
                    }
                    if (task.files != null) {
                        for (String path : task.files) {
                            write(path, new byte[0]);
                        }
                    }
                    task.running = false;
                    RenveRaProcessor.getInstance().OnTaskStatus(ctx, task.userdata, MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal(), 1f);
                    RenveRaProcessor.getInstance().OnTaskStatus(ctx, task.userdata, MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal(), 1f);
                }
            }, 200, TimeUnit.MILLISECONDS);
        }
        return 0;
    }

    public static int GetTaskType(long ctx) {
        Task task = tasks.get(ctx);
        return task != null ? task.type : FAIL;
    }

    /** 0 once no task is left under ctx. */
    public static int DestroyTask(long ctx) {
        Task task = tasks.remove(ctx);
        if (task != null) {
            task.running = false;
        }
        return 0;
    }

    public static int PauseTask(long ctx) {
        Task task = tasks.get(ctx);
        if (task == null || !task.running) {
            return FAIL;
        }
        task.running = false;
        later(ctx, task, 0, MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_PAUSED, 0f);
        return 0;
    }

    public static int ResumeTask(long ctx) {
        Task task = tasks.get(ctx);
        if (task == null || task.running || (task.sn != null && !links.containsKey(task.sn))) {
            return FAIL;
        }
        task.running = true;
        later(ctx, task, 0, MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING, 0f);
        return 0;
    }

    public static int SwitchStreamMode(long ctx, int channel, int stream) {
        return running(ctx) != null ? 0 : FAIL;
    }

    public static int StartVoiceTalk(long ctx) {
        return running(ctx) != null ? 0 : FAIL;
    }

    public static int StopVoiceTalk(long ctx) {
        return running(ctx) != null ? 0 : FAIL;
    }

    public static int SendVoiceTalkData(long ctx, byte[] data, int length) {
        return running(ctx) != null ? 0 : FAIL;
    }

    /** Moves the camera of a running live task (commands as in PTZControl: 0 stop, 1 up, 2 down, 3 left, 4 right). */
    public static int PTZControl(long ctx, int channel, int command) {
        Task task = running(ctx);
        if (task == null || task.sn == null) {
            return FAIL;
        }
        Camera camera = camera(task.sn);
        synchronized (camera) {
            camera.ptz.add(command);
        }
        return 0;
    }

    public static int StartRecordVideo(String mp4Path, long ctx) {
        return running(ctx) != null ? 0 : FAIL;
    }

    /** Closes the recording: the mp4 file is written (its frames are not, as none arrive here). */
    public static int FinishRecordVideo(String mp4Path, long ctx) {
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        return write(mp4Path, ftyp) ? 0 : FAIL;
    }

    /** Converts a YUV420P frame into a 24-bit BMP (54-byte header, rows bottom-up) in out. */
    public static int YUV420P2BMP(int width, int height, byte[] yuv, byte[] out) {
        int frame = width * height;
        int row = width * 3;
        if (width <= 0 || height <= 0 || yuv.length < frame * 3 / 2 || out.length < 54 + row * height) {
            return FAIL;
        }
        int[] header = {'B' | 'M' << 8, 0, 54 + row * height, 0, 54, 40, width, height, 1 | 24 << 16, 0, row * height};
        int[] sizes = {2, 0, 4, 4, 4, 4, 4, 4, 4, 4, 4};
        int at = 0;
        for (int i = 0; i < header.length; i++) {
            for (int b = 0; b < sizes[i]; b++) {
                out[at++] = (byte) (header[i] >> (8 * b));
            }
        }
        for (int y = 0; y < height; y++) {
            int o = 54 + (height - 1 - y) * row;
            for (int x = 0; x < width; x++) {
                int l = (yuv[y * width + x] & 0xff) - 16;
                int u = (yuv[frame + (y / 2) * (width / 2) + x / 2] & 0xff) - 128;
                int v = (yuv[frame + frame / 4 + (y / 2) * (width / 2) + x / 2] & 0xff) - 128;
                out[o++] = clamp((298 * l + 516 * u + 128) >> 8);
                out[o++] = clamp((298 * l - 100 * u - 208 * v + 128) >> 8);
                out[o++] = clamp((298 * l + 409 * v + 128) >> 8);
            }
        }
        return 0;
    }

    /**
     * Test and stand-in hook, not an SDK call: a camera that has joined the Wi-Fi sent to it by sound
     * asks to be bound to the user it heard; the SDK reports the request as OnRequestToBindDevice.
     */
    public static void requestToBind(final String sn, final String vn) {
        camera(sn);
        sdk.execute(new Runnable() {
            @Override
            public void run() {
                String json = "{\"deviceSn\":\"" + sn + "\",\"vn\":\"" + vn + "\",\"bindState\":3000}";
                MNBindDevProcessor.getInstance().OnRequestToBindDevice(json, json.length());
            }
        });
    }

    /** Test hook, not an SDK call: the PTZ commands the camera has received, oldest first. */
    public static List<Integer> ptzCommands(String sn) {
        Camera camera = camera(sn);
        synchronized (camera) {
            return new ArrayList<>(camera.ptz);
        }
    }

    /** Test hook, not an SDK call: the camera's config at a path such as "MotionDetect[0].Enable", as JSON. */
    public static String config(String sn, String name) {
        Camera camera = camera(sn);
        synchronized (camera) {
            Object value = get(camera.config, name);
            return value == null ? null : value.toString();
        }
    }

    // ------------------------------------------------------------------ the camera

    private static Camera camera(String sn) {
        Camera camera = cameras.get(sn);
        if (camera == null) {
            cameras.putIfAbsent(sn, new Camera());
            camera = cameras.get(sn);
        }
        return camera;
    }

    private static JSONObject factory() {
        try {
            return new JSONObject(FACTORY_CONFIG);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One JSON-RPC call (a multicall answers each of its calls in order). */
    private static JSONObject call(Camera camera, JSONObject request) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("id", request.opt("id"));
        String method = request.optString("method").trim();
        JSONObject params = request.optJSONObject("params");
        Object result = null;
        Object out = null;
        if (params == null) {
            params = new JSONObject();
        }
        String name = params.optString("name");
        switch (method) {
            case "system.multicall": {
                JSONArray calls = request.optJSONArray("params");
                JSONArray answers = new JSONArray();
                for (int i = 0; calls != null && i < calls.length(); i++) {
                    answers.put(call(camera, calls.getJSONObject(i)));
                }
                result = true;
                out = answers;
                break;
            }
            case "configManager.getConfig": {
                Object value = get(camera.config, name);
                if (value != null) {
                    result = true;
                    out = new JSONObject().put("table", value);
                }
                break;
            }
            case "configManager.setConfig":
                if (params.has("table") && set(camera.config, name, params.get("table"))) {
                    result = true;
                }
                break;
            case "configManager.restore": {
                JSONObject factory = factory();
                JSONArray names = params.optJSONArray("names");
                for (int i = 0; names != null && i < names.length(); i++) {
                    String top = names.getString(i);
                    if (factory.has(top)) {
                        camera.config.put(top, factory.get(top));
                    }
                }
                result = true;
                break;
            }
            case "magicBox.getProductDefinition":
                if ("IsLocalStore".equals(name)) {
                    out = new JSONObject().put("definition", true);
                } else if ("Languages".equals(name)) {
                    out = new JSONObject().put("definition", new JSONArray(Arrays.asList("SimpChinese", "English")));
                }
                result = out != null ? true : null;
                break;
            case "storage.getDeviceNames":
                result = true;
                out = new JSONArray().put("/dev/mmc0");
                break;
            case "storage.getDevice":
                result = "/dev/mmc0".equals(name) ? 1 : 0;
                break;
            case "devStorage.getDeviceInfo": {
                JSONObject partition = new JSONObject().put("MountOn", "/mnt/sd").put("Total", SD_TOTAL);
                JSONObject device = new JSONObject().put("Name", "/dev/mmc0").put("State", "Running")
                        .put("Partitions", new JSONArray().put(partition));
                result = params.optInt("pointer") == 1 ? true : null;
                out = new JSONObject().put("device", device);
                break;
            }
            case "storage.getDirectory":
                result = "/mnt/sd".equals(params.optString("path")) ? 20 : 0;
                break;
            case "workDirectory.getTotalSpace":
                result = true;
                out = new JSONObject().put("totalSpace", SD_TOTAL);
                break;
            case "workDirectory.getFreeSpace":
                result = true;
                out = new JSONObject().put("freeSpace", SD_TOTAL - camera.sdUsed);
                break;
            case "workDirectory.releaseDirectory":
            case "devStorage.releaseDevice":
                result = true;
                break;
            case "devStorage.formatPatition":
                if (params.optInt("pointer") == 1) {
                    camera.sdUsed = 0;
                    camera.recordingSince = System.currentTimeMillis();
                    result = true;
                }
                break;
            case "upgrader.getState":
                result = true;
                out = new JSONObject().put("State", camera.upgrade).put("Progress", "Succeeded".equals(camera.upgrade) ? 100 : 0);
                break;
            default:
        }
        reply.put("result", result != null ? result : false);
        if (out != null) {
            reply.put("params", out);
        }
        return reply;
    }

    private static List<Object> path(String name) {
        List<Object> keys = new ArrayList<>();
        Matcher m = PATH.matcher(name);
        while (m.find()) {
            keys.add(m.group(1) != null ? m.group(1) : (Object) Integer.valueOf(m.group(2)));
        }
        return keys;
    }

    private static Object get(Object node, String name) {
        List<Object> keys = path(name);
        if (keys.isEmpty()) {
            return null;
        }
        for (Object key : keys) {
            node = child(node, key);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    private static boolean set(JSONObject root, String name, Object value) throws JSONException {
        List<Object> keys = path(name);
        if (keys.isEmpty() || get(root, name) == null) {
            return false;
        }
        Object parent = root;
        for (Object key : keys.subList(0, keys.size() - 1)) {
            parent = child(parent, key);
        }
        Object last = keys.get(keys.size() - 1);
        if (parent instanceof JSONObject) {
            ((JSONObject) parent).put((String) last, value);
        } else {
            ((JSONArray) parent).put((Integer) last, value);
        }
        return true;
    }

    private static Object child(Object node, Object key) {
        if (key instanceof String && node instanceof JSONObject) {
            return ((JSONObject) node).opt((String) key);
        }
        if (key instanceof Integer && node instanceof JSONArray) {
            return ((JSONArray) node).opt((Integer) key);
        }
        return null;
    }

    // ------------------------------------------------------------------ tasks

    private static void target(long ctx, String sn) {
        Task task = tasks.get(ctx);
        if (task != null) {
            task.sn = sn;
        }
    }

    private static Task running(long ctx) {
        Task task = tasks.get(ctx);
        return task != null && task.running ? task : null;
    }

    private static void later(final long ctx, final Task task, long millis, final MNTaskStatusCode.MNTASK_STATUS_CODE_t status, final float progress) {
        sdk.schedule(new Runnable() {
            @Override
            public void run() {
                if (tasks.get(ctx) == task) {
                    RenveRaProcessor.getInstance().OnTaskStatus(ctx, task.userdata, status.ordinal(), progress);
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    /** One mid-grey 16x16 frame of the task's picture, sizes in the order the players read them (width, height, strides). */
    private static void frame(long ctx, Task task) {
        int w = 16, h = 16;
        byte[] y = new byte[w * h];
        byte[] u = new byte[w * h / 4];
        byte[] v = new byte[w * h / 4];
        Arrays.fill(y, (byte) 128);
        Arrays.fill(u, (byte) 128);
        Arrays.fill(v, (byte) 128);
        MNVideoProcessor.getInstance().OnVideoDataByte(ctx, 0, task.userdata, 0, new byte[0], 0, y, u, v,
                w, h, w, w / 2, w / 2, y.length, u.length, v.length, 0, 0, 0, 0, 0, 0);
    }

    private static byte clamp(int c) {
        return (byte) Math.max(0, Math.min(255, c));
    }

    private static boolean write(String path, byte[] bytes) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
