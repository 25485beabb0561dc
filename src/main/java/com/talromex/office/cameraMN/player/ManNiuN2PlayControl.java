/*
 * Drives one camera's video inside a FrameLayout: live view with sound, two-way talk, MP4
 * recording, snapshots and pan/tilt moves; playback of the camera's SD-card recordings chosen on a
 * time ruler; and a side drawer listing other home devices. Frames and audio come in on SDK
 * threads through OnVideoDataByte and OnAudioDataByte. They pass through VideoRunable and
 * AudioRunable, then return in onRunableVideoData, which draws with GLFrameRenderer, and
 * onRunableAudioData, which feeds an AudioTrack. OnTaskStatus posts each task state to the main
 * thread, and the stored mTaskStatus decides whether record, snapshot, talk and the rocker may
 * act. Live view and playback share one native handle, lVideoTaskContext, and callbacks for any
 * other handle are dropped. Hosts call setDeviceInfo before startLive, setDeviceOther before
 * playback or the drawer, and release when done.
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
import com.talromex.office.cameraMN.MNCameraAlarmMegActivity;
import com.talromex.office.cameraMN.MNFaceManageActivity;
import com.talromex.office.cameraMN.SDCarRecordTimeBean;
import com.talromex.office.cameraMN.c_4g.MnCloudStorageActivity;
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
 * <p> 直播控制view </p>
 */

public class ManNiuN2PlayControl extends FrameLayout
        implements MNMediaInterface, View.OnClickListener, OnAudioObserver, View.OnTouchListener, OnVideoObserver, OnVolumeListener, IMNVideoFace, IMNSdkCallBack, IMNEtsTunnelFace {

    /**
     * Log tag built from the simple class name, used by the task-status and frame logs.
     */
    private final String TAG = ManNiuN2PlayControl.class.getSimpleName();

    /**
     * Root folder for snapshots and recordings on external storage; startRecord and getJpgPathName
     * add "<serial>/<date>/" below it.
     */
    public static final String ALLCameraFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoju/album/";

    /**
     * Stream-quality popup; it is non-null only while shown, and closeQualityPopupWindow and its
     * dismiss listener set it back to null.
     */
    private PopupWindow mQualityPopupWindow;
    private FrameLayout mainFrameLayout;
    private GLSurfaceView mGlsfView;
    private GLFrameRenderer renderer;
    private RelativeLayout rl_backscreen;
    private LinearLayout rl_fangda;
    private Display mDisplay;
    /**
     * The video frame's own LayoutParams, cast to LinearLayout.LayoutParams in initView, so the
     * inflated layout must place manniu_framlayout in a LinearLayout or the cast throws; both
     * layout methods resize the view through this object.
     */
    private LinearLayout.LayoutParams mainParams;
    private MNPlayControlLinstener mnPlayControlLinstener;
    private LinearLayout ll_date;
    private TextView tv_week, tvTipMsg;
    private ProgressBar pbProgress;

    /***********************************对讲相关控件*******************************************/
    private AudioTrack _audioPlayer;
    /**
     * Microphone recorder for talk, made in initView; it reports input level to onVolumeBack and
     * is started on cachedThreadPool by startTalk.
     */
    private AudioRecorder _talkRecorder;
    private View rl_talkback_view;
    private ImageView iv_talk_audio_tip;

    /**
     * Stored by setVideoModel, starting at 98; setVideoModel's branches for 96, 97 and 98 do
     * nothing yet.
     */
    private int VIDEO_MODEL = 98;
    /**
     * Held while createLiveTask tears down and rebuilds tasks; releaseTask only tries it, so it
     * skips destroying the task while a rebuild holds it instead of waiting.
     */
    private Lock mVideoTaskLock = new ReentrantLock();
    /**
     * Held only around createSDPlayTask, apart from mVideoTaskLock, so releaseTask never waits on
     * a playback rebuild.
     */
    private Lock mSDVideoTaskLock = new ReentrantLock();

    /**
     * Native handle of the current video task, live or SD playback, or 0 when none; frame, audio
     * and status callbacks are matched against it, and PTZ, record and stream switching act on it.
     */
    private long lVideoTaskContext = 0;
    /**
     * Native handle of the speaker task made beside each live task; startTalk and stopTalk use it,
     * and release destroys it.
     */
    private long lVoiceTalkTaskContext = 0;
    /**
     * Device serial set by setDeviceInfo; it stays empty until then, so link and task calls before
     * that use an empty serial.
     */
    private String mDevSn = "";

    /**
     * Set to 0 by startLive through setPlayType; play_type, not this field, drives the live and
     * playback UI.
     */
    private int mPlayType = 0;
    private int mDevChannelId = 0;

    /**
     * Main-thread handler; every view update made from SDK, worker or Timer threads is posted
     * here.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * Both runables are made in initLinstener with this view as observer; startRun and stopRun
     * switch whether written data comes back to onRunableVideoData and onRunableAudioData.
     */
    private AudioRunable mAudioRunable;
    private VideoRunable mVideoRunable;
    /**
     * Runs the blocking talk-recorder loop off the main thread.
     */
    public ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private TextView netdataflow;

    private DevModelBean.DeviceBean mDevice;
    private RockerView rvRockerView;
    private FrameLayout rvRockerViewBg;
    private View rl_cloud_control;

    private RulerView tr_line;
    private View ll_select_time;
    private RelativeLayout rl_sd_control;
    private TextView btn_back_live;
    private ImageView btn_setting;
    private DrawerLayout drawerlayout;
    private TextView tv_open_drawer;
    private TextView tv_close_drawer;
    private RecyclerView recyclerview_device;
    private ImageView btn_clould;

    private TextView tv_date;
    private LinearLayout realplay_record_ly;
    private TextView realplay_record_tv;
    private ImageButton iv_up, iv_left, iv_right, iv_down;
    /**
     * Record clock timer: made by startRecordVideo and cancelled and cleared wherever recording
     * stops, so it is non-null only while recording.
     */
    private Timer timer;
    /**
     * Seconds recorded so far; the Timer thread increments it and the main thread shows it as
     * mm:ss.
     */
    private int mRecordSecond = 0;
    /**
     * Last status ordinal that OnTaskStatus received for lVideoTaskContext. createLiveTask and
     * initSDPlay reset it to MNTS_READY, so buttons gated on MNTS_RUNNING refuse until the new
     * task reports running.
     */
    private int mTaskStatus;
    /**
     * Recording segments for the chosen day, parsed in OnSessionCtrl; it is null before the first
     * reply and after a new date is picked, and onBarMoveFinish reads it to find a playable range.
     */
    private ArrayList<SDCarRecordTimeBean> sdCarRecordTimeBeen;
    /**
     * UI mode: 0 for live, 1 for SD playback. initSDPlay and the back-to-live button set it, and
     * OnTaskStatus only moves the ruler when it is 1.
     */
    private int play_type;
    private View realplay_operate_ly;
    private ImageView realplay_play_btn, realplay_sound_btn, realplay_ptz_btn;
    private Button realplay_quality_btn;
    private ImageButton realplay_talk_btn, realplay_previously_btn, realplay_video_btn;

    private String home_id;
    private String tag_id;
    /**
     * The one list given to the drawer adapter; requestDevices clears and refills it in place, so
     * adapter and click handler always see the same items.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = new ArrayList<>();
    private HomeDeviceNormalAdapter cameraRoomDeviceAdapter;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Frame counter: each status handler sets it to 0 and onRunableVideoData adds one per drawn
     * frame.
     */
    private int position = 0;
    private ImageButton ptz_close_btn;
    /**
     * SD-card flags from the tunnel replies: sddefinition from the request with id 411, and sdhave
     * from the one with id 414.
     */
    private boolean sdhave, sddefinition;
    private View ll_sd_status;
    private OnchangeTitle onchangeTitle;

    /**
     * Lets the host change its title when the view switches between live view and SD playback.
     */
    public interface OnchangeTitle {
        void setTitle(String title);
    }

    public void setOnchangeTitle(OnchangeTitle onchangeTitle) {
        this.onchangeTitle = onchangeTitle;
    }

    /**
     * initView must run before initLinstener, because initLinstener sets a listener on
     * rl_backscreen, which initView finds.
     */
    public ManNiuN2PlayControl(@NonNull Context context) {
        super(context);
        initView(context);
        initLinstener();
    }

    public ManNiuN2PlayControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initLinstener();
    }

    /**
     * Reads the orientation from the current resources rather than from newConfig, and picks the
     * matching layout; other orientation values leave the layout as it is.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            setPortraitLayout();
        }
    }

    /********************************
     * 介质接口
     ********************************/

    @Override
    public void setVideoModel(int videoModel) {
        // Keeps the model value; none of the branches below acts on it.
        VIDEO_MODEL = videoModel;
        if (VIDEO_MODEL == 98 || VIDEO_MODEL == 97) {

        } else if (VIDEO_MODEL == 96) {
        }
    }


    /**
     * Stores the device, home and tag, then sends two JSON requests over the message tunnel. Their
     * ids, 411 and 414, are the ones OnEtsTunnel matches replies by. The 414 reply hides the
     * no-SD-card bar only if the 411 reply has already set sddefinition, so the sending order
     * matters. The drawer is built last because its adapter and request read home_id and tag_id.
     */
    public void setDeviceOther(DeviceBaseBean.DevicesBean deviceBean, String home_id, String tag_id) {
        this.deviceBean = deviceBean;
        this.home_id = home_id;
        this.tag_id = tag_id;
        JSONObject json1 = new JSONObject();
        json1.put("id", 411);
        json1.put("method", "magicBox.getProductDefinition");
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("channel", 0);
        jsonObject1.put("name", "IsLocalStore");
        json1.put("params", jsonObject1);

        JSONObject json4 = new JSONObject();
        JSONObject jsonObject4 = new JSONObject();
        json4.put("id", 414);
        json4.put("method", "storage.getDeviceNames");
        json4.put("params", jsonObject4);
        // Both requests go to deviceBean's device id, not to mDevSn, so deviceBean must be
        // non-null here.
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json1.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json4.toString());
        initrecyclerview_device();
    }

    /**
     * Forwards a device's switch state to the drawer adapter; before setDeviceOther has built the
     * adapter, the update is dropped.
     */
    public void setOnSwitchDeviceListener(int uid, int stat, String type, String deviceid) {
        if (cameraRoomDeviceAdapter != null) {
            cameraRoomDeviceAdapter.setOnSwitchDeviceListener(uid, stat, type, deviceid);
        }
    }

    /**
     * Must run before startLive, since every link and task call uses mDevSn. The observer added
     * here is removed in release.
     */
    @Override
    public void setDeviceInfo(DevModelBean.DeviceBean device, int channelId) {
        mDevice = device;
        mDevSn = device.getSn();
        mDevChannelId = channelId;
        RenveRaProcessor.getInstance().addObserver(this);
    }

    @Override
    public void initAudio() {

    }

    @Override
    public void setCloudVideoUrlAndPlay(String url) {

    }

    /********************************
     * 直播
     ********************************/

    @Override
    public void startLive() {
        // Shows the connecting tip right away, then checks the link on a new thread so the link
        // calls stay off the main thread. LINKED and LINKING go straight to createLiveTask.
        // UNEXIST and FAILED first destroy and relink, and createLiveTask runs whatever
        // LinkToDevice returns. Any other status starts no task, and the connecting tip stays.
        setPlayType(0);
        mnts_Connecting();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int deviceLinkStatus = MNJni.GetDeviceLinkStatus(mDevSn);
                Logutil.e("demo==========deviceLinkStatus======" + deviceLinkStatus);
                if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal() == deviceLinkStatus) {
                    Logutil.e("demo==========deviceLinkStatus==链接成功====" + deviceLinkStatus);
                    createLiveTask();
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal() == deviceLinkStatus) {
                    Logutil.e("demo==========deviceLinkStatus==正在链接====" + deviceLinkStatus);
                    createLiveTask();
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal() == deviceLinkStatus) {
                    Logutil.e("demo==========deviceLinkStatus==链接不存在====" + deviceLinkStatus);
                    MNJni.DestroyLink(mDevSn);
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("demo==========linkToDevice==========" + linkToDevice);
                    createLiveTask();
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal() == deviceLinkStatus) {
                    Logutil.e("demo==========deviceLinkStatus==链接断开====" + deviceLinkStatus);
                    MNJni.DestroyLink(mDevSn);
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("demo==========linkToDevice==========" + linkToDevice);
                    createLiveTask();
                }
            }
        }).start();
    }

    /**
     * Runs on the thread started by startLive. It marks the status READY, then, under
     * mVideoTaskLock, destroys old tasks, starts the live task and the video runable, and makes a
     * new speaker task. The old handle is passed in, which is 0 when the clean-up destroyed it.
     * The audio runable restarts only if the player is already playing, so sound that was on stays
     * on across a restart.
     */
    private void createLiveTask() {
        mTaskStatus = MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_READY.ordinal();
        mVideoTaskLock.lock();
        cleanLiveAndTalkTasks();
        lVideoTaskContext = LiveTaskManager.startLiveTask(mDevSn, mDevChannelId, lVideoTaskContext);
        mVideoRunable.startRun();
        AudioTrack player = _audioPlayer;
        if (player != null && player.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            mAudioRunable.startRun();
        }
        lVoiceTalkTaskContext = LiveTaskManager.startSpeakerTask(mDevSn, mDevChannelId, lVoiceTalkTaskContext);
        mVideoTaskLock.unlock();
    }

    /**
     * 清除直播和对讲任务
     */
    protected void cleanLiveAndTalkTasks() {
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        if (MNJni.DestroyTask(lVideoTaskContext) == 0) {
            lVideoTaskContext = 0;
        }
        if (MNJni.DestroyTask(lVoiceTalkTaskContext) == 0) {
            lVoiceTalkTaskContext = 0;
        }
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                netdataflow.setText("↓0.0kb/s");
                realplay_play_btn.setTag("pause");
                realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
            }
        });
    }


    /********************************
     * 回放
     ********************************/

    public void startSDPlay(String startTime, String endTime) {
        mnts_Connecting();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int deviceLinkStatus = MNJni.GetDeviceLinkStatus(mDevSn);
                Logutil.e("demo==========deviceLinkStatus======" + deviceLinkStatus);
                if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal() == deviceLinkStatus) {
                    Logutil.e("demo==========deviceLinkStatus==链接成功====" + deviceLinkStatus);
                    createSDPlayTask(startTime, endTime);
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal() == deviceLinkStatus) {
                    Logutil.e("demo==========deviceLinkStatus==正在链接====" + deviceLinkStatus);
                    createSDPlayTask(startTime, endTime);
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal() == deviceLinkStatus) {
                    Logutil.e("demo==========deviceLinkStatus==链接不存在====" + deviceLinkStatus);
                    MNJni.DestroyLink(mDevSn);
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("demo==========linkToDevice==========" + linkToDevice);
                    createSDPlayTask(startTime, endTime);
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal() == deviceLinkStatus) {
                    Logutil.e("demo==========deviceLinkStatus==链接断开====" + deviceLinkStatus);
                    MNJni.DestroyLink(mDevSn);
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("demo==========linkToDevice==========" + linkToDevice);
                    createSDPlayTask(startTime, endTime);
                }
            }
        }).start();
    }

    /**
     * Reuses lVideoTaskContext for the playback task, so live-view callbacks and controls then act
     * on playback. It makes no speaker task and does not start the audio runable.
     */
    private void createSDPlayTask(String startTime, String endTime) {
        mSDVideoTaskLock.lock();
        cleanSDTasks();
        lVideoTaskContext = LiveTaskManager.startSDVideoTask(mDevSn, startTime, endTime);
        mVideoRunable.startRun();
        mSDVideoTaskLock.unlock();
    }

    /**
     * 清除回放任务
     */
    protected void cleanSDTasks() {
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        if (MNJni.DestroyTask(lVideoTaskContext) == 0) {
            lVideoTaskContext = 0;
        }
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

    public void setPlayType(int type) {
        this.mPlayType = type;
    }

    /**
     * Fits the video to portrait: full short side as width and one third of the long side as
     * height, whichever way the display reports. Example: a display reported as 1920x1080 gives
     * height 1920/3 = 640 and width 1080, the same as one reported as 1080x1920.
     */
    private void setPortraitLayout() {
        Logutil.e(TAG, "-- setPortraitLayout() 竖屏 --");
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            // 横屏
            mainParams.height = mDisplay.getWidth() / 3;
            mainParams.width = mDisplay.getHeight();
            mainFrameLayout.setLayoutParams(mainParams);
        } else {
            mainParams.height = mDisplay.getHeight() / 3;
            mainParams.width = mDisplay.getWidth();
            mainFrameLayout.setLayoutParams(mainParams);
        }
        rl_backscreen.setVisibility(View.GONE);
        ll_date.setVisibility(VISIBLE);
    }

    /**
     * Fills the screen with the long side as width, e.g. 1920 wide and 1080 high, whichever way
     * the display reports, and swaps the date bar for the exit-fullscreen control.
     */
    private void setLandscapeLayout() {
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            // 横屏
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
     * Inflates the layout and finds every view before any listener or size code touches them. It
     * sets up the GL renderer, picks the first layout from the display shape, wires clicks to
     * onClick and the rocker to PTZ, and prepares the playback ruler, which stays hidden.
     */
    private void initView(final Context context) {
        View.inflate(context, R.layout.manniu_n2_cloud_play_control, this);
        mainFrameLayout = (FrameLayout) findViewById(R.id.manniu_framlayout);
        mGlsfView = (GLSurfaceView) findViewById(R.id.glsf_view);
        rl_backscreen = (RelativeLayout) findViewById(R.id.rl_backscreen);
        rl_fangda = (LinearLayout) findViewById(R.id.rl_fangda);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        tv_week = (TextView) findViewById(R.id.tv_week);
        pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
        tvTipMsg = (TextView) findViewById(R.id.tv_tipmsg);
        rl_talkback_view = (View) findViewById(R.id.ll_istalk_tip_lay);
        iv_talk_audio_tip = (ImageView) findViewById(R.id.iv_talk_audio_tip);
        rvRockerViewBg = (FrameLayout) findViewById(R.id.fl_rockerview_screen_bg);
        rvRockerView = (RockerView) findViewById(R.id.rv_rockerView_screen);
        rl_cloud_control = (View) findViewById(R.id.rl_cloud_control);
        ptz_close_btn = (ImageButton) findViewById(R.id.ptz_close_btn);
        rl_sd_control = (RelativeLayout) findViewById(R.id.rl_sd_control);
        tr_line = (RulerView) findViewById(R.id.tr_line);
        btn_back_live = (TextView) findViewById(R.id.btn_back_live);
        tv_date = (TextView) findViewById(R.id.tv_date);
        ll_select_time = (View) findViewById(R.id.ll_select_time);
        recyclerview_device = (RecyclerView) findViewById(R.id.recyclerview_device);

        realplay_operate_ly = findViewById(R.id.realplay_operate_ly);
        ll_sd_status = (View) findViewById(R.id.ll_sd_status);
        netdataflow = (TextView) findViewById(R.id.realplay_flow_tv);
        realplay_play_btn = (ImageView) findViewById(R.id.realplay_play_btn);
        realplay_sound_btn = (ImageView) findViewById(R.id.realplay_sound_btn);
        realplay_quality_btn = (Button) findViewById(R.id.realplay_quality_btn);
        realplay_talk_btn = (ImageButton) findViewById(R.id.realplay_talk_btn);
        realplay_ptz_btn = (ImageView) findViewById(R.id.realplay_ptz_btn);
        realplay_previously_btn = (ImageButton) findViewById(R.id.realplay_previously_btn);
        realplay_video_btn = (ImageButton) findViewById(R.id.realplay_video_btn);
        realplay_record_ly = (LinearLayout) findViewById(R.id.realplay_record_ly);
        realplay_record_tv = (TextView) findViewById(R.id.realplay_record_tv);

        drawerlayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        tv_open_drawer = (TextView) findViewById(R.id.tv_open_drawer);
        tv_close_drawer = (TextView) findViewById(R.id.tv_close_drawer);
        btn_clould = (ImageView) findViewById(R.id.btn_clould);
        btn_setting = (ImageView) findViewById(R.id.btn_setting);
        iv_down = (ImageButton) findViewById(R.id.iv_down);
        iv_up = (ImageButton) findViewById(R.id.iv_up);
        iv_right = (ImageButton) findViewById(R.id.iv_right);
        iv_left = (ImageButton) findViewById(R.id.iv_left);

        // The client version must be set before setRenderer, as GLSurfaceView requires. WHEN_DIRTY
        // means a frame is only drawn when onRunableVideoData calls requestRender.
        renderer = new GLFrameRenderer();
        mGlsfView.setEGLContextClientVersion(2);
        mGlsfView.setRenderer(renderer);
        mGlsfView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        mainParams = (LinearLayout.LayoutParams) mainFrameLayout.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
        // The shape of the display at creation picks the first layout; onConfigurationChanged
        // handles later changes.
        if (mDisplay.getHeight() < mDisplay.getWidth()) {// 横屏
            setLandscapeLayout();
        } else {
            setPortraitLayout();
        }

        tv_open_drawer.setOnClickListener(this);
        tv_close_drawer.setOnClickListener(this);

        mainFrameLayout.setOnClickListener(this);
        rl_backscreen.setOnClickListener(this);
        realplay_play_btn.setOnClickListener(this);
        realplay_sound_btn.setOnClickListener(this);
        realplay_talk_btn.setOnClickListener(this);
        rl_fangda.setOnClickListener(this);
        realplay_quality_btn.setOnClickListener(this);

        realplay_previously_btn.setOnClickListener(this);
        realplay_video_btn.setOnClickListener(this);

        ll_select_time.setOnClickListener(this);

        ptz_close_btn.setOnClickListener(this);
        realplay_ptz_btn.setOnClickListener(this);
        btn_clould.setOnClickListener(this);
        btn_setting.setOnClickListener(this);

        iv_down.setOnClickListener(this);
        iv_up.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        btn_back_live.setOnClickListener(this);

        _talkRecorder = new AudioRecorder();
        _talkRecorder.setOnVolumeListener(this);
        // State-change mode calls direction only when the direction changes, so each move sends
        // one PTZ start, and onFinish sends the stop. Both act only while the task reports
        // MNTS_RUNNING, and the rocker image follows the direction.
        rvRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rvRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void direction(RockerView.Direction direction) {
                {
                    if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        if (direction == RockerView.Direction.DIRECTION_UP) {
                            PTZControl.PTZUp(lVideoTaskContext, 0);
                            rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg_top);
                        } else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                            PTZControl.PTZleft(lVideoTaskContext, 0);
                            rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg_left);
                        } else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                            PTZControl.PTZright(lVideoTaskContext, 0);
                            rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg_right);
                        } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                            PTZControl.PTZdown(lVideoTaskContext, 0);
                            rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg_under);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg);
                    PTZControl.PTZstop(lVideoTaskContext, 0);
                }
            }
        });
        // The playback panel starts hidden; the ruler is prepared now so btn_setting only has to
        // show it.
        rl_sd_control.setVisibility(GONE);
        initSDPlayView();

        tv_week.setText(TimeUtil.getWeek());
    }

    /**
     * Builds the two-column device grid with 5dp dividers over the shared devices list, routes
     * item taps to doDeviceHandler, and shows an empty-state view until requestDevices fills the
     * list. It runs each time setDeviceOther is called.
     */
    private void initrecyclerview_device() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview_device.setLayoutManager(gridLayoutManager);
        recyclerview_device.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(getContext(), 5), 0));
        cameraRoomDeviceAdapter = new HomeDeviceNormalAdapter(devices, home_id);
        cameraRoomDeviceAdapter.openLoadAnimation();
        recyclerview_device.setAdapter(cameraRoomDeviceAdapter);
        cameraRoomDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DeviceBaseBean.DevicesBean deviceBean = devices.get(position);
                doDeviceHandler(deviceBean);
            }
        });
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_camera_device_emmpty_view, null);
        cameraRoomDeviceAdapter.setEmptyView(inflate);
        requestDevices();
    }

    /**
     * Opens a control screen chosen by the device's type id; any type not listed does nothing. The
     * infrared TV, set-top box and projector types parse the device config first: if it does not
     * parse, nothing opens, and its study flag picks the learned screen over the built-in one.
     */
    private void doDeviceHandler(DeviceBaseBean.DevicesBean deviceBean) {
        int devicetype = deviceBean.getType_id();
        switch (devicetype) {

            case DevType.FB_SOCKET_TYPE:
                FbSocketActivity.startActivity(getContext(), deviceBean, home_id);
                break;

            case DevType.FB_SWITCH_TYPE:
                FbSwitchActivity.startActivity(getContext(), deviceBean, home_id);
                break;

            case DevType.FB_REB_BAO_TV_TYPE: {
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
            }
            case DevType.FB_REB_BAO_SBT_TYPE: {
                String deviceConfigSBT = deviceBean.getDeviceConfig();
                InfraredDeviceInfo infoSBT = JsonUtil.json2pojo(deviceConfigSBT, InfraredDeviceInfo.class);
                if (infoSBT != null) {
                    if (infoSBT.getInfraresDevice().isStudy()) {
                        DeviceStudySTBActivity.startActivity(getContext(), deviceBean, home_id);
                    } else {
                        DeviceKnowSTBActivity.startActivity(getContext(), deviceBean, home_id);
                    }
                }
                break;
            }
            case DevType.FB_REB_BAO_PROJECTOR_TYPE: {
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
            }

            case DevType.FB_REB_BAO_CUSTOM_TYPE:
                InfraredDeviceCustomActivity.startActivity(getContext(), home_id, deviceBean);
                break;

            case DevType.FB_LOCK_TYPE:
                FBOpenLockActivity.startActivity(getContext(), home_id, deviceBean);
                break;

            case DevType.JYKJ_WIFI_LOCK_TYPE:
                JYFIWIOpenLockActivity.startActivity(getContext(), home_id, deviceBean);
                break;

            case DevType.FB_CURTAIN_TYPE:
                FbCurtainControlActivity.startActivity(getContext(), deviceBean, home_id);
                break;

            case DevType.FB_CURTAIN_SWITCH_TYPE:
                FbCurtainSwitchControlActivity.startActivity(getContext(), deviceBean, home_id);
                break;

            case DevType.FB_REB_BAO_AIR_TYPE:
                AirConditionDeiviceActivity.startActivity(getContext(), deviceBean, home_id);
                break;

            case DevType.FB_DIMMING_SWITCH_TYPE:
                FbDimmingControlActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.FB_FANCY_LANTERN_TYPE:
                FBControlColorActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the home's devices under the tag, limited to the comma-separated type
     * ids below. The list is cleared before parsing, and the finally block always pushes it to the
     * adapter and refreshes online state. A bad reply therefore leaves an empty grid, while
     * onError leaves the old contents shown.
     */
    private void requestDevices() {

        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("tag", tag_id);
        params.put("type_id", "4,5,26,10,15,100,20,25,19,18,9,24");

        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
                Logutil.e("demo===1234======response=====" + response);
                devices.clear();
                try {
                    org.json.JSONObject response_json = new org.json.JSONObject(response);
                    String data = response_json.getString("data");
                    // Items are added only when code is 0 and data is neither empty nor "[]";
                    // getString above throws into the catch if "data" is absent.
                    if (response_json.optInt("code") == 0) {
                        if (!"[]".equals(data) && !TextUtils.isEmpty(data)) {
                            ArrayList<DeviceBaseBean.DevicesBean> deviceBeen = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
                            devices.addAll(deviceBeen);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cameraRoomDeviceAdapter.setNewData(devices);
                    DeviceOnlineManage.refreshDeviceOnline(devices, cameraRoomDeviceAdapter);
                }
            }
        });
    }


    /**
     * Starts the ruler at the current time. Dragging and moving only update the date label;
     * playback starts only when the bar stops, in onBarMoveFinish.
     */
    private void initSDPlayView() {
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onDragBar(boolean isLeftDrag, long currentTime) {
                Logutil.e("demo---------onDragBar======(左边？)=" + isLeftDrag);
                Logutil.e("demo---------onDragBar======拖动=" + DateUtils.getDateTime(currentTime));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTime));
            }

            @Override
            public void onBarMoving(long currentTime) {
                Logutil.e("demo---------onBarMoving======" + DateUtils.getDateTime(currentTime));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTime));
            }

            // Turns the stop time into a playback range using the recorded segments, which must be
            // in ascending order. Example with segments 10:00-10:10, 10:10-10:20 and 10:30-10:40:
            // a stop at 10:05 starts at 10:05. The first end is not used because the next segment
            // starts at the same time, so the end becomes 10:20. A stop at 10:29:30 is within 60 s
            // of 10:30, so it plays 10:30-10:40. A stop at 10:25 finds no start and shows the
            // no-record toast.
            @Override
            public void onBarMoveFinish(long currentTime) {

                String startTime = "";
                String endTime = "";

                String currTime = TimeUtil.getJavaDateHHMMSS(currentTime);

                // 获取开始时间和结束时间
                if (sdCarRecordTimeBeen != null) {
                    if (sdCarRecordTimeBeen.size() != 0) {
                        for (int i = 0; i < sdCarRecordTimeBeen.size(); i++) {
                            String c_endtime = sdCarRecordTimeBeen.get(i).getEndtime();
                            String c_starttime = sdCarRecordTimeBeen.get(i).getStarttime();
                            long endl = TimeUtil.getStrYYMMDDHHMMSSToLongTime(c_endtime);
                            long startl = TimeUtil.getStrYYMMDDHHMMSSToLongTime(c_starttime);
                            Logutil.e("demo---------找开始时间==当前时间=====" + currTime);
                            Logutil.e("demo---------找开始时间==当前时间=====" + currentTime);
                            Logutil.e("demo---------找开始时间==startl== ===" + startl);
                            Logutil.e("demo---------找开始时间==endl===   ==" + endl);
                            // The start is fixed by the first segment that holds the stop time, or
                            // that begins no more than 60 seconds after it.
                            if (TextUtils.isEmpty(startTime)) {
                                if ((currentTime >= startl) && (currentTime < endl)) {
                                    startTime = currTime;
                                } else if ((currentTime < startl) && ((currentTime + 60 * 1000) >= startl)) {
                                    startTime = c_starttime;
                                }
                            }

                            // Contiguous segments, where one's end string equals the next one's
                            // start string, are merged by going on; the first gap after the stop
                            // time ends the range, and the last segment ends it at its own end.
                            if (endl >= currentTime) {
                                if (i == sdCarRecordTimeBeen.size() - 1) {
                                    endTime = sdCarRecordTimeBeen.get(i).getEndtime();
                                } else {
                                    String n_starttime = sdCarRecordTimeBeen.get(i + 1).getStarttime();
                                    if (!c_endtime.equals(n_starttime)) {
                                        endTime = c_endtime;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }


                Logutil.e("demo---------找开始时间======开始时间=" + startTime);
                Logutil.e("demo---------找开始时间======结束时间=" + endTime);


                // With no start or no end, any running playback is torn down; otherwise the ruler
                // jumps to the real start before playback begins.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    ToastUtils.MyToastBottom(getResources().getString(R.string.no_find_record));
                    cleanSDTasks();
                } else {
                    tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(startTime));
                    startSDPlay(startTime, endTime);
                }
            }

            @Override
            public void onMaxScale() {
            }

            @Override
            public void onMinScale() {
            }

            @Override
            public void onMoveExceedStartTime() {
                Logutil.e("超过开始时间了");
            }

            @Override
            public void onMoveExceedEndTime() {
                Logutil.e("超过结束时间了");
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logutil.e("demo============hasWindowFocus=====" + hasWindowFocus);
        // Live view restarts when the window regains focus in live mode while not playing,
        // unless the progress bar is already showing.
        if (hasWindowFocus) {
            // The "play" tag is set only by rePlay and mnts_Running, so any other tag counts as
            // not playing.
            if (!pbProgress.isShown() && play_type == 0 && !"play".equals(realplay_play_btn.getTag())) {
                startLive();
            }
        }
    }

    /**
     * Registers for decoded media and tunnel callbacks; release undoes both registrations. The
     * runables are made here because both send data back to this view.
     */
    private void initLinstener() {
        MNVideoProcessor.getInstance().register(this);
        MNEtsTtunelProcessor.getInstance().register(this);
        mAudioRunable = new AudioRunable(this);
        mVideoRunable = new VideoRunable(this);
        rl_backscreen.setOnClickListener(this);
    }

    /**
     * Sends the current orientation to the new listener at once: 100 when the display is wider
     * than tall, else 99. The listener is used without a null check here, so it must be non-null.
     */
    public void setPlayControlLinstener(MNPlayControlLinstener linstener) {
        mnPlayControlLinstener = linstener;
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            mnPlayControlLinstener.screenOrientation(100);
        } else {
            mnPlayControlLinstener.screenOrientation(99);
        }
    }

    /**
     * One click handler for every control, dispatched by view id. The play, sound, record, talk
     * and snapshot buttons keep their state in string tags ("play"/"pause", "on"/"off"), which the
     * rest of the class reads.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.rl_backscreen) {
            if (mnPlayControlLinstener != null) {
                mnPlayControlLinstener.onSceenShrink();
            }
        } else if (vId == R.id.rl_fangda) {
            if (mnPlayControlLinstener != null) {
                mnPlayControlLinstener.onSceenExpand();
            }
        } else if (vId == R.id.realplay_play_btn) {
            // A "play" tag means a frame is running, so the click pauses; any other tag resumes.
            boolean isplay = "play".equals(realplay_play_btn.getTag());
            if (!isplay) {
                rePlay();
            } else if (isplay) {
                pause();
            }
        } else if (vId == R.id.realplay_sound_btn) {
            boolean soundOff = "off".equals(realplay_sound_btn.getTag());
            if (soundOff) {
                startAudio();
            } else {
                stopAudio();
            }
        } else if (vId == R.id.realplay_quality_btn) {
            openQualityPopupWindow(realplay_quality_btn);
        } else if (vId == R.id.realplay_previously_btn) {
            if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                // The tag goes to "on" before capture, so clicks are ignored until screenCapture
                // sets it back to "off" at its end.
                boolean captureOff = "off".equals(realplay_previously_btn.getTag());
                if (captureOff) {
                    realplay_previously_btn.setTag("on");
                    screenCapture();
                }
            } else {
                ToastUtils.MyToastBottom(getResources().getString(R.string.not_play_unable_screenshot));
            }
        } else if (vId == R.id.realplay_video_btn) {
            if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                boolean recordOff = "off".equals(realplay_video_btn.getTag());
                if (recordOff) {
                    // The tag stays "off" when startRecord fails; only success sets "on", shows
                    // the clock from 00:00 and starts the one-second timer.
                    realplay_video_btn.setTag("off");
                    if (startRecord()) {
                        realplay_video_btn.setBackgroundResource(R.drawable.play_video_sel);
                        realplay_video_btn.setTag("on");
                        ToastUtils.MyToastBottom(getResources().getString(R.string.start_record));
                        realplay_record_ly.setVisibility(VISIBLE);
                        realplay_record_tv.setText("00:00");
                        mRecordSecond = 0;
                        startRecordVideo();
                    }
                } else {
                    // The tag goes to "off" whatever stopRecord returns, but the clock, timer and
                    // icon are reset only when it returns true.
                    realplay_video_btn.setTag("off");
                    if (stopRecord()) {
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
        } else if (vId == 1) {
            // Opens the alarm message list for the serial; a null mDevice means setDeviceInfo has
            // not run.
            if (mDevice == null) {
                ToastUtils.MyToastBottom(getResources().getString(R.string.parame_error));
            } else {
                MNCameraAlarmMegActivity.startActivity(getContext(), mDevSn, 0);
            }
        } else if (vId == R.id.btn_clould) {
            if (mDevice == null) {
                ToastUtils.MyToastBottom(getResources().getString(R.string.parame_error));
            } else {
                // Also reads deviceBean's name, so setDeviceOther must have run before this button
                // is used.
                MnCloudStorageActivity.startActivity(getContext(), mDevice.getId(), deviceBean.getName(), mDevSn);
            }
        } else if (vId == R.id.btn_setting) {
            // Switches to SD playback: shows the ruler panel and tears down the live view.
            rl_sd_control.setVisibility(VISIBLE);
            initSDPlay();
        } else if (vId == R.id.ptz_close_btn) {
            rl_cloud_control.setVisibility(GONE);
        } else if (vId == R.id.realplay_talk_btn) {
            if (MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal() == getTaskStatus()) {
                boolean talkOff = "off".equals(realplay_talk_btn.getTag());
                if (talkOff) {
                    startTalk();
                } else {
                    stopTalk();
                }
            } else {
                ToastUtils.MyToastBottom(getResources().getString(R.string.not_play_unable_talk));
            }

        } else if (vId == R.id.realplay_ptz_btn) {
            // Opens face management using both mDevice and deviceBean without null checks.
            MNFaceManageActivity.startActivity(getContext(), mDevSn, mDevice.getId(), deviceBean.getName());
        } else if (vId == R.id.iv_up) {
            // The arrow buttons send one PTZ step on the current video handle without checking the
            // task status, unlike the rocker.
            PTZControl.PTZUp(lVideoTaskContext, 0);
        } else if (vId == R.id.iv_down) {
            PTZControl.PTZdown(lVideoTaskContext, 0);
        } else if (vId == R.id.iv_right) {
            PTZControl.PTZright(lVideoTaskContext, 0);
        } else if (vId == R.id.iv_left) {
            PTZControl.PTZleft(lVideoTaskContext, 0);
        } else if (vId == R.id.btn_back_live) {
            // Goes back to live view: mode 0 first, so later status callbacks leave the ruler
            // alone; then sound off, quality control on again, title restored; the playback task
            // is torn down before startLive builds the live one.
            play_type = 0;
            rl_sd_control.setVisibility(GONE);
            stopAudio();
            realplay_sound_btn.setTag("off");
            realplay_sound_btn.setImageResource(R.drawable.mn_preview_unvoice_btn);
            realplay_quality_btn.setTextColor(getResources().getColor(R.color.white));
            realplay_quality_btn.setClickable(true);
            if (onchangeTitle != null)
                onchangeTitle.setTitle(getResources().getString(R.string.camera_listener));
            cleanSDTasks();
            startLive();
        } else if (vId == R.id.ll_select_time) {
            // Date picker limited to January 1 of last year through today, starting on today.
            int year = TimeUtil.getYear();
            int month = TimeUtil.getMonth();
            int day = TimeUtil.getDay();
            final DatePicker picker = new DatePicker((Activity) getContext());
            picker.setCanLoop(false);
            picker.setWheelModeEnable(true);//显示滚轮框
            picker.setTopPadding(15);
            picker.setRangeStart(year - 1, 1, 1);//年-月-日
            picker.setRangeEnd(year, month, day);//年-月-日
            picker.setSelectedItem(year, month, day);
            picker.setWeightEnable(true);
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // Shows the picked day with the current clock time, clears old segments so a
                    // stale list cannot be used, moves the ruler to the day's start, and asks the
                    // camera for that whole day's SD records; the reply comes to OnSessionCtrl.
                    String ymd_str = year + "-" + month + "-" + day;
                    tv_date.setText(ymd_str + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));
                    cleanSDTasks();
                    tr_line.closeMove();
                    sdCarRecordTimeBeen = null;
                    tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDToLongTime(ymd_str));
                    MNJni.QueryMicroSDCardAlarms(deviceBean.getDeviceID(), 0, 0, 30, ymd_str + " 00:00:00", ymd_str + " 23:59:59");
                }
            });
            // Each wheel keeps the picker's title and selection on the full year-month-day; the
            // parseInt calls take the picker's selected values as number strings.
            picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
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
            picker.show();
        } else if (vId == R.id.tv_open_drawer) {
            // The device drawer slides in from the right edge; each button acts only if the drawer
            // is not already in the wanted state.
            if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerlayout.openDrawer(Gravity.RIGHT);
            }
        } else if (vId == R.id.tv_close_drawer) {
            if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerlayout.closeDrawer(Gravity.RIGHT);
            }
        }
    }

    /**
     * Prepares SD playback. Recording and talk stop first because they act on the live handle
     * about to be destroyed. Status goes back to READY so gated buttons wait for playback to run.
     * Sound goes off and the quality button is disabled, since setStream only works on a live
     * task. Then the live and talk tasks are destroyed and today's records are requested.
     */
    private void initSDPlay() {
        boolean record = "on".equals(realplay_video_btn.getTag());
        if (record) {
            stopRecord();
            realplay_video_btn.setTag("off");
            realplay_video_btn.setBackgroundResource(R.drawable.play_video_selector);
            realplay_record_ly.setVisibility(GONE);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        boolean talk = "on".equals(realplay_talk_btn.getTag());
        if (talk) {
            stopTalk();
        }

        mTaskStatus = MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_READY.ordinal();

        play_type = 1;
        stopAudio();
        realplay_sound_btn.setTag("off");
        realplay_sound_btn.setImageResource(R.drawable.mn_preview_unvoice_btn);
        realplay_quality_btn.setTextColor(getResources().getColor(R.color.gray));
        realplay_quality_btn.setClickable(false);
        netdataflow.setText("↓0.0kb/s");
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        if (onchangeTitle != null)
            onchangeTitle.setTitle(getResources().getString(R.string.sd_record_back));
        cleanLiveAndTalkTasks();
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));
        MNJni.QueryMicroSDCardAlarms(deviceBean.getDeviceID(), 0, 0, 30, TimeUtil.getJavaDate(System.currentTimeMillis()) + " 00:00:00", TimeUtil.getJavaDate(System.currentTimeMillis()) + " 23:59:59");
    }

    /**
     * After a one-second delay, the Timer thread adds one each second and posts mm:ss with whole
     * hours dropped. Example: 3725 s gives 3725 % 3600 = 125, shown as "02:05".
     */
    private void startRecordVideo() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRecordSecond++;
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int leftSecond = mRecordSecond % 3600;
                        int minitue = leftSecond / 60;
                        int second = leftSecond % 60;
                        String recordTime = String.format("%02d:%02d", minitue, second);
                        realplay_record_tv.setText(recordTime);
                    }
                });
            }
        }, 1000L, 1000L);
    }

    /**
     * Resumes the current video handle; the button switches to the playing state only when
     * ResumeTask returns 0.
     */
    public void rePlay() {
        Logutil.e("demo===============重新播放--------------");
        int i = MNJni.ResumeTask(lVideoTaskContext);
        if (i == 0) {
            Logutil.e("demo===============重新播放--------成功------");
            realplay_play_btn.setImageResource(R.drawable.mn_camera_stop_play);
            realplay_play_btn.setTag("play");
        } else {
            Logutil.e("demo===============重新播放--------失败------" + i);
        }
    }

    /**
     * Only resets the play button; no task is touched.
     */
    @Override
    public void stopLive() {
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        realplay_play_btn.setTag("pause");
    }

    /**
     * Plays 8 kHz mono 16-bit PCM with the smallest buffer AudioTrack allows. The player is made
     * lazily and released on stop, so each restart gets a new one. The runable starts before
     * play() so audio written once it is playing can go out.
     */
    @Override
    public void startAudio() {
        int nBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (_audioPlayer == null) {
            _audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, nBufSize, AudioTrack.MODE_STREAM);
            Logutil.e("demo======================播放声音=====1");
        }
        if (_audioPlayer.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            Logutil.e("demo======================播放声音=====2");
            mAudioRunable.startRun();
            _audioPlayer.play();
        }
        Logutil.e("demo======================播放声音=====3");
        realplay_sound_btn.setTag("on");
        realplay_sound_btn.setImageResource(R.drawable.mn_preview_unvoice_btn_sel);
    }

    @Override
    public void stopAudio() {
        // The runable stops first, so no audio is written while the player is released; the player
        // is released and set to null whether or not it was playing, so the next startAudio builds
        // a new one.
        mAudioRunable.stopRun();
        if (_audioPlayer != null) {
            if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                _audioPlayer.stop();
                _audioPlayer.release();
                _audioPlayer = null;
            } else {
                _audioPlayer.release();
                _audioPlayer = null;
            }
        }
        realplay_sound_btn.setTag("off");
        realplay_sound_btn.setImageResource(R.drawable.mn_preview_unvoice_btn);
    }

    @Override
    public boolean startRecord() {
        // Saves under "<root><serial>/<today's date>/" for the current video handle; the boolean
        // result decides whether the record UI turns on.
        String recordPath = ALLCameraFileDir + mDevSn + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/";
        return Mp4RecordManager.getInstance().startRecord(recordPath, lVideoTaskContext);
    }

    @Override
    public boolean stopRecord() {
        return Mp4RecordManager.getInstance().stopRecord(lVideoTaskContext);
    }

    @Override
    public void startTalk() {
        // Voice talk starts only when the talk context is a voice-talk task and is not 0. The
        // buttons switch to the talking state either way.
        if (MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal() && 0L != lVoiceTalkTaskContext) {
            MNJni.StartVoiceTalk(lVoiceTalkTaskContext);
            if (_talkRecorder != null) {
                // Start blocks while recording, so it runs on the pool; stopTalk calls Stop to end
                // it.
                cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        _talkRecorder.Start(lVoiceTalkTaskContext);
                    }
                });
            }
        }
        realplay_talk_btn.setTag("on");
        realplay_talk_btn.setBackgroundResource(R.drawable.play_talk_sel);
        rl_talkback_view.setVisibility(View.VISIBLE);
        // Talk also turns sound on if it was off, so the far side can be heard.
        boolean soundOff = "off".equals(realplay_sound_btn.getTag());
        if (soundOff) {
            realplay_sound_btn.setTag("on");
            startAudio();
        }
    }

    /**
     * Stops voice talk on the stored handle even when it is 0, and stops the recorder; sound
     * playback is left on.
     */
    @Override
    public void stopTalk() {
        MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
        if (_talkRecorder != null) {
            _talkRecorder.Stop();
        }
        realplay_talk_btn.setTag("off");
        realplay_talk_btn.setBackgroundResource(R.drawable.play_talk_selector);
        rl_talkback_view.setVisibility(View.GONE);
    }

    /**
     * Saves the frame now on screen as a file named by getJpgPathName. The renderer fills width
     * and height through one-element arrays. If it has no frame, nothing is saved and no toast
     * shows. The tag is set back to "off" at the end on every path, which re-enables the snapshot
     * button.
     */
    @Override
    public void screenCapture() {

        int[] nWidth = new int[1];
        int[] nHeight = new int[1];

        String fileName = getJpgPathName();

        try {
            ByteBuffer yuv = renderer.getYUVByteBuffer(nWidth, nHeight);
            if (yuv != null) {
                // Room for 24-bit pixels plus the 54-byte BMP header (14-byte file header and
                // 40-byte info header); e.g. 1280x720 gives 1280*720*3 + 54 = 2,764,854 bytes.
                ByteBuffer bmp = ByteBuffer.allocate((nWidth[0] * nHeight[0] * 3) + 54);
                MNJni.YUV420P2BMP(nWidth[0], nHeight[0], yuv.array(), bmp.array());
                boolean captureSuc = true;
                BitmapUtils.getFileByBytes(bmp.array(), fileName);
                // The full-size file is rewritten in place by a scaled-down copy with 480 and 800
                // passed as limits.
                BitmapUtils.saveBitmaptoFile(BitmapUtils.getSmallBitmap(fileName, 480, 800), fileName);
                File file = new File(fileName);

                if (file.isFile() && file.exists()) {
                    // The size is formatted to two decimals; two exact sizes count as a failed
                    // snapshot. Otherwise a media-scan broadcast lets gallery apps list the file.
                    double sizekb = FileSizeUtil.FormetFileSize(FileSizeUtil.getFileSize(file), 2);
                    if (sizekb == 12.23 || sizekb == 12.53) {
                        captureSuc = false;
                        ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
                    } else {
                        captureSuc = true;
                        ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_succeed));
                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                    }

                } else {
                    Logutil.e("demo=============掘图文件为空-------------");
                    captureSuc = false;
                    ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
                }

                if (!captureSuc) {
                    ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
        }
        realplay_previously_btn.setTag("off");
    }

    /**
     * Creates the device's folder for today if needed and names the file by current milliseconds,
     * so two snapshots in the same millisecond would share a name.
     */
    public String getJpgPathName() {
        String path = ALLCameraFileDir + mDevSn + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Switches quality only on a live real-play task: 0 asks for the stream the popup labels HD, 1
     * for the one labelled LF. Other values do nothing, and playback or no task gives a toast.
     */
    @Override
    public void setStream(int stream) {
        if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal()) {
            if (stream == 0) {
                Logutil.e("demo ===============");
                int i = MNJni.SwitchStreamMode(lVideoTaskContext, 0, 0);
                Logutil.e("demo =========高清=======切换状态=====" + i);
            } else if (stream == 1) {
                int i = MNJni.SwitchStreamMode(lVideoTaskContext, 0, 1);
                Logutil.e("demo =========标清=======切换状态=====" + i);

            }
        } else {
            ToastUtils.MyToastBottom(getResources().getString(R.string.no_runing_play_not_cmd));
        }
    }

    @Override
    public void pause() {
        Logutil.e("demo===============暂停--------------");
        // The play button shows paused only when PauseTask returns 0; recording and talk are
        // stopped either way.
        int i = MNJni.PauseTask(lVideoTaskContext);
        if (i == 0) {
            Logutil.e("demo===============暂停---------成功-----");
            realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
            realplay_play_btn.setTag("pause");
        } else {
            Logutil.e("demo===============暂停---------失败-----" + i);
        }

        // Pausing also stops a recording, hides the record clock and ends any talk.
        boolean record = "on".equals(realplay_video_btn.getTag());
        if (record) {
            stopRecord();
            realplay_video_btn.setTag("off");
            realplay_video_btn.setBackgroundResource(R.drawable.play_video_selector);
            realplay_record_ly.setVisibility(GONE);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        boolean talk = "on".equals(realplay_talk_btn.getTag());
        if (talk) {
            stopTalk();
        }
    }

    /**
     * Stops both runables, then destroys the video task only if a handle exists and the lock is
     * free; while createLiveTask holds the lock the destroy is skipped. The speaker task is not
     * destroyed here.
     */
    @Override
    public void releaseTask() {
        Logutil.e("demo===============直播 释放任务--------------");
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        if (lVideoTaskContext != 0 && mVideoTaskLock.tryLock()) {
            try {
                if (MNJni.DestroyTask(lVideoTaskContext) == 0) {
                    lVideoTaskContext = 0;
                }
            } finally {
                mVideoTaskLock.unlock();
            }
        }
    }

    /**
     * These handlers set the tip and play button for each task state and reset the frame counter;
     * the end states (finished, destroyed, connect failed, offline) also release the video task.
     */
    @Override
    public void rest_Preparing() {
        position = 0;
        pbProgress.setVisibility(VISIBLE);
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

    @Override
    public void mnts_Running() {
        // Hides the spinner and tip but leaves the tip text, which onRunableVideoData checks.
        position = 0;
        pbProgress.setVisibility(GONE);
        tvTipMsg.setVisibility(GONE);
        realplay_play_btn.setTag("play");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_stop_play);

    }

    /**
     * Releases the task without any UI change.
     */
    @Override
    public void mnts_Canceling() {
        position = 0;
        releaseTask();
    }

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

    @Override
    public void mnts_Paused() {
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        position = 0;
    }


    /**
     * The ByteBuffer form of the callback does nothing; decoded frames are taken from
     * OnVideoDataByte.
     */
    @Override
    public void OnVideoData(final long lTaskContext, final int nChannelId, final long userdata, final int dataType, final byte[] data, final int nDataLen, final ByteBuffer y, final ByteBuffer u,
                            final ByteBuffer v, final int nWidth, final int nHeight, final int nYStride, final int nUStride, final int nVStride, final int nFps, final int nSliceType, final int nYear,
                            final int nMonth, final int nDay, final int nHour, final int nMinute, final int nSecond, final long lNetworkFlowPerSecond) {
    }

    /**
     * Called on an SDK thread for every frame. The flow figure is divided by 1000 with integer
     * division and then formatted, so it always ends in ".0"; e.g. 153600 gives "↓153.0KB/S".
     * Frames go to the runable only for the current video handle, so frames from a task being
     * replaced are dropped.
     */
    @Override
    public void OnVideoDataByte(final long lTaskContext, final int nChannelId, final long userdata, final int dataType, final byte[] data, final int nDataLen, final byte[] y, final byte[] u,
                                final byte[] v, final int nWidth, final int nHeight, final int nYStride, final int nUStride, final int nVStride, final int nFps, final int nSliceType, final int nYear,
                                final int nMonth, final int nDay, final int nHour, final int nMinute, final int nSecond, final long lNetworkFlowPerSecond) {
        Logutil.e(TAG, "lVideoTaskContext = " + lVideoTaskContext);
        Logutil.e(TAG, "lTaskContext = " + lTaskContext);
        Logutil.e(TAG, "mVideoRunable = " + mVideoRunable);
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                long flow = lNetworkFlowPerSecond / 1000;
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                netdataflow.setText("↓" + decimalFormat.format(flow) + "KB/S");
            }
        });
        if (lTaskContext == lVideoTaskContext && mVideoRunable != null)
            mVideoRunable.writeVideo(lTaskContext, nChannelId, userdata, dataType, data, nDataLen, ByteBuffer.wrap(y), ByteBuffer.wrap(u), ByteBuffer.wrap(v), nWidth, nHeight, nYStride, nUStride,
                    nVStride, nFps, nSliceType, nYear, nMonth, nDay, nHour, nMinute, nSecond, lNetworkFlowPerSecond);
    }

    @Override
    public void OnAudioData(final long lTaskContext, final int nChannelId, final long userdata, final ByteBuffer InData, final int nDataLen, final int nEncodeType) {

    }

    /**
     * Sets the size before the planes so the renderer takes the planes at the new size, then asks
     * GL for one draw. The posted check calls mnts_Running while the tip holds any text other than
     * the finished text, which hides the spinner at the first frame; later frames only apply the
     * same state again.
     */
    @Override
    public void onRunableVideoData(final VideoBean videoBean) {
        if (renderer != null && videoBean != null) {
            try {
                renderer.update(videoBean.getnWidth(), videoBean.getnHeight());
                renderer.update(videoBean.getY(), videoBean.getU(), videoBean.getV());
                mGlsfView.requestRender();
                position++;
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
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

    @Override
    public void OnAudioDataByte(final long lTaskContext, final int nChannelId, final long userdata, final byte[] InData, final int nDataLen, final int nEncodeType) {
        // Audio is matched against the video handle, not the speaker handle, so only the stream
        // being watched is played.
        if (lTaskContext == lVideoTaskContext && mAudioRunable != null)
            mAudioRunable.writeAudio(lTaskContext, nChannelId, userdata, InData, nDataLen, nEncodeType);
    }

    @Override
    public void OnStatus(final long lTaskContext, final int nType, final int nStatus, final String destSID, final long userdata) {

    }

    @Override
    public void OnCommand(final long lTaskContext, final int nChannelID, final int nCmd, final int nValue, final String jsonData, final int nLen) {
    }

    /**
     * Handles tunnel replies on the main thread, only for this deviceBean's id, so setDeviceOther
     * must have run before replies come. Reply 411 with a true result sets sddefinition from
     * params.definition. Reply 414 with empty or "null" params shows the no-SD-card bar; with
     * params it hides the bar only if sddefinition is already true.
     */
    @Override
    public void OnEtsTunnel(final String uuid, final String data, final int length) {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("demo ============uuid====" + uuid);
                Logutil.e("demo ============data====" + data);
                Logutil.e("demo ============length====" + length);
                if (!TextUtils.isEmpty(deviceBean.getDeviceID()) && deviceBean.getDeviceID().equals(uuid) && !TextUtils.isEmpty(data)) {
                    try {
                        org.json.JSONObject data_json = new org.json.JSONObject(data);
                        boolean result = data_json.optBoolean("result");
                        int id = data_json.optInt("id");
                        if (id == 411) {
                            if (result) {
                                org.json.JSONObject json_params = data_json.optJSONObject("params");
                                // optJSONObject gives null when params is missing or not an
                                // object, so a reply without one throws here.
                                sddefinition = json_params.optBoolean("definition");
                            }
                        } else if (id == 414) {
                            if (result) {
                                String json_params = data_json.optString("params");
                                Logutil.e("demo==414=====json_params================" + json_params);
                                if (TextUtils.isEmpty(json_params) || "null".equals(json_params)) {
                                    sdhave = false;
                                    ll_sd_status.setVisibility(VISIBLE);
                                } else {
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
        });
    }

    @Override
    public void OnTunnel(final String uuid, final String data, final int length) {
    }

    /**
     * Copies the field to a local first, so a stopAudio on another thread that sets it to null
     * cannot break the check and write; empty buffers and a player that is not playing are
     * skipped.
     */
    @Override
    public void onRunableAudioData(final long lTaskContext, final int nChannelId, final long userdata, final byte[] InData, final int nDataLen, final int nEncodeType) {
        AudioTrack player = _audioPlayer;
        if (ByteBuffer.wrap(InData).remaining() > 0 && player != null && player.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
            player.write(InData, 0, InData.length);
    }


    /**
     * Status of the current video task as last posted, or READY after a rebuild; callers compare
     * it with MNTS_RUNNING ordinals.
     */
    public int getTaskStatus() {
        return mTaskStatus;
    }

    /**
     * Statuses arrive on an SDK thread and are handled on the main thread. Only the current video
     * handle updates mTaskStatus and the UI. In playback mode, CONNECTING starts the ruler and the
     * end states stop it; RUNNING only calls setProgressBar, which does nothing. A speaker-task
     * status changes nothing.
     */
    @Override
    public void OnTaskStatus(final long lTaskContext, final long userdata, final int nTaskStatus, final float fProgress) {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                // The handle is compared when the post runs, not when the status came, so a status
                // for a task replaced in between is ignored.
                if (lTaskContext == lVideoTaskContext) {
                    mTaskStatus = nTaskStatus;
                    if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_READY.ordinal()) {
                        Logutil.e(TAG, "准备就绪...");
                        mnts_Peady();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECTING.ordinal()) {
                        Logutil.e(TAG, "正在获取视频...");
                        if (play_type == 1)
                            tr_line.openMove();
                        mnts_Connecting();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        Logutil.e(TAG, "正在播放...");
                        setProgressBar(fProgress);
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {
                        Logutil.e(TAG, "视频播放结束啦");
                        if (play_type == 1)
                            tr_line.closeMove();
                        mnts_finished();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DESTROYED.ordinal()) {
                        Logutil.e(TAG, "任务已销毁...");
                        if (play_type == 1)
                            tr_line.closeMove();
                        mnts_Destroyed();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE.ordinal()) {
                        Logutil.e(TAG, "设备不在线...");
                        if (play_type == 1)
                            tr_line.closeMove();
                        mnts_DeviceOffline();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal()) {
                        Logutil.e(TAG, "连接失败，请重试...");
                        if (play_type == 1)
                            tr_line.closeMove();
                        mnts_Connect_failed();
                    } else {
                        Logutil.e(TAG, "other nTaskStatus : " + nTaskStatus);
                    }
                } else if (lTaskContext == lVoiceTalkTaskContext) {
                    if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {

                    }
                }
            }
        });
    }

    @Override
    public void OnCallOut(final String data, final int length) {

    }

    /**
     * Takes the SD record query reply. found == 0 clears the ruler's slots but leaves
     * sdCarRecordTimeBeen as it was. Otherwise "info" is parsed into segments and each becomes a
     * TimeSlot anchored at the start of today, carrying its video type. A null parse leaves the
     * ruler unchanged.
     */
    @Override
    public void OnSessionCtrl(final long lTaskContext, final int eSessionCtrlType, final String data, final int length) {
        Logutil.e("demo======OnSessionCtrl===lTaskContext====" + lTaskContext);
        Logutil.e("demo======OnSessionCtrl===eSessionCtrlType====" + eSessionCtrlType);
        Logutil.e("demo======OnSessionCtrl===data====" + data);
        Logutil.e("demo======OnSessionCtrl===length====" + length);

        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                        int found = jsonObject.optInt("found");
                        List<TimeSlot> times = new ArrayList<>();
                        if (found == 0) {
                            tr_line.setVedioTimeSlot(times);
                        } else {
                            String info = jsonObject.optString("info");
                            sdCarRecordTimeBeen = JsonUtil.json2beans(info, SDCarRecordTimeBean.class);
                            if (sdCarRecordTimeBeen != null) {
                                Logutil.e("demo======数量=============" + sdCarRecordTimeBeen.size());
                                for (SDCarRecordTimeBean timeBean : sdCarRecordTimeBeen) {
                                    Logutil.e("demo==============Starttime==" + timeBean.getStarttime());
                                    Logutil.e("demo==============Endtime==" + timeBean.getEndtime());
                                    Logutil.e("demo==============Starttime long==" + TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getStarttime()));
                                    Logutil.e("demo==============Endtime   long==" + TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getEndtime()));
                                    times.add(new TimeSlot(DateUtils.getTodayStart(System.currentTimeMillis()), TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getStarttime()), TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getEndtime()), timeBean.getVideotype()));
                                }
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
     * Returns true so any view this is set on consumes every touch event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /********************************
     * 采集声音分贝
     ********************************/
    @Override
    public void onVolumeBack(final int volume) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (volume <= 33) {
                    iv_talk_audio_tip.setImageResource(R.drawable.n2s_p1);
                } else if (volume < 34) {
                    iv_talk_audio_tip.setImageResource(R.drawable.n2s_p2);
                } else if (volume < 35) {
                    iv_talk_audio_tip.setImageResource(R.drawable.n2s_p3);
                } else if (volume < 36) {
                    iv_talk_audio_tip.setImageResource(R.drawable.n2s_p4);
                } else {
                    iv_talk_audio_tip.setImageResource(R.drawable.n2s_p4);
                }
            }
        });
    }

    /**
     * Called with the progress value when the task reports RUNNING; its body is empty.
     */
    public void setProgressBar(float progressBar) {
    }

    /**
     * Closes any open popup, then builds the two quality items; each switches the stream, relabels
     * the button and closes the popup. The popup is 105dp high and opens above the button: x is
     * -5dp and y is -(button height + popup height + 8dp). Example at density 2 with a 40 px
     * button: -(40 + 210 + 16) = -266 px.
     */
    private void openQualityPopupWindow(View anchor) {
        closeQualityPopupWindow();

        ViewGroup layoutView = (ViewGroup) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.gl_realplay_quality_items, null, true);

        layoutView.findViewById(R.id.quality_hd_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setStream(0);
                realplay_quality_btn.setTag("HD");
                realplay_quality_btn.setText(getResources().getString(R.string.hd));
                closeQualityPopupWindow();
            }
        });

        layoutView.findViewById(R.id.quality_flunet_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setStream(1);
                realplay_quality_btn.setTag("LF");
                realplay_quality_btn.setText(getResources().getString(R.string.lf));
                closeQualityPopupWindow();
            }
        });

        int height = 105;
        height = Utils.dip2px(getContext(), height);
        mQualityPopupWindow = new PopupWindow(layoutView, LayoutParams.WRAP_CONTENT, height, true);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Clears the field first, so the close call inside dismiss handling finds nothing to
        // dismiss and cannot recurse.
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mQualityPopupWindow = null;
                closeQualityPopupWindow();
            }
        });

        try {
            mQualityPopupWindow.showAsDropDown(anchor, -Utils.dip2px(getContext(), 5), -(anchor.getHeight() + height + Utils.dip2px(getContext(), 8)));
        } catch (Exception e) {
            e.printStackTrace();
            closeQualityPopupWindow();
        }
    }

    /**
     * Dismiss errors are swallowed and the field is cleared either way, so the next open always
     * starts fresh.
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


    /**
     * Release order: record clock, video task, talk recorder, talk task, audio player, device link,
     * then the two SDK listeners.
     */
    public void release() {
        // The timer is cancelled before the tasks so no clock update is posted after teardown. The
        // speaker task is destroyed only when its handle is nonzero, and the audio player is
        // stopped and released with any error ignored. DestroyLink drops the device link that
        // startLive reuses.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        releaseTask();
        if (_talkRecorder != null) {
            _talkRecorder.Stop();
        }
        if (lVoiceTalkTaskContext != 0) {
            if (MNJni.DestroyTask(lVoiceTalkTaskContext) == 0) {
                lVoiceTalkTaskContext = 0;
            }
        }
        if (_audioPlayer != null) {
            try {
                _audioPlayer.stop();
                _audioPlayer.release();
                _audioPlayer = null;
            } catch (Exception e) {

            }
        }
        MNJni.DestroyLink(mDevSn);
        MNVideoProcessor.getInstance().unregister(this);
        MNEtsTtunelProcessor.getInstance().unregister(ManNiuN2PlayControl.this);
        RenveRaProcessor.getInstance().removeObserver(this);

    }

    public void releaseHandler() {

    }


}
