/*
 * Drives one camera's live view and SD-card playback through the MNJni native layer, and draws
 * decoded frames on a GLSurfaceView. Native video and audio callbacks are accepted only when their
 * task context equals lVideoTaskContext. They are then handed to VideoRunable and AudioRunable,
 * which are built with this view as their observer, and onRunableVideoData renders the frames.
 * Task status callbacks are posted to the main thread, stored in mTaskStatus and turned into the
 * mnts_* screen states. Call setDeviceInfo and setDeviceOther before startLive, and call release
 * on exit to undo the registrations. String tags on the buttons serve as the play, sound, record
 * and talk flags.
 */
package com.talromex.office.cameraMN.player;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.RenveRaProcessor;
import RENVERA.MNVideoProcessor;
import RENVERA.Mp4RecordManager;
import RENVERA.inface.IMNEtsTunnelFace;
import RENVERA.inface.IMNSdkCallBack;
import RENVERA.inface.IMNVideoFace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import cn.addapp.pickers.picker.DatePicker;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.hdl.ruler.RulerView;
import com.hdl.ruler.bean.OnBarMoveListener;
import com.hdl.ruler.bean.TimeSlot;
import com.hdl.ruler.utils.DateUtils;
import com.talromex.office.R;
import com.talromex.office.adapter.HomeDeviceNormalAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.cameraMN.SDCarRecordTimeBean;
import com.talromex.office.cameraMN.c_4g.MnCloudStorageActivity;
import com.talromex.office.cameraMN.c_4g.ShopWebActivity;
import com.talromex.office.cameraMN.player.audio.AudioRecorder;
import com.talromex.office.cameraMN.player.audio.AudioRunable;
import com.talromex.office.cameraMN.player.audio.OnAudioObserver;
import com.talromex.office.cameraMN.player.audio.OnVolumeListener;
import com.talromex.office.cameraMN.player.opengl.GLFrameRenderer;
import com.talromex.office.cameraMN.player.ptz.PTZControl;
import com.talromex.office.cameraMN.player.video.OnVideoObserver;
import com.talromex.office.cameraMN.player.video.VideoBean;
import com.talromex.office.cameraMN.player.video.VideoRunable;
import com.talromex.office.cameraMN.utils.BitmapUtils;
import com.talromex.office.cameraMN.utils.FileSizeUtil;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.DeviceOnlineManage;
import com.talromex.office.device.air_device.AirConditionDeiviceActivity;
import com.talromex.office.device.fb_curtain.FbCurtainControlActivity;
import com.talromex.office.device.fb_curtain_control.FbCurtainSwitchControlActivity;
import com.talromex.office.device.fb_dimming_switch.FbDimmingControlActivity;
import com.talromex.office.device.fb_illumination.FBControlColorActivity;
import com.talromex.office.device.fb_lock.FBOpenLockActivity;
import com.talromex.office.device.fb_projector.DeviceKnowPorjectorActivity;
import com.talromex.office.device.fb_projector.DeviceStudyPorjectorActivity;
import com.talromex.office.device.fb_socket.FbSocketActivity;
import com.talromex.office.device.fb_stb.DeviceKnowSTBActivity;
import com.talromex.office.device.fb_stb.DeviceStudySTBActivity;
import com.talromex.office.device.fb_switch.FbSwitchActivity;
import com.talromex.office.device.fb_tv.DeviceKnowTVActivity;
import com.talromex.office.device.fb_tv.DeviceStudyTVActivity;
import com.talromex.office.device.red_bao.InfraredDeviceCustomActivity;
import com.talromex.office.device.wifi_lock.JYFIWIOpenLockActivity;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.utils.ToastUtils;
import com.kongqw.rockerlibrary.view.RockerView;
import com.restful.bean.DevModelBean;
import com.videogo.util.Utils;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.utils.TimeUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 4G设备播放控制类
 */
public class ManNiu4GPlayControl extends FrameLayout implements MNMediaInterface,
        View.OnClickListener, OnAudioObserver, View.OnTouchListener, OnVideoObserver,
        OnVolumeListener, IMNVideoFace, IMNSdkCallBack, IMNEtsTunnelFace {
    private final String TAG = ManNiu4GPlayControl.class.getSimpleName();
    /**
     * Root folder for snapshots and recordings. Files go under <root>/<serial>/<date>/. The value
     * is computed once, when the class is loaded.
     */
    public static final String ALLCameraFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoju/album/";  //指定照片存储位置
    /**
     * Default display, captured in initView. Comparing its width and height decides which sizing
     * branch the layout methods take.
     */
    private Display mDisplay;
    private FrameLayout mainFrameLayout;
    private GLSurfaceView mGlsfView;
    /**
     * The cast in initView needs the parent of manniu_framlayout to be a LinearLayout. The layout
     * methods mutate this same object and reapply it on each orientation change.
     */
    private LinearLayout.LayoutParams mainParams;
    private TextView netdataflow;
    /**
     * Its tag is "play" while streaming and "pause" otherwise. onClick, onWindowFocusChanged and
     * the mnts_* methods read or write this tag as the play state.
     */
    private ImageView realplay_play_btn;
    /**
     * Its tag is "on" while the AudioTrack is meant to play and "off" after stopAudio. A null tag
     * is treated like "on" by onClick, so the first click stops audio.
     */
    private ImageView realplay_sound_btn;
    private Button realplay_quality_btn;
    private ImageButton realplay_talk_btn;
    private ImageView realplay_ptz_btn;
    /**
     * Its tag is set to "on" only for the length of screenCapture and reset to "off" at its end. A
     * click is ignored unless the tag reads "off".
     */
    private ImageButton realplay_previously_btn;
    /**
     * Its tag is "on" while an MP4 recording runs. pause, initSDPlay and the record click all
     * check it before stopping a recording.
     */
    private ImageButton realplay_video_btn;
    private TextClock tv_date_time;
    private TextView tv_week;
    private LinearLayout rl_fangda;
    private RelativeLayout rl_backscreen;
    private LinearLayout ll_date;
    /**
     * Created lazily by startAudio and released and nulled by stopAudio and release. Readers copy
     * it into a local first, so a null assigned in between cannot break the check-then-write.
     */
    private AudioTrack _audioPlayer;
    /**
     * Microphone recorder for voice talk. It reports levels to onVolumeBack and is started on
     * cachedThreadPool by startTalk.
     */
    private AudioRecorder _talkRecorder;
    /**
     * Worker that receives audio from OnAudioDataByte. This view is its observer, through
     * onRunableAudioData.
     */
    private AudioRunable mAudioRunable;
    private VideoRunable mVideoRunable;
    private FrameLayout rvRockerViewBg;
    private RockerView rvRockerView;
    /**
     * Null whenever no quality popup is showing. Both the dismiss listener and
     * closeQualityPopupWindow reset it.
     */
    private PopupWindow mQualityPopupWindow;
    private ProgressBar pbProgress;
    private TextView tvTipMsg;
    private View rl_talkback_view;
    private ImageView iv_talk_audio_tip;
    private RelativeLayout rl_sd_control;
    private View rl_cloud_control;
    private TextView btn_back_live;
    private TextView tv_date;
    private View ll_select_time;
    private RecyclerView recyclerview_device;
    private View realplay_operate_ly;
    private View ll_sd_status;
    private HomeDeviceNormalAdapter cameraRoomDeviceAdapter;
    /**
     * The same list object is handed to the adapter. requestDevices clears and refills it, and
     * item clicks index into it.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = new ArrayList<>();

    private GLFrameRenderer renderer;
    private OnchangeTitle onchangeTitle;
    private ImageButton ptz_close_btn;

    private TextView realplay_record_tv;
    private LinearLayout realplay_record_ly;
    private DrawerLayout drawerlayout;
    private TextView tv_open_drawer;
    private TextView tv_close_drawer;
    private ImageView btn_clould;
    private ImageView btn_yun_cunzhu;
    private ImageButton iv_down;
    private ImageButton iv_up;
    private ImageButton iv_right;
    private ImageButton iv_left;

    /**
     * Counts recording seconds. It is non-null only while that count runs, and is cancelled on
     * record stop, pause, entry to SD mode and release.
     */
    private Timer timer;
    private RulerView tr_line;
    /**
     * Recorded segments for the queried day, parsed in OnSessionCtrl and searched by
     * onBarMoveFinish. It is null before the first reply and right after a new date is picked.
     */
    private ArrayList<SDCarRecordTimeBean> sdCarRecordTimeBeen;
    /**
     * Set from params.definition in the reply to request 411. The 414 reply hides the SD notice
     * only when this is already true.
     */
    private boolean sddefinition;
    /**
     * True once the 414 reply lists a storage device while sddefinition is true. It is false when
     * the reply lists none.
     */
    private boolean sdhave;

    private int VIDEO_MODEL = 98;//视频模式

    /**
     * Main-thread handler. Worker threads and native callbacks route every view update through it.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * In this class only startTalk uses it, to run the talk recorder off the calling thread.
     */
    public ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * initView must run before initLinstener, because initLinstener sets a listener on
     * rl_backscreen, which initView finds.
     */
    public ManNiu4GPlayControl(@NonNull Context context) {
        super(context);
        initView(context);
        initLinstener();
    }

    public ManNiu4GPlayControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initLinstener();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources rather than from newConfig.
        // Orientations other than landscape and portrait leave the layout unchanged.
        Configuration mConfiguration = this.getResources().getConfiguration();  //获取设置的配置信息
        int ori = mConfiguration.orientation;  //获取屏幕方向
        if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {//横屏
            setLandscapeLayout();
        } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {//竖屏
            setPortraitLayout();
        }
    }

    @Override
    public void setVideoModel(int videoModel) {
        this.VIDEO_MODEL = videoModel;
        if (VIDEO_MODEL == 98 || VIDEO_MODEL == 97 || VIDEO_MODEL != 96) {

        }
    }

    private String home_id;
    private String tag_id;
    private DeviceBaseBean.DevicesBean deviceBean;

    /**
     * Stores the camera's device bean and home and tag ids, then sends two JSON requests over the
     * message tunnel. Their replies come back in OnEtsTunnel and are matched by "id". Finally it
     * builds the drawer's device list, and that reads home_id and tag_id, so the fields must be
     * assigned first.
     */
    public void setDeviceOther(DeviceBaseBean.DevicesBean devicesBean, String home_id, String tag_id) {
        this.deviceBean = devicesBean;
        this.home_id = home_id;
        this.tag_id = tag_id;
        // Request 411 asks for the "IsLocalStore" product definition on channel 0. OnEtsTunnel
        // stores its params.definition in sddefinition.
        JSONObject json1 = new JSONObject();
        json1.put("id", 411);
        json1.put("method", "magicBox.getProductDefinition");
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("channel", 0);
        jsonObject1.put("name", "IsLocalStore");
        json1.put("params", jsonObject1);

        // Request 414 asks for the storage device names with empty params. Empty or "null" params
        // in the reply mean no card is present.
        JSONObject json4 = new JSONObject();
        JSONObject jsonObject4 = new JSONObject();
        json4.put("id", 414);
        json4.put("method", "storage.getDeviceNames");
        json4.put("params", jsonObject4);

        // Both are sent back to back. The 414 handler reads sddefinition, so it can hide the SD
        // notice only if the 411 reply arrives first.
        MNJni.RequestWithMsgTunnel(devicesBean.getDeviceID(), json1.toString());
        MNJni.RequestWithMsgTunnel(devicesBean.getDeviceID(), json4.toString());
        // Creates the adapter and starts the device request. setOnSwitchDeviceListener does
        // nothing before this call.
        initrecyclerview_device();
    }

    /**
     * Forwards switch-state updates to the device adapter. Before setDeviceOther has created the
     * adapter, the call is dropped.
     */
    public void setOnSwitchDeviceListener(int type, int json_id, String json_method, String deviceID) {
        if (cameraRoomDeviceAdapter != null) {
            cameraRoomDeviceAdapter.setOnSwitchDeviceListener(type, json_id, json_method, deviceID);
        }
    }

    /**
     * Device serial, used as the key for link and task calls. It stays an empty string until
     * setDeviceInfo.
     */
    private String mDevSn = "";
    private DevModelBean.DeviceBean mDevice;
    private int mDevChannelId = 0;

    /**
     * Must be called before startLive or startSDPlay, which read mDevSn. mDevice must be non-null,
     * because getSn is called on it directly.
     */
    @Override
    public void setDeviceInfo(DevModelBean.DeviceBean mDevice, int mDevChannelId) {
        this.mDevice = mDevice;
        this.mDevSn = mDevice.getSn();
        this.mDevChannelId = mDevChannelId;
        // Registers for OnTaskStatus. release removes this observer.
        RenveRaProcessor.getInstance().addObserver(this);  //客户端注冊的观察者，用于OnTaskStatus
    }

    @Override
    public void initAudio() {

    }

    @Override
    public void setCloudVideoUrlAndPlay(String mVideoUrl) {

    }


    //视频任务
    private long lVideoTaskContext = 0;
    //当前任务状态
    private int mTaskStatus;
    /**
     * Held by createLiveTask while it replaces both tasks. releaseTask only tryLocks it, so it
     * skips the destroy instead of waiting on a creation in progress.
     */
    private Lock mVideoTaskLock = new ReentrantLock();
    /**
     * Guards only createSDPlayTask. releaseTask never takes this lock.
     */
    private Lock mSDVideoTaskLock = new ReentrantLock();

    /**
     * Sets the live play type and shows the connecting state, then checks the link on a new
     * thread. LINKED and LINKING go straight to task creation. UNEXIST and FAILED destroy the link
     * and relink first, and create the task whatever LinkToDevice returns. Any other status
     * creates nothing, and the spinner stays on.
     */
    @Override
    public void startLive() {//正在连接...
        setPlayType(0);

        //正在连接
        mnts_Connecting();

        // createLiveTask runs on this worker thread, which is why cleanLiveAndTalkTasks posts its
        // view changes to myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //1、检测链接状态
                int deviceLinkStatus = MNJni.GetDeviceLinkStatus(mDevSn);
                Logutil.e("dev==========deviceLinkStatus======" + deviceLinkStatus);
                // The status is compared with enum ordinals, so it depends on the native codes
                // matching the declaration order of MNDEVICE_LINK_STATUS_CODE_t.
                if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal() == deviceLinkStatus) {
                    Logutil.e("dev==========deviceLinkStatus==链接成功====" + deviceLinkStatus);
                    createLiveTask();//成功的话请求直播
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal() == deviceLinkStatus) {
                    Logutil.e("dev==========deviceLinkStatus==正在链接====" + deviceLinkStatus);
                    createLiveTask();//成功的话请求直播
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal() == deviceLinkStatus) {
                    Logutil.e("dev==========deviceLinkStatus==链接不存在====" + deviceLinkStatus);
                    // 2、销毁旧链接
                    MNJni.DestroyLink(mDevSn);
                    // 3、重新链接设备
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    // The result is only logged. A failed relink still goes on to createLiveTask,
                    // and its failure is then reported through OnTaskStatus.
                    Logutil.e("dev==========linkToDevice==========" + linkToDevice);
                    // 4、调用请求直播
                    createLiveTask();
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal() == deviceLinkStatus) {
                    Logutil.e("dev==========deviceLinkStatus==链接断开====" + deviceLinkStatus);
                    // 2、销毁旧链接
                    MNJni.DestroyLink(mDevSn);
                    // 3、重新链接设备
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("dev==========linkToDevice==========" + linkToDevice);
                    // 4、调用请求直播
                    createLiveTask();
                }
            }
        }).start();
    }

    //创建直播任务
    private void createLiveTask() {
        // Resetting the status to READY makes the rocker, snapshot and record checks refuse
        // commands until OnTaskStatus reports RUNNING for the new task.
        mTaskStatus = MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_READY.ordinal();
        // The lock covers the cleanup and both creations, so releaseTask cannot destroy a context
        // that is only half set up.
        mVideoTaskLock.lock();
        cleanLiveAndTalkTasks();  //清空视频和对讲任务
        //创建视频请求连接任务入口
        lVideoTaskContext = LiveTaskManager.startLiveTask(mDevSn, mDevChannelId, lVideoTaskContext);
        // Starts consuming video for the new context. cleanLiveAndTalkTasks stopped the runable
        // just before.
        mVideoRunable.startRun();
        // The audio worker is restarted only if the speaker was already playing. Otherwise
        // startAudio starts it later.
        AudioTrack player = _audioPlayer;
        if (player != null && player.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            mAudioRunable.startRun();
        }
        //创建语音监听任务入口
        lVoiceTalkTaskContext = LiveTaskManager.startSpeakerTask(mDevSn, mDevChannelId, lVoiceTalkTaskContext);
        // The lock is released only after the talk context is also replaced.
        mVideoTaskLock.unlock();
    }

    //语音对讲任务
    private long lVoiceTalkTaskContext = 0;
    /**
     * Stops both workers, then destroys the video and talk tasks. A context is reset to 0 only
     * when DestroyTask returns 0, so after a failed destroy the old handle is kept and passed on.
     */
    protected void cleanLiveAndTalkTasks() {
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        //视频任务
        if (MNJni.DestroyTask(lVideoTaskContext) == 0) {
            lVideoTaskContext = 0;
        }
        //语音对讲任务
        if (MNJni.DestroyTask(lVoiceTalkTaskContext) == 0) {
            lVoiceTalkTaskContext = 0;
        }
        // Posted because this can run on the startLive worker thread. It shows zero traffic and
        // the paused play button.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                netdataflow.setText("↓0.0kb/s");
                realplay_play_btn.setTag("pause");
                realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
            }
        });
    }


    /**
     * Uses the same link check and relink steps as startLive, but creates an SD playback task for
     * the given start and end strings. It does not change the play type.
     */
    public void startSDPlay(String starttime, String endtime) {
        mnts_Connecting();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //1、检测链接状态
                int deviceLinkStatus = MNJni.GetDeviceLinkStatus(mDevSn);
                Logutil.e("dev==========deviceLinkStatus======" + deviceLinkStatus);
                if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal() == deviceLinkStatus) {
                    Logutil.e("dev==========deviceLinkStatus==链接成功====" + deviceLinkStatus);
                    createSDPlayTask(starttime, endtime);//成功的话请求回放
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal() == deviceLinkStatus) {
                    Logutil.e("dev==========deviceLinkStatus==正在链接====" + deviceLinkStatus);
                    createSDPlayTask(starttime, endtime);//成功的话请求回放
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal() == deviceLinkStatus) {
                    Logutil.e("dev==========deviceLinkStatus==链接不存在====" + deviceLinkStatus);
                    // 2、销毁旧链接
                    MNJni.DestroyLink(mDevSn);
                    // 3、重新链接设备
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("dev==========linkToDevice==========" + linkToDevice);
                    // 4、调用请求回放
                    createSDPlayTask(starttime, endtime);
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal() == deviceLinkStatus) {
                    Logutil.e("dev==========deviceLinkStatus==链接断开====" + deviceLinkStatus);
                    // 2、销毁旧链接
                    MNJni.DestroyLink(mDevSn);
                    // 3、重新链接设备
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("dev==========linkToDevice==========" + linkToDevice);
                    // 4、调用请求回放
                    createSDPlayTask(starttime, endtime);
                }
            }
        }).start();
    }


    /**
     * Replaces lVideoTaskContext with the playback task. No talk task is created, and mTaskStatus
     * is not reset here.
     */
    private void createSDPlayTask(String starttime, String endtime) {
        mSDVideoTaskLock.lock();
        // Destroys only the current video task. The talk context from live mode is left as it is.
        cleanSDTasks();
        //创建视频请求连接任务入口
        lVideoTaskContext = LiveTaskManager.startSDVideoTask(mDevSn, starttime, endtime);
        mVideoRunable.startRun();
        mSDVideoTaskLock.unlock();
    }

    /**
     * Clears the video task for SD mode or before a new segment. Unlike cleanLiveAndTalkTasks, it
     * also stops the ruler's movement.
     */
    protected void cleanSDTasks() {
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        //视频任务
        if (MNJni.DestroyTask(lVideoTaskContext) == 0) {
            lVideoTaskContext = 0;
        }
        // Posted to the main thread, because startSDPlay's worker reaches this through
        // createSDPlayTask.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                tr_line.closeMove();
                netdataflow.setText("↓0.0kb/s");
                realplay_play_btn.setTag("pause");
                realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
            }
        });
    }

    private int mPlayType = 0;//0、实时播放  1、SD卡回放
    /**
     * 0 means live and 1 means SD playback. It decides whether focus gain restarts live and
     * whether OnTaskStatus moves or stops the ruler.
     */
    private int play_type;

    public void setPlayType(int type) {//0、实时播放  1、SD卡回放
        mPlayType = type;
    }


    /**
     * Sizes the player to the display's short side in width and a third of its long side in
     * height, whichever way the display reports its size. Example: 1080×1920 gives 1080 wide and
     * 640 high, and 1920×1080 gives the same result.
     */
    private void setPortraitLayout() {
        Logutil.e(TAG, "-- setPortraitLayout() 竖屏 --");
        // If the display still reports landscape dimensions, width and height are swapped so that
        // the portrait size is used.
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            mainParams.height = mDisplay.getWidth() / 3;
            mainParams.width = mDisplay.getHeight();
            mainFrameLayout.setLayoutParams(mainParams);
        } else {
            mainParams.height = mDisplay.getHeight() / 3;
            mainParams.width = mDisplay.getWidth();
            mainFrameLayout.setLayoutParams(mainParams);
        }
        rl_backscreen.setVisibility(GONE);
        ll_date.setVisibility(VISIBLE);
    }

    /**
     * Fills the display with the long side as width. Example: a display reporting 1080×1920 gives
     * 1920 wide and 1080 high.
     */
    private void setLandscapeLayout() {
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            mainParams.height = mDisplay.getHeight();
            mainParams.width = mDisplay.getWidth();
            mainFrameLayout.setLayoutParams(mainParams);
        } else {
            mainParams.height = mDisplay.getWidth();
            mainParams.width = mDisplay.getHeight();
            mainFrameLayout.setLayoutParams(mainParams);
        }
        ll_date.setVisibility(GONE);
        rl_backscreen.setVisibility(VISIBLE);
    }

    /**
     * Inflates the layout, finds the views, sets up the GL renderer, sizes the player for the
     * current display, wires the click handlers, sets up the rocker, and prepares the SD ruler.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.manniu_4g_cloud_play_control, this);

        mainFrameLayout = findViewById(R.id.manniu_framlayout);
        mGlsfView = findViewById(R.id.glsf_view);
        rl_backscreen = findViewById(R.id.rl_backscreen);
        ll_date = findViewById(R.id.ll_date);
        rl_fangda = findViewById(R.id.rl_fangda);
        pbProgress = findViewById(R.id.pb_progress);
        tvTipMsg = findViewById(R.id.tv_tipmsg);
        rl_talkback_view = findViewById(R.id.ll_istalk_tip_lay);
        iv_talk_audio_tip = findViewById(R.id.iv_talk_audio_tip);
        rvRockerViewBg = findViewById(R.id.fl_rockerview_screen_bg);
        rvRockerView = findViewById(R.id.rv_rockerView_screen);
        rl_cloud_control = findViewById(R.id.rl_cloud_control);
        ptz_close_btn = findViewById(R.id.ptz_close_btn);
        rl_sd_control = findViewById(R.id.rl_sd_control);
        tr_line = findViewById(R.id.tr_line);
        btn_back_live = findViewById(R.id.btn_back_live);
        tv_date = findViewById(R.id.tv_date);
        ll_select_time = findViewById(R.id.ll_select_time);
        recyclerview_device = findViewById(R.id.recyclerview_device);
        realplay_operate_ly = findViewById(R.id.realplay_operate_ly);
        ll_sd_status = findViewById(R.id.ll_sd_status);
        netdataflow = findViewById(R.id.realplay_flow_tv);
        realplay_play_btn = findViewById(R.id.realplay_play_btn);
        realplay_sound_btn = findViewById(R.id.realplay_sound_btn);
        realplay_quality_btn = findViewById(R.id.realplay_quality_btn);
        realplay_talk_btn = findViewById(R.id.realplay_talk_btn);
        realplay_ptz_btn = findViewById(R.id.realplay_ptz_btn);
        realplay_previously_btn = findViewById(R.id.realplay_previously_btn);
        realplay_video_btn = findViewById(R.id.realplay_video_btn);
        realplay_record_ly = findViewById(R.id.realplay_record_ly);
        realplay_record_tv = findViewById(R.id.realplay_record_tv);
        tv_date_time = findViewById(R.id.tv_date_time);
        tv_week = findViewById(R.id.tv_week);
        drawerlayout = findViewById(R.id.drawerlayout);
        tv_open_drawer = findViewById(R.id.tv_open_drawer);
        tv_close_drawer = findViewById(R.id.tv_close_drawer);
        btn_clould = findViewById(R.id.btn_clould);
        btn_yun_cunzhu = findViewById(R.id.btn_setting);
        iv_down = findViewById(R.id.iv_down);
        iv_up = findViewById(R.id.iv_up);
        iv_right = findViewById(R.id.iv_right);
        iv_left = findViewById(R.id.iv_left);

        renderer = new GLFrameRenderer();
        mGlsfView.setEGLContextClientVersion(2); // select GLES 2.0
        mGlsfView.setRenderer(renderer); // set render for drawing
        // With RENDERMODE_WHEN_DIRTY, a frame is drawn only when onRunableVideoData calls
        // requestRender.
        mGlsfView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // The layout's own params object is kept, so later size changes edit it in place.
        mainParams = (LinearLayout.LayoutParams) mainFrameLayout.getLayoutParams();
        //设置播放控件的高度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        // The first sizing uses the display dimensions rather than the configuration, which
        // mirrors the checks in the two layout methods.
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            setLandscapeLayout();
        } else {
            setPortraitLayout();
        }


        tv_open_drawer.setOnClickListener(this);

        tv_close_drawer.setOnClickListener(this);

        mainFrameLayout.setOnClickListener(this);
        rl_backscreen.setOnClickListener(this);

        //播放/暂停监听事件
        realplay_play_btn.setOnClickListener(this);
        //声音监听事件
        realplay_sound_btn.setOnClickListener(this);
        //对讲控制点击
        realplay_talk_btn.setOnClickListener(this);
        //画质选择点击事件
        realplay_quality_btn.setOnClickListener(this);
        realplay_previously_btn.setOnClickListener(this);
        realplay_video_btn.setOnClickListener(this);
        ll_select_time.setOnClickListener(this);

        //展开
        rl_fangda.setOnClickListener(this);
        ptz_close_btn.setOnClickListener(this);
        realplay_ptz_btn.setOnClickListener(this);
        btn_clould.setOnClickListener(this);
        btn_yun_cunzhu.setOnClickListener(this);

        iv_down.setOnClickListener(this);
        iv_up.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        btn_back_live.setOnClickListener(this);

        // Level callbacks from the recorder drive the talk tip image through onVolumeBack.
        _talkRecorder = new AudioRecorder();
        _talkRecorder.setOnVolumeListener(this);

        rvRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        // Each rocker direction sends one PTZ command on the video task and highlights that side
        // of the background. onFinish restores the plain background and sends PTZstop.
        rvRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void direction(RockerView.Direction direction) {
                // Commands are sent only while the current task reports RUNNING. In READY or any
                // failed state, movements are ignored.
                if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    if (direction == RockerView.Direction.DIRECTION_UP) {
                        //正在发送控制命令
                        PTZControl.PTZUp(lVideoTaskContext, 0);
                        rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg_top);
                    } else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                        //正在发送控制命令
                        PTZControl.PTZleft(lVideoTaskContext, 0);
                        rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg_left);
                    } else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                        //正在发送控制命令
                        PTZControl.PTZright(lVideoTaskContext, 0);
                        rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg_right);
                    } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                        //正在发送控制命令
                        PTZControl.PTZdown(lVideoTaskContext, 0);
                        rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg_under);
                    }
                }
            }

            @Override
            public void onFinish() {
                // The stop is sent only if the task is still RUNNING when the finger lifts. If the
                // status changed during the drag, no stop goes out.
                if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg);
                    //正在发送控制命令
                    PTZControl.PTZstop(lVideoTaskContext, 0);
                }
            }
        });

        // SD controls start hidden. initSDPlay shows them when the SD button is clicked.
        rl_sd_control.setVisibility(GONE);
        initSDPlayView();
        // The weekday text is set once, at inflation, and is not refreshed later.
        tv_week.setText(TimeUtil.getWeek());
    }

    /**
     * Builds a two-column grid with 5 dp spacing over the shared devices list and shows an
     * empty-state view while the list is empty. It then loads the list from the server.
     */
    private void initrecyclerview_device() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview_device.setLayoutManager(gridLayoutManager);
        recyclerview_device.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(getContext(), 5f), 0));
        cameraRoomDeviceAdapter = new HomeDeviceNormalAdapter(devices, home_id);
        cameraRoomDeviceAdapter.openLoadAnimation();
        recyclerview_device.setAdapter(cameraRoomDeviceAdapter);
        cameraRoomDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter shows, because setNewData
                // receives that list object.
                DeviceBaseBean.DevicesBean deviceBean = devices.get(position);
                doDeviceHandler(deviceBean);
            }
        });

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_camera_device_emmpty_view, null);
        cameraRoomDeviceAdapter.setEmptyView(inflate);

        //加载设备列表
        requestDevices();
    }

    /**
     * Opens the control screen for the tapped device's type_id. Types that no case lists do
     * nothing. Argument order differs between activities and must match each startActivity
     * signature.
     */
    private void doDeviceHandler(DeviceBaseBean.DevicesBean deviceBean) {
        int devicetype = deviceBean.getType_id();

        switch (devicetype) {
            case DevType.FB_LOCK_TYPE://门锁
                FBOpenLockActivity.startActivity(getContext(), home_id, deviceBean);
                break;
            case DevType.JYKJ_WIFI_LOCK_TYPE://WiFi门锁
                JYFIWIOpenLockActivity.startActivity(getContext(), home_id, deviceBean);
                break;
            case DevType.FB_SOCKET_TYPE://插座
                FbSocketActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.FB_DIMMING_SWITCH_TYPE://调光
                FbDimmingControlActivity.startActivity(getContext(), deviceBean, home_id);
                break;

            case DevType.FB_REB_BAO_SBT_TYPE://机顶盒
                String deviceConfigSBT = deviceBean.getDeviceConfig();
                // For infrared devices, deviceConfig is parsed as JSON. If parsing yields null, no
                // screen opens, and isStudy() picks the Study screen over the Know screen.
                InfraredDeviceInfo infoSBT = JsonUtil.json2pojo(deviceConfigSBT, InfraredDeviceInfo.class);
                if (infoSBT != null) {
                    if (infoSBT.getInfraresDevice().isStudy()) {
                        DeviceStudySTBActivity.startActivity(getContext(), deviceBean, home_id);
                    } else {
                        DeviceKnowSTBActivity.startActivity(getContext(), deviceBean, home_id);
                    }
                }
                break;
            case DevType.FB_REB_BAO_TV_TYPE://电视
                String deviceConfigTV = deviceBean.getDeviceConfig();
                InfraredDeviceInfo infoTV = JsonUtil.json2pojo(deviceConfigTV, InfraredDeviceInfo.class);
                if (infoTV != null) {
                    if (infoTV.getInfraresDevice().isStudy()) {
                        DeviceStudyTVActivity.startActivity(getContext(), deviceBean, home_id);
                    } else {
                        DeviceKnowTVActivity.startActivity(getContext(), deviceBean, home_id);
                    }
                }
                break;
            case DevType.FB_SWITCH_TYPE://开关
                FbSwitchActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.FB_REB_BAO_PROJECTOR_TYPE://投影仪
                String deviceConfigPROJECTOR = deviceBean.getDeviceConfig();
                InfraredDeviceInfo infoPROJECTOR = JsonUtil.json2pojo(deviceConfigPROJECTOR, InfraredDeviceInfo.class);
                if (infoPROJECTOR != null) {
                    if (infoPROJECTOR.getInfraresDevice().isStudy()) {
                        DeviceStudyPorjectorActivity.startActivity(getContext(), deviceBean, home_id);
                    } else {
                        DeviceKnowPorjectorActivity.startActivity(getContext(), deviceBean, home_id);
                    }
                }
                break;
            case DevType.FB_CURTAIN_TYPE://窗帘
                FbCurtainControlActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.FB_CURTAIN_SWITCH_TYPE://窗帘开关
                FbCurtainSwitchControlActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.FB_REB_BAO_AIR_TYPE://空调
                AirConditionDeiviceActivity.startActivity(getContext(), deviceBean, home_id);

                break;
            case DevType.FB_REB_BAO_CUSTOM_TYPE://自定义红外设备

                InfraredDeviceCustomActivity.startActivity(getContext(), home_id, deviceBean);
                break;
            case DevType.FB_FANCY_LANTERN_TYPE://调色灯
                FBControlColorActivity.startActivity(getContext(), deviceBean, home_id);
                break;
        }
    }

    //加载设备列表
    private void requestDevices() {
        // Posts home_id, tag and a fixed type filter, and shows the reply in the drawer grid.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("tag", tag_id);
        // The type filter goes out as a single comma-separated string.
        params.put("type_id", "4,5,26,10,15,100,20,25,19,18,9,24");


        // On error the callback does nothing, so the previous list stays on screen.
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                Logutil.e("dev===1234======response=====" + response);
                // The list is cleared before parsing. Any failure below therefore ends in an empty
                // list and the empty view.
                devices.clear();
                try {
                    org.json.JSONObject response_json = new org.json.JSONObject(response);
                    // getString throws if "data" is missing. The catch then leaves the list empty.
                    String data = response_json.getString("data");
                    // A non-zero code, or data of "[]", also leaves the list empty.
                    if (response_json.optInt("code") == 0) {
                        if (!"[]".equals(data) && !TextUtils.isEmpty(data)) {//有数据
                            ArrayList<DeviceBaseBean.DevicesBean> deviceBeen = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
                            devices.addAll(deviceBeen);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block pushes the list to the adapter and refreshes online state
                    // on every path, including parse failures.
                    cameraRoomDeviceAdapter.setNewData(devices);

                    //刷新
                    DeviceOnlineManage.refreshDeviceOnline(devices, cameraRoomDeviceAdapter);
                }
            }
        });
    }

    /**
     * Starts the ruler at the current time and wires its callbacks. Dragging only updates the time
     * label, and releasing the bar picks a recorded segment and starts SD playback.
     */
    private void initSDPlayView() {
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {

            @Override
            public void onBarMoveFinish(long minuteOffset) {
                String starttime = "";
                String endtime = "";

                String currTime = TimeUtil.getJavaDateHHMMSS(minuteOffset);


                // With no segments loaded, the method falls through to the "no record" toast.
                if (sdCarRecordTimeBeen != null && sdCarRecordTimeBeen.size() != 0) {
                    for (int i = 0; i < sdCarRecordTimeBeen.size(); i++) {
                        String c_endtime = sdCarRecordTimeBeen.get(i).getEndtime();
                        String c_starttime = sdCarRecordTimeBeen.get(i).getStarttime();
                        long endl = TimeUtil.getStrYYMMDDHHMMSSToLongTime(c_endtime);
                        long startl = TimeUtil.getStrYYMMDDHHMMSSToLongTime(c_starttime);

                        // The start is the drop position if a segment contains it. Otherwise it is
                        // the start of the first segment that begins within 60 s after the drop.
                        // Example: a segment 10:00:30–10:05 with a drop at 10:00:00 starts at
                        // 10:00:30, while a drop at 09:59:00, 90 s earlier, finds nothing.
                        if (TextUtils.isEmpty(starttime) && minuteOffset >= startl && minuteOffset < endl) {
                            starttime = currTime;
                        } else if (TextUtils.isEmpty(starttime) && minuteOffset < startl && minuteOffset + 60 * 1000 >= startl) {
                            starttime = c_starttime;
                        }

                        // The end is set by the first segment whose end is at or after the
                        // position. If that segment is the last one, its own end is used. If the
                        // next segment does not start exactly where this one ends (string
                        // equality), this segment's end is taken and the loop stops. If the
                        // two segments touch, the loop carries on to the next one. Example:
                        // 10:00–10:05, 10:05–10:10, 10:20–10:30 with a drop at 10:02 gives an end
                        // of 10:10. The list is assumed to be in ascending time order.
                        if (endl >= minuteOffset) {
                            if (i == sdCarRecordTimeBeen.size() - 1) {
                                endtime = sdCarRecordTimeBeen.get(i).getEndtime();
                            } else {
                                String n_starttime = sdCarRecordTimeBeen.get(i + 1).getStarttime();
                                if (!c_endtime.equals(n_starttime)) {
                                    endtime = c_endtime;
                                    break;
                                }
                            }
                        }
                    }
                }
                Logutil.e("dev---------onBarMoveFinish======开始时间=" + starttime);
                Logutil.e("dev---------onBarMoveFinish======结束时间=" + endtime);
                // Both ends are required. On success the ruler jumps to the chosen start before
                // playback is requested.
                if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)) {
                    tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(starttime));
                    startSDPlay(starttime, endtime);
                } else {
                    ToastUtils.MyToastBottom(getResources().getString(R.string.no_find_record));
                    // With no segment found, any running SD task is cleared so it does not go on
                    // playing a different range.
                    cleanSDTasks();
                }
            }

            @Override
            public void onDragBar(boolean enableLeft, long minuteOffset) {
                Logutil.e("dev---------onDragBar======(左边？)=" + enableLeft);
                Logutil.e("dev---------onDragBar======拖动=" + DateUtils.getDateTime(minuteOffset));
                String javaDateHHMMSS = TimeUtil.getJavaDateHHMMSS(minuteOffset);
                tv_date.setText(javaDateHHMMSS);

            }

            @Override
            public void onBarMoving(long minuteOffset) {
                Logutil.e("dev---------onBarMoving======" + DateUtils.getDateTime(minuteOffset));
                String javaDateHHMMSS = TimeUtil.getJavaDateHHMMSS(minuteOffset);
                tv_date.setText(javaDateHHMMSS);
            }

            @Override
            public void onMaxScale() {

            }

            @Override
            public void onMinScale() {

            }

            @Override
            public void onMoveExceedEndTime() {
                Logutil.e("超过结束时间了");
            }

            @Override
            public void onMoveExceedStartTime() {
                Logutil.e("超过开始时间了");
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logutil.e("dev============hasWindowFocus=====" + hasWindowFocus);
        // Live playback restarts each time the window regains focus while not playing, unless the
        // spinner is visible, which is taken as "already connecting", or SD playback is shown.
        if (hasWindowFocus) {
            // A stream that was paused shows the tag "pause", so regaining focus calls startLive
            // and builds new tasks instead of resuming the paused one.
            if (!pbProgress.isShown() && play_type == 0 && !"play".equals(realplay_play_btn.getTag())) {
                startLive();
            }
        }

    }

    /**
     * Registers this view for native video and tunnel callbacks and creates both workers with it
     * as observer. release undoes both registrations.
     */
    private void initLinstener() {
        MNVideoProcessor.getInstance().register(this);
        MNEtsTtunelProcessor.getInstance().register(this);
        mAudioRunable = new AudioRunable(this);
        mVideoRunable = new VideoRunable(this);
        rl_backscreen.setOnClickListener(this);
    }

    private MNPlayControlLinstener mnPlayControlLinstener;

    /**
     * Reports the current orientation to the listener at once: 100 when the display is wider than
     * tall, 99 otherwise. The listener must not be null.
     */
    public void setPlayControlLinstener(MNPlayControlLinstener linstener) {
        this.mnPlayControlLinstener = linstener;
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            //是否是全屏状态 横、和竖屏
            mnPlayControlLinstener.screenOrientation(100);
        } else {
            mnPlayControlLinstener.screenOrientation(99);
        }
    }

    /**
     * One click handler serves every control, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.rl_backscreen) {
            if (mnPlayControlLinstener != null) {
                mnPlayControlLinstener.onSceenShrink();
            }
        } else if (vId == R.id.rl_fangda) {
            //全屏显示
            if (mnPlayControlLinstener != null) {
                mnPlayControlLinstener.onSceenExpand();
            }
        } else if (vId == R.id.realplay_play_btn) {
            //开播/暂停
            boolean isplay = "play".equals(realplay_play_btn.getTag());
            // Any tag other than "play", including null, resumes the existing task with rePlay. It
            // does not create a new one.
            if (!isplay) {
                rePlay();
            } else if (isplay) {
                pause();
            }
        } else if (vId == R.id.realplay_sound_btn) {
            //声音开/关
            boolean soundOff = "off".equals(realplay_sound_btn.getTag());
            // Only the exact tag "off" turns sound on. Any other value turns it off.
            if (soundOff) {//打开声音
                startAudio();
            } else {
                stopAudio();
            }
        } else if (vId == R.id.realplay_quality_btn) {
            //画质调节
            openQualityPopupWindow(realplay_quality_btn);
        } else if (vId == R.id.realplay_previously_btn) {
            //抓拍
            if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                // The tag check keeps a second tap from starting another capture while
                // screenCapture runs.
                boolean captureOff = "off".equals(realplay_previously_btn.getTag());
                if (captureOff) {
                    realplay_previously_btn.setTag("on");
                    screenCapture();
                }
            } else {
                ToastUtils.MyToastBottom(getResources().getString(R.string.not_play_unable_screenshot));
            }
        } else if (vId == R.id.realplay_video_btn) {
            //录像
            if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                // The tag is set to "on" before startRecord and back to "off" when starting fails.
                boolean recordOff = "off".equals(realplay_video_btn.getTag());
                if (recordOff) {//没有录像
                    realplay_video_btn.setTag("on");
                    boolean isStartRecord = startRecord();
                    if (isStartRecord) {
                        realplay_video_btn.setBackgroundResource(R.drawable.play_video_sel);
                        realplay_video_btn.setTag("on");
                        ToastUtils.MyToastBottom(getResources().getString(R.string.start_record));
                        realplay_record_ly.setVisibility(VISIBLE);
                        realplay_record_tv.setText("00:00");
                        mRecordSecond = 0;
                        // The counter restarts at 0 for each recording, and the first tick comes
                        // one second later.
                        startRecordVideo();
                    } else {
                        realplay_video_btn.setTag("off");
                    }
                } else {
                    realplay_video_btn.setTag("off");
                    boolean isStopRecord = stopRecord();
                    if (isStopRecord) {
                        realplay_video_btn.setTag("off");
                        realplay_record_ly.setVisibility(GONE);
                        realplay_video_btn.setBackgroundResource(R.drawable.play_video_selector);
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        ToastUtils.MyToastBottom(getResources().getString(R.string.stop_record));
                    }
                }
            } else {
                ToastUtils.MyToastBottom(getResources().getString(R.string.not_play_unable_record));
            }
        } else if (vId == R.id.btn_clould) {
            // The cloud screen also reads the name from deviceBean, so setDeviceOther must have
            // run as well as setDeviceInfo.
            if (mDevice == null) {
                ToastUtils.MyToastBottom(getResources().getString(R.string.parame_error));
            } else {
                MnCloudStorageActivity.startActivity(getContext(), mDevice.getId(), deviceBean.getName(), mDevSn);
            }
        } else if (vId == R.id.btn_setting) {
            // Shows the SD controls and switches to playback mode. initSDPlay stops live tasks and
            // asks for today's records.
            rl_sd_control.setVisibility(VISIBLE);
            initSDPlay();
        } else if (vId == R.id.ptz_close_btn) {
            rl_cloud_control.setVisibility(GONE);
        } else if (vId == R.id.realplay_talk_btn) {
            //对讲控制
            ToastUtils.MyToastBottom(getResources().getString(R.string.device_nonsupport_funtion));
        } else if (vId == R.id.realplay_ptz_btn) {
            // The talk button only shows a "not supported" toast. startTalk is not reached from
            // this click.
            if (mDevice == null) {
                getResources().getString(R.string.parame_error);
            } else {
                ShopWebActivity.startActivity(getContext(), mDevice.getId(), deviceBean.getName(), true, 2);
            }
        } else if (vId == R.id.iv_up) {
            // The arrow buttons send PTZ commands without the RUNNING check that the rocker
            // applies.
            PTZControl.PTZUp(lVideoTaskContext, 0);
        } else if (vId == R.id.iv_down) {
            PTZControl.PTZdown(lVideoTaskContext, 0);
        } else if (vId == R.id.iv_right) {
            PTZControl.PTZright(lVideoTaskContext, 0);
        } else if (vId == R.id.iv_left) {
            PTZControl.PTZleft(lVideoTaskContext, 0);
        } else if (vId == R.id.btn_back_live) {
            // Returns to live mode. It silences audio, re-enables quality selection, resets the
            // title, destroys the SD task and then calls startLive, which builds fresh live and
            // talk tasks.
            play_type = 0;
            rl_sd_control.setVisibility(GONE);
            stopAudio();
            realplay_sound_btn.setTag("off");
            realplay_sound_btn.setImageResource(R.drawable.mn_preview_unvoice_btn);
            realplay_quality_btn.setTextColor(getResources().getColor(R.color.white));
            realplay_quality_btn.setClickable(true);
            if (onchangeTitle != null) {
                onchangeTitle.setTitle(getResources().getString(R.string.camera_listener));
            }
            // The SD task must go first, because startLive's createLiveTask overwrites
            // lVideoTaskContext.
            cleanSDTasks();
            startLive();
        } else if (vId == R.id.ll_select_time) {
            // The picker allows dates from 1 January of the previous year up to today, with today
            // selected.
            int year = TimeUtil.getYear();
            int month = TimeUtil.getMonth();
            int day = TimeUtil.getDay();

            // The context is cast to Activity, so this view must be hosted in an Activity.
            final DatePicker picker = new DatePicker((Activity) getContext());
            picker.setCanLoop(false);//禁用循环
            picker.setWheelModeEnable(true);
            picker.setTopPadding(15);
            picker.setRangeStart(year - 1, 1, 1);//起始日期
            picker.setRangeEnd(year, month, day);
            picker.setSelectedItem(year, month, day);
            picker.setWeightEnable(true);
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // Picking a date clears playback and the old segments, points the ruler at
                    // that day and queries its records. The reply arrives in OnSessionCtrl.
                    String ymd_str = year + "-" + month + "-" + day;
                    // The label shows the picked date joined to the current time of day.
                    tv_date.setText(ymd_str + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));//时：分：秒
                    cleanSDTasks();
                    tr_line.closeMove();
                    // Clearing the segments means a bar drop before the new reply finds nothing
                    // instead of using the previous day's list.
                    sdCarRecordTimeBeen = null;
                    tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDToLongTime(ymd_str));
                    // The query covers the whole picked day, from 00:00:00 to 23:59:59.
                    MNJni.QueryMicroSDCardAlarms(deviceBean.getDeviceID(), 0, 0, 30, ymd_str + " 00:00:00", ymd_str + " 23:59:59");
                }
            });
            picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    // Each wheel change rewrites the title from the three current selections and
                    // re-selects them, parsing the selected strings as integers.
                    picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                    picker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(picker.getSelectedMonth()), Integer.parseInt(picker.getSelectedDay()));
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
                    picker.setSelectedItem(Integer.parseInt(picker.getSelectedYear()), Integer.parseInt(month), Integer.parseInt(picker.getSelectedDay()));
                }

                @Override
                public void onDayWheeled(int index, String day) {
                    picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
                    picker.setSelectedItem(Integer.parseInt(picker.getSelectedYear()), Integer.parseInt(picker.getSelectedMonth()), Integer.parseInt(day));
                }
            });

            // show runs the picker. The listeners above take effect only while it is open.
            picker.show();
        } else if (vId == R.id.tv_open_drawer) {
            //打开侧滑窗口
            if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerlayout.openDrawer(Gravity.RIGHT);
            }
        } else if (vId == R.id.tv_close_drawer) {
            //关闭侧滑窗口
            if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerlayout.closeDrawer(Gravity.RIGHT);
            }
        }
    }

    /**
     * Stops any recording and talk first, because both use the live task contexts that are
     * destroyed below. It then marks the status READY, switches to play type 1, mutes audio,
     * disables quality selection, clears live tasks and queries today's SD records.
     */
    private void initSDPlay() {
        // Entering SD playback stops a running recording and hides the recording timer.
        boolean record = "on".equals(realplay_video_btn.getTag());
        if (record) {//录像播放SD卡需要关闭
            stopRecord();
            realplay_video_btn.setBackgroundResource(R.drawable.play_video_selector);
            realplay_video_btn.setTag("off");
            realplay_record_ly.setVisibility(GONE);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        // Talk is ended only if its button tag shows it active.
        boolean record_dujiang = "on".equals(realplay_talk_btn.getTag());
        if (record_dujiang) {
            stopTalk();
        }

        // With READY, snapshot, record and rocker commands are refused until the SD task reports
        // RUNNING.
        mTaskStatus = MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_READY.ordinal();

        play_type = 1;
        stopAudio();
        realplay_sound_btn.setTag("off");
        realplay_sound_btn.setImageResource(R.drawable.mn_preview_unvoice_btn);
        realplay_quality_btn.setTextColor(getResources().getColor(R.color.gray));
        // Stream switching is disabled in SD mode. The return to live re-enables it.
        realplay_quality_btn.setClickable(false);
        netdataflow.setText("↓0.0kb/s");
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        if (onchangeTitle != null) {
            onchangeTitle.setTitle(getResources().getString(R.string.sd_record_back));
        }
        // Destroys both the live task and the talk task before the SD query is sent.
        cleanLiveAndTalkTasks();
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));//时：分：秒
        // Asks the device for today's recordings. deviceBean must already be set by
        // setDeviceOther.
        MNJni.QueryMicroSDCardAlarms(deviceBean.getDeviceID(), 0, 0, 30, TimeUtil.getJavaDate(System.currentTimeMillis()) + " 00:00:00", TimeUtil.getJavaDate(System.currentTimeMillis()) + " 23:59:59");
    }

    /**
     * Written on the Timer thread and read inside the posted UI runnable.
     */
    private int mRecordSecond = 0;
    private int position = 0;

    /**
     * Ticks every second after a one-second delay. Each tick bumps the counter on the timer thread
     * and posts the label update to the main thread.
     */
    private void startRecordVideo() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRecordSecond++;
                // 下面需要更新UI界面，因此需要在UI线程中执行
                myHandler.post(new Runnable() {
                    public void run() {
                        // Minutes and seconds wrap every hour. Example: 3725 s gives 3725 % 3600 =
                        // 125, which shows as 02:05.
                        int leftSecond = mRecordSecond % 3600;
                        int minitue = leftSecond / 60;
                        int second = leftSecond % 60;

                        String recordTime = String.format("%02d:%02d", minitue, second);
                        realplay_record_tv.setText(recordTime);
                    }
                });
            }
        }, 1000, 1000);
    }


    //MN 重新开播
    public void rePlay() {
        // Resumes the current video task. On a non-zero result it only logs, and the button keeps
        // its paused look and tag.
        Logutil.e("dev===============重新播放--------------");
        int iResult = MNJni.ResumeTask(lVideoTaskContext);
        if (iResult == 0) {
            Logutil.e("dev===============重新播放--------成功------");
            realplay_play_btn.setImageResource(R.drawable.mn_camera_stop_play);
            realplay_play_btn.setTag("play");
        } else {
            Logutil.e("dev===============重新播放--------失败------" + iResult);
        }
    }

    /**
     * Changes only the button's appearance and tag. The native task keeps running.
     */
    @Override
    public void stopLive() {
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        realplay_play_btn.setTag("pause");
    }

    //打开声音
    @Override
    public void startAudio() {
        // Plays 8 kHz mono 16-bit PCM in stream mode, using the smallest buffer AudioTrack allows
        // for that format.
        int nBufSize = AudioTrack.getMinBufferSize(8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The player is created only when missing, and stopAudio always nulls it. Each restart of
        // sound therefore builds a new track.
        if (_audioPlayer == null) {
            _audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, nBufSize,
                    AudioTrack.MODE_STREAM);
            Logutil.e("dev======================播放声音=====1");
        }

        // If the track is already playing, only the button state is refreshed. Otherwise the
        // worker is started and then play() is called.
        if (_audioPlayer.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            Logutil.e("dev======================播放声音=====2");
            mAudioRunable.startRun();   //线程启动
            _audioPlayer.play();        //开始播放
        }
        Logutil.e("dev======================播放声音=====3");
        realplay_sound_btn.setTag("on");
        realplay_sound_btn.setImageResource(R.drawable.mn_preview_unvoice_btn_sel);
    }

    /**
     * Writes audio from the worker into the track. remaining() on a new wrap equals the array
     * length, so this only checks that the array is not empty. Data that arrives while the track
     * is not playing is dropped.
     */
    @Override
    public void onRunableAudioData(final long lTaskContext, final int nChannelId, final long userdata, final byte[] InData, final int nDataLen, final int nEncodeType) {
        // Read once, so a concurrent stopAudio that nulls the field does not affect this write.
        AudioTrack player = _audioPlayer;
        if (ByteBuffer.wrap(InData).remaining() > 0 && player != null && player.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
            player.write(InData, 0, InData.length);
    }

    /**
     * Stops the worker, then stops the track if it is playing and releases it in both cases. The
     * next startAudio builds a new track.
     */
    @Override
    public void stopAudio() {
        mAudioRunable.stopRun();
        if (_audioPlayer != null) {
            if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                _audioPlayer.stop();
                _audioPlayer.release(); // Release audio Play resources

                _audioPlayer = null;
            } else {
                _audioPlayer.release(); // Release audio Play resources
                _audioPlayer = null;
            }
        }
        realplay_sound_btn.setTag("off");
        realplay_sound_btn.setImageResource(R.drawable.mn_preview_unvoice_btn);
    }

    @Override
    public boolean startRecord() {
        // Recordings go into the same per-device, per-date folder as snapshots and are tied to the
        // current video task context.
        String recordPath = ALLCameraFileDir + mDevSn + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/";
        return Mp4RecordManager.getInstance().startRecord(recordPath, lVideoTaskContext);
    }

    @Override
    public boolean stopRecord() {
        // Stops the recording bound to the current video context, so it must run before that
        // context is destroyed or replaced.
        return Mp4RecordManager.getInstance().stopRecord(lVideoTaskContext);
    }

    @Override
    public void startTalk() {
        // Voice talk starts when the talk context is a P2P voice-talk task that is not 0.
        // The recorder runs on the pool thread, because Start is handed the context and is not run
        // on the caller's thread.
        if (MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal() && 0 != lVoiceTalkTaskContext) {
            // Voice talk starts on the device first. The microphone recorder is then started on
            // the pool thread with the same context.
            MNJni.StartVoiceTalk(lVoiceTalkTaskContext);
            if (_talkRecorder != null) {
                cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        _talkRecorder.Start(lVoiceTalkTaskContext);
                    }
                });
            }
        }

        // The button, tip view and speaker are switched on whether or not the voice task was
        // started.
        realplay_talk_btn.setTag("on");
        realplay_talk_btn.setBackgroundResource(R.drawable.play_talk_sel);
        rl_talkback_view.setVisibility(VISIBLE);

        // 打开声音
        boolean soundOff = "off".equals(realplay_sound_btn.getTag());
        // Talk also turns on the speaker if it was off. startAudio sets the tag to "on" again.
        if (soundOff) {//声音未打开
            realplay_sound_btn.setTag("on");
            startAudio();
        }
    }

    @Override
    public void stopTalk() {
        // pause and initSDPlay call this when the talk tag is "on". It stops the device side, then
        // the local recorder.
        MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
        if (_talkRecorder != null) _talkRecorder.Stop();
        realplay_talk_btn.setTag("off");
        realplay_talk_btn.setBackgroundResource(R.drawable.play_talk_selector);
        rl_talkback_view.setVisibility(GONE);
    }

    @Override
    public void screenCapture() {
        // Takes the renderer's last YUV frame, with its size returned through single-element
        // arrays. It converts the frame to a BMP, writes it, downsamples it to fit 480×800 and
        // rewrites the same file. On success it asks the media scanner to index it.
        int[] nWidth = new int[1];
        int[] nHeight = new int[1];
        String fileName = getJpgPathName();
        try {
            // A null buffer means no frame has been rendered yet. The tag is reset and nothing is
            // written.
            ByteBuffer yuv = renderer.getYUVByteBuffer(nWidth, nHeight);
            if (yuv == null) {
                realplay_previously_btn.setTag("off");
                return;
            }
            // 3 bytes per pixel plus a 54-byte BMP header. Example: 1280×720 needs 1280·720·3 + 54
            // = 2,764,854 bytes.
            ByteBuffer bmp = ByteBuffer.allocate(nWidth[0] * nHeight[0] * 3 + 54);
            MNJni.YUV420P2BMP(nWidth[0], nHeight[0], yuv.array(), bmp.array());
            BitmapUtils.getFileByBytes(bmp.array(), fileName);

            // The file is read back and downsampled, then overwrites the file at the same path.
            Bitmap bitmap = BitmapUtils.getSmallBitmap(fileName, 480, 800);
            BitmapUtils.saveBitmaptoFile(bitmap, fileName);
            boolean resuletCapture = true;
            // 刷新图库
            File file = new File(fileName);
            if (file.isFile() && file.exists()) {
                //拍摄图片大小
                long fileSize = FileSizeUtil.getFileSize(file);
                double sizekb = FileSizeUtil.FormetFileSize(fileSize, 2);
                // A size, rounded to two decimals by FormetFileSize, equal to either of these two
                // values is reported as a failed capture.
                if ((sizekb == 12.23) || (sizekb == 12.53)) {
                    resuletCapture = false;
                    ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
                } else {
                    ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_succeed));
                    getContext().sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(file.getPath()))));
                }
            } else {
                Logutil.e("dev=============挖图文件为空-------------");
                resuletCapture = false;
                ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
            }
            if (!resuletCapture) {
                ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
        }

        // Reached on every path that does not return early, including exceptions, so the snapshot
        // button is usable again.
        realplay_previously_btn.setTag("off");
    }

    //获取文件路径
    public String getJpgPathName() {
        // Creates the per-device, per-date folder if it is missing and names the file by the
        // current time in milliseconds. Two captures within the same millisecond get the same
        // name.
        String path = ALLCameraFileDir + mDevSn + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/";
        File file1 = new File(path);
        if (!file1.exists()) {// 判断文件是否存在
            file1.mkdirs();
        }
        return path + "/" + System.currentTimeMillis() + ".jpg";
    }


    @Override
    public void setStream(int stream) {//0 高清码流 1、标准码流
        // Switching is allowed only for a live P2P task. In SD playback a toast is shown instead.
        if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal()) {
            if (stream == 0) {
                Logutil.e("dev ===============");
                // 0 selects the HD stream mode and 1 the standard one, passed as the third
                // argument.
                int switchStreamMode = MNJni.SwitchStreamMode(lVideoTaskContext, 0, 0);
                Logutil.e("dev =========高清=======切换状态=====" + switchStreamMode);
            } else if (stream == 1) {
                int switchStreamMode = MNJni.SwitchStreamMode(lVideoTaskContext, 0, 1);
                Logutil.e("dev =========标清=======切换状态=====" + switchStreamMode);
            }
        } else {//录像播放
            ToastUtils.MyToastBottom(getResources().getString(R.string.no_runing_play_not_cmd));
        }
    }

    //MN 暂停直播任务
    @Override
    public void pause() {
        // Pauses the current video task. The button changes only if PauseTask returns 0.
        Logutil.e("dev===============暂停--------------");
        int i = MNJni.PauseTask(lVideoTaskContext);
        if (i == 0) {
            Logutil.e("dev===============暂停---------成功-----");
            realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
            realplay_play_btn.setTag("pause");
        } else {
            Logutil.e("dev===============暂停---------失败-----" + i);
        }
        // Pausing stops a recording, hides the recording timer and ends talk.
        boolean record = "on".equals(realplay_video_btn.getTag());
        // Recording and talk are stopped even when the pause itself failed.
        if (record) {//暂停时隐藏录像计时
            stopRecord();
            realplay_video_btn.setTag("off");
            realplay_video_btn.setBackgroundResource(R.drawable.play_video_selector);
            realplay_record_ly.setVisibility(GONE);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        //取消对讲
        boolean record_dujiang = "on".equals(realplay_talk_btn.getTag());
        if (record_dujiang) {
            stopTalk();
        }
    }

    //MN 停止直播任务
    @Override
    public void releaseTask() {
        // Stops both workers and destroys the video task if one exists. The talk task is left for
        // release or cleanLiveAndTalkTasks.
        Logutil.e("dev===============直播 释放任务--------------");
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        if (lVideoTaskContext != 0) {
            // If createLiveTask holds the lock, the destroy is skipped and the context stays set.
            if (mVideoTaskLock.tryLock()) {
                try {
                    int destroyTask = MNJni.DestroyTask(lVideoTaskContext);
                    if (destroyTask == 0) {
                        lVideoTaskContext = 0;
                    }
                } finally {
                    mVideoTaskLock.unlock();
                }
            }
        }
    }

    /**
     * Resets the frame count and shows the spinner with the preparing message.
     */
    @Override
    public void rest_Preparing() {
        position = 0;
        pbProgress.setVisibility(VISIBLE);//等待转菊花
        tvTipMsg.setVisibility(VISIBLE);
        tvTipMsg.setText(R.string.rest_Preparing);

    }

    @Override
    public void mnts_Peady() {
        position = 0;
        pbProgress.setVisibility(VISIBLE);
        tvTipMsg.setVisibility(VISIBLE);
        tvTipMsg.setText(R.string.mnts_Peady);

    }

    @Override
    public void mnts_Connecting() {
        position = 0;
        pbProgress.setVisibility(VISIBLE);
        tvTipMsg.setVisibility(VISIBLE);
        tvTipMsg.setText(R.string.mnts_Connecting);
    }

    /**
     * onRunableVideoData calls this on every frame while the tip text is non-empty and not the
     * finished message. Hiding the tip does not clear its text, so the calls continue.
     */
    @Override
    public void mnts_Running() {
        position = 0;
        pbProgress.setVisibility(GONE);
        tvTipMsg.setVisibility(GONE);
        realplay_play_btn.setTag("play");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_stop_play);
    }

    @Override
    public void mnts_Canceling() {
        position = 0;
        releaseTask();
    }

    /**
     * Called when the task reports STOPPED. The finished message keeps onRunableVideoData from
     * switching back to the running state.
     */
    @Override
    public void mnts_finished() {
        position = 0;
        pbProgress.setVisibility(GONE);
        tvTipMsg.setVisibility(VISIBLE);
        tvTipMsg.setText(R.string.mnts_finished);
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        releaseTask();
    }

    @Override
    public void mnts_Stopped() {
        position = 0;
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
    }

    @Override
    public void mnts_Destroyed() {
        position = 0;
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        releaseTask();
    }

    /**
     * A failed connection shows its message, resets the button and destroys the video task.
     * startLive or a new segment is needed to retry.
     */
    @Override
    public void mnts_Connect_failed() {
        position = 0;
        pbProgress.setVisibility(GONE);
        tvTipMsg.setVisibility(VISIBLE);
        tvTipMsg.setText(R.string.mnts_Connect_failed);
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        releaseTask();
    }

    @Override
    public void mnts_DeviceOffline() {
        position = 0;
        pbProgress.setVisibility(GONE);
        tvTipMsg.setVisibility(VISIBLE);
        tvTipMsg.setText(R.string.mnts_DeviceOffline);
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        releaseTask();
    }

    /**
     * Only the button state changes. The task context is kept, so rePlay can resume it.
     */
    @Override
    public void mnts_Paused() {
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        position = 0;
    }


    /****************************************************************/
    @Override
    public void OnVideoData(long lTaskContext, int nChannelId, long userdata, int dataType,
                            byte[] data, int nDataLen, ByteBuffer y, ByteBuffer u, ByteBuffer v,
                            int nWidth, int nHeight, int nYStride, int nUStride, int nVStride,
                            int nFps, int nSliceType, int nYear, int nMonth, int nDay, int nHour,
                            int nMinute, int nSecond, long lNetworkFlowPerSecond) {

    }

    //视频数据回调
    @Override
    public void OnVideoDataByte(long lTaskContext, int nChannelId, long userdata, int dataType,
                                byte[] data, int nDataLen, byte[] y, byte[] u, byte[] v,
                                int nWidth, int nHeight, int nYStride, int nUStride, int nVStride,
                                int nFps, int nSliceType, int nYear, int nMonth, int nDay,
                                int nHour, int nMinute, int nSecond, final long lNetworkFlowPerSecond) {

        // These logs run for every frame callback.
        Logutil.e(TAG, "lVideoTaskContext = " + lVideoTaskContext);
        Logutil.e(TAG, "lTaskContext = " + lTaskContext);
        Logutil.e(TAG, "mVideoRunable = " + mVideoRunable);

        // The traffic label is updated for every callback, even for contexts that are no longer
        // current.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                // The division is done in floating point, so DecimalFormat keeps one decimal.
                // Example: 12 345 gives "↓12.3KB/S".
                double flow = lNetworkFlowPerSecond / 1000.0;
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                netdataflow.setText("↓" + decimalFormat.format(flow) + "KB/S");
            }
        });

        // Frames from any context other than the current video task are discarded, including those
        // from a task that was just replaced.
        if (lTaskContext == lVideoTaskContext) {
            if(mVideoRunable != null) {
                mVideoRunable.writeVideo(lTaskContext, nChannelId, userdata, dataType, data, nDataLen, ByteBuffer.wrap(y),
                        ByteBuffer.wrap(u), ByteBuffer.wrap(v),
                        nWidth, nHeight, nYStride, nUStride, nVStride,
                        nFps, nSliceType, nYear, nMonth, nDay, nHour, nMinute, nSecond, lNetworkFlowPerSecond);
            }
        }
    }

    //音频数据回调
    @Override
    public void OnAudioData(long lTaskContext, int nChannelId, long userdata, ByteBuffer InData, int nDataLen, int nEncodeType) {
    }

    @Override
    public void onRunableVideoData(VideoBean videoBean) {
        // Passes the frame size to the renderer, then the Y, U and V planes, then asks the GL view
        // to draw. Any exception skips the frame.
        if (renderer != null && videoBean != null) {
            try {
                renderer.update(videoBean.getnWidth(), videoBean.getnHeight());
                renderer.update(videoBean.getY(), videoBean.getU(), videoBean.getV());
                mGlsfView.requestRender();
                position++;
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, after the frame has been handed to the
                        // renderer.
                        if (!tvTipMsg.getText().toString().equals("") && !tvTipMsg.getText().equals(getResources().getString(R.string.mnts_finished))) {
                            mnts_Running();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    //音频数据回调
    @Override
    public void OnAudioDataByte(long lTaskContext, int nChannelId, long userdata,
                                byte[] InData, int nDataLen, int nEncodeType) {

        // Audio from the current video task goes to the worker, which plays it only while the
        // AudioTrack is playing.
        if (lTaskContext == lVideoTaskContext && mAudioRunable != null) {
            mAudioRunable.writeAudio(lTaskContext, nChannelId, userdata, InData, nDataLen, nEncodeType);
        }
    }

    //状态
    @Override
    public void OnStatus(long lTaskContext, int nType, int nStatus, String destSID, long userdata) {

    }

    @Override
    public void OnCommand(long lTaskContext, int nChannelID, int nCmd, int nValue, String jsonData, int nLen) {

    }

    //配置通道、接收数据回调
    @Override
    public void OnEtsTunnel(String uuid, final String data, final int length) {
        // Handles tunnel replies on the main thread. deviceBean must be set, because its id is
        // read without a null check.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("dev ============uuid====" + uuid);
                Logutil.e("dev ============data====" + data);
                Logutil.e("dev ============length====" + length);

                // Replies for other devices are ignored.
                if (!TextUtils.isEmpty(deviceBean.getDeviceID()) && deviceBean.getDeviceID().equals(uuid)) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            org.json.JSONObject data_json = new org.json.JSONObject(data);
                            boolean result = data_json.optBoolean("result");
                            int id = data_json.optInt("id");
                            // The reply's "id" matches the request id that setDeviceOther sent.
                            if (id == 411) {
                                if (result) {
                                    org.json.JSONObject json_params = data_json.optJSONObject("params");
                                    sddefinition = json_params.optBoolean("definition");
                                }
                            } else if (id == 414) {
                                if (result) {
                                    String json_params = data_json.optString("params");
                                    Logutil.e("dev==414=====json_params================" + json_params);
                                    // A missing key gives "" and a JSON null gives the text
                                    // "null". Both mean no storage device, and the SD notice is
                                    // shown.
                                    if ("null".equals(json_params) || TextUtils.isEmpty(json_params)) {
                                        sdhave = false;
                                        ll_sd_status.setVisibility(VISIBLE);
                                    } else {
                                        // With a device listed but sddefinition false, neither the
                                        // notice nor sdhave changes.
                                        if (sddefinition) {
                                            ll_sd_status.setVisibility(GONE);
                                            sdhave = true;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void OnTunnel(String szDestSID, String jsonData, int nLen) {

    }

    @Override
    public void OnCallOut(String data, int Length) {

    }

    //session 状态监听
    @Override
    public void OnSessionCtrl(long lTaskContext, int eSessionCtrlType, final String data, int length) {
        // Carries the SD record query result. The control type is not checked, so any call with
        // non-empty data is parsed.
        Logutil.e("dev======OnSessionCtrl===lTaskContext====" + lTaskContext);
        Logutil.e("dev======OnSessionCtrl===eSessionCtrlType====" + eSessionCtrlType);
        Logutil.e("dev======OnSessionCtrl===data====" + data);
        Logutil.e("dev======OnSessionCtrl===length====" + length);
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                        // A "found" of 0, or a missing key, clears the ruler's slots and leaves
                        // sdCarRecordTimeBeen as it was.
                        int found = jsonObject.optInt("found");
                        List<TimeSlot> times = new ArrayList<>();
                        if (found == 0) {//没有录像，清空时间段
                            tr_line.setVedioTimeSlot(times);
                        } else {
                            String info = jsonObject.optString("info");//返回data中的一个节点的值
                            // The parsed list is kept for onBarMoveFinish as well as drawn on the
                            // ruler.
                            sdCarRecordTimeBeen = JsonUtil.json2beans(info, SDCarRecordTimeBean.class);
                            if (sdCarRecordTimeBeen != null) {
                                Logutil.e("dev======数量=============" + sdCarRecordTimeBeen.size());

                                for (SDCarRecordTimeBean timeBean : sdCarRecordTimeBeen) {
                                    // Each slot is anchored to the start of the day on which the
                                    // slot itself starts, which is the queried date.
                                    times.add(new TimeSlot(DateUtils.getTodayStart(TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getStarttime())), TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getStarttime()), TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getEndtime()), timeBean.getVideotype()));
                                }
                                // If parsing returns null, the ruler keeps its previous slots.
                                tr_line.setVedioTimeSlot(times);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Returns true, so any view that uses this listener consumes all of its touch events.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Runs on the Activity's UI thread, so the context must be an Activity. Example: 20 shows
     * n2s_p1, 34 shows n2s_p3, and 35 or more shows n2s_p4.
     */
    @Override
    public void onVolumeBack(final int iHz) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (iHz <= 33) {
                    iv_talk_audio_tip.setImageResource(R.drawable.n2s_p1);
                } else if (iHz < 34) {
                    iv_talk_audio_tip.setImageResource(R.drawable.n2s_p2);
                } else if (iHz < 35) {
                    iv_talk_audio_tip.setImageResource(R.drawable.n2s_p3);
                } else if (iHz < 36) {
                    iv_talk_audio_tip.setImageResource(R.drawable.n2s_p4);
                } else {
                    iv_talk_audio_tip.setImageResource(R.drawable.n2s_p4);
                }
            }
        });
    }

    //任务状态
    public int getTaskStatus() {
        // Holds the last status reported for the current video task, or READY as set by
        // createLiveTask and initSDPlay.
        return mTaskStatus;
    }

    /**
     * Posts each status to the main thread. There it is matched against the current contexts, so a
     * status for a context replaced after posting is dropped.
     */
    @Override
    public void OnTaskStatus(final long lTaskContext, final long userdata,
                             final int nTaskStatus, final float fProgress) {
        Logutil.e("dev======lTaskContext===" + lTaskContext);
        Logutil.e("dev======userdata===" + userdata);
        Logutil.e("dev======nTaskStatus===" + nTaskStatus);
        Logutil.e("dev======fProgress===" + fProgress);

        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (lTaskContext == lVideoTaskContext) {
                    // Only statuses of the video task are stored. The talk task's statuses change
                    // nothing.
                    mTaskStatus = nTaskStatus;
                    if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_READY.ordinal()) {
                        Logutil.e(TAG, "准备就绪...");
                        mnts_Peady();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECTING.ordinal()) {
                        Logutil.e(TAG, "正在获取视频...");

                        //SD卡回放播放的时候打开进度条 连接视频网络
                        if (play_type == 1) {
                            // The ruler moves only while an SD segment is connecting or playing.
                            // STOPPED, DESTROYED, OFFLINE and CONNECT_FAILED stop it again.
                            tr_line.openMove();
                        }
                        mnts_Connecting();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        Logutil.e(TAG, "正在播放...");
                        // RUNNING only records the status here. The spinner and tip are hidden by
                        // the first rendered frame through onRunableVideoData.
                        setProgressBar(fProgress);
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {
                        Logutil.e(TAG, "视频播放结束啦");
                        if (play_type == 1) {//SD卡回放播放的时候关闭进度条
                            tr_line.closeMove();
                        }
                        mnts_finished();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DESTROYED.ordinal()) {
                        Logutil.e(TAG, "任务已销毁...");
                        if (play_type == 1) {//SD卡回放播放的时候关闭进度条
                            tr_line.closeMove();
                        }
                        mnts_Destroyed();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE.ordinal()) {
                        Logutil.e(TAG, "设备不在线...");
                        if (play_type == 1) {//SD卡回放播放的时候关闭进度条
                            tr_line.closeMove();
                        }
                        mnts_DeviceOffline();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal()) {
                        Logutil.e(TAG, "连接失败，请重试...");
                        if (play_type == 1) {//SD卡回放播放的时候关闭进度条
                            tr_line.closeMove();
                        }
                        mnts_Connect_failed();
                    } else {
                        Logutil.e(TAG, "other nTaskStatus : " + nTaskStatus);
                    }
                } else if (lTaskContext == lVoiceTalkTaskContext) {
                    // RUNNING on the talk task has no effect.
                    if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    }
                }
            }
        });
    }


    /**
     * Closes any open popup, then builds one with an HD item (stream 0, tag "HD") and a fluent
     * item (stream 1, tag "LF"). It is shown above the anchor: shifted 5 dp left and raised by the
     * anchor's height, the popup's 105 dp height and 8 dp more.
     */
    private void openQualityPopupWindow(View anchor) {
        closeQualityPopupWindow();

        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layoutView = (ViewGroup) layoutInflater.inflate(
                R.layout.gl_realplay_quality_items, null, true);

        layoutView.findViewById(R.id.quality_hd_btn).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setStream(0);//高清码流
                        realplay_quality_btn.setTag("HD");
                        realplay_quality_btn.setText(getResources().getString(R.string.hd));
                        closeQualityPopupWindow();
                    }
                });

        layoutView.findViewById(R.id.quality_flunet_btn).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setStream(1);//流畅
                        realplay_quality_btn.setTag("LF");
                        realplay_quality_btn.setText(getResources().getString(R.string.lf));
                        closeQualityPopupWindow();
                    }
                });


        int height = 105;
        int height_pix = Utils.dip2px(getContext(), height); // 转换dp到像素

        mQualityPopupWindow = new PopupWindow(layoutView,
                LinearLayout.LayoutParams.WRAP_CONTENT, height_pix, true);
        // 设置背景后可以通过返回键关闭窗口
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Nulling the field first turns the following close call into a no-op, so dismiss is not
        // called twice.
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQualityPopupWindow = null;
                closeQualityPopupWindow();
            }
        });

        try {
            // If showing fails, the popup is discarded.
            mQualityPopupWindow.showAsDropDown(anchor,
                    -Utils.dip2px(getContext(), 5),
                    -(anchor.getHeight() + height_pix + Utils.dip2px(getContext(), 8)));
        } catch (Exception e) {
            e.printStackTrace();
            closeQualityPopupWindow();
        }
    }


    /**
     * Dismiss errors are ignored, and the field is always cleared.
     */
    private void closeQualityPopupWindow() {
        if (mQualityPopupWindow != null) {
            if (mQualityPopupWindow != null) {
                try {
                    mQualityPopupWindow.dismiss();
                } catch (Exception e) {

                }
            }
            mQualityPopupWindow = null;
        }
    }


    //退出播放界面时调用
    public void release() {
        // Teardown order: video task, record timer, talk task, audio player, device link, then the
        // video, tunnel and task-status registrations.
        releaseTask(); //mv停止运行任务释放运行缓存
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //语音对讲任务
        if (lVoiceTalkTaskContext != 0) {
            // The talk context is reset only when DestroyTask succeeds.
            if (MNJni.DestroyTask(lVoiceTalkTaskContext) == 0) {
                lVoiceTalkTaskContext = 0;
            }
        }
        // Exceptions from stop or release are ignored, so the link and registrations are still
        // torn down.
        if (_audioPlayer != null) {
            try {
                _audioPlayer.stop();
                _audioPlayer.release();
                _audioPlayer = null;
            } catch (Exception e) {

            }
        }
        // Destroys the device link opened during startLive or startSDPlay.
        MNJni.DestroyLink(mDevSn);
        MNVideoProcessor.getInstance().unregister(this);
        MNEtsTtunelProcessor.getInstance().unregister(this);
        RenveRaProcessor.getInstance().removeObserver(this);

    }

    public void setProgressBar(float progressBar) {

    }

    public void releaseHandler() {
    }

    /**
     * Receives the live title or the SD playback title when the mode changes.
     */
    public interface OnchangeTitle {
        void setTitle(String title);
    }

    public void setOnchangeTitle(OnchangeTitle onchangeTitle) {
        this.onchangeTitle = onchangeTitle;
    }
}
