/*
 * Plays one camera's video inside a view, either live or from its microSD card, through the MNJni
 * SDK. It also handles sound, two-way talk, pan-tilt, snapshots, MP4 recording and a side drawer
 * of other home devices. startLive and startSDPlay check the device link on a background thread,
 * relink when needed, and create a native task whose handle is kept in lVideoTaskContext. SDK
 * callbacks feed frames and audio through VideoRunable and AudioRunable into the GL renderer and
 * an AudioTrack, while OnTaskStatus turns task states into the spinner, tip text and play button.
 * Button state lives in view tags such as "on", "off", "play" and "pause", and most click paths
 * read a tag to decide what to do. setDeviceInfo supplies the serial every task call uses,
 * setDeviceOther supplies the deviceBean that the tunnel, SD query and cloud paths read, and
 * release undoes the SDK registrations.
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
 * One view object is at once the player UI, the click and touch listener, the receiver of SDK
 * video, status and tunnel callbacks, and the observer its own audio and video runnables report
 * back to.
 */
public class ManNiuP1PlayControl extends FrameLayout implements MNMediaInterface, View.OnClickListener, OnAudioObserver, View.OnTouchListener
        , OnVideoObserver, OnVolumeListener, IMNVideoFace, IMNSdkCallBack, IMNEtsTunnelFace {
    private OnchangeTitle onchangeTitle;
    private String TAG = ManNiuP1PlayControl.class.getSimpleName();
    private int VIDEO_MODEL = 98;

    //线程锁 保证线程安全
    private Lock mVideoTaskLock = new ReentrantLock();
    /**
     * Held only by createSDPlayTask. The live path and releaseTask use mVideoTaskLock instead, so
     * the two locks do not exclude each other.
     */
    private Lock mSDVideoTaskLock = new ReentrantLock();
    //播放控制部分
    private FrameLayout mainFrameLayout;
    private GLSurfaceView mGlsfView;
    private RelativeLayout rl_backscreen;
    private PopupWindow mQualityPopupWindow;

    private LinearLayout ll_date;
    private TextView tv_week;
    private ProgressBar pbProgress;
    private TextView tvTipMsg;
    //对讲提示层
    private View rl_talkback_view;
    private ImageView iv_talk_audio_tip;
    //云台控制层
    private FrameLayout rvRockerViewBg;
    private RockerView rvRockerView;
    private View rl_cloud_control;
    private ImageButton ptz_close_btn;
    //
    private RelativeLayout rl_sd_control;

    private RulerView tr_line;//时间轴
    private TextView btn_back_live;
    private TextView tv_date;//选择日期
    private View ll_select_time;
    private RecyclerView recyclerview_device;
    private DrawerLayout drawerlayout;
    private TextView tv_open_drawer, tv_close_drawer;
    //播放状态栏
    private View realplay_operate_ly;
    private View ll_sd_status;
    private TextView netdataflow;
    private ImageView realplay_play_btn;
    private ImageView realplay_sound_btn;
    private LinearLayout ll_setting;
    private Button realplay_quality_btn;
    private ImageButton realplay_talk_btn;
    private ImageView realplay_ptz_btn;
    private ImageButton realplay_previously_btn;
    private ImageButton realplay_video_btn;
    private LinearLayout realplay_record_ly;
    private TextView realplay_record_tv;
    private ImageView btn_clould;
    private ImageButton iv_down, iv_up, iv_right, iv_left;


    private LinearLayout rl_fangda;
    /**
     * Keeps the latest decoded frame. screenCapture reads its YUV buffer back to build a snapshot.
     */
    private GLFrameRenderer renderer;
    private LinearLayout.LayoutParams mainParams;
    private Display mDisplay;

    private VideoRunable mVideoRunable;
    private AudioRunable mAudioRunable;
    private AudioTrack _audioPlayer;
    private AudioRecorder _talkRecorder;
    /**
     * Runs the talk recorder's Start call off the UI thread, since startTalk is reached from a
     * click handler.
     */
    public ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Native handle of the current video task, where 0 means none. Live play and SD playback both
     * store into it. PTZ, recording, stream switching, pause and resume act on it, and frame,
     * audio and status callbacks are dropped unless their context equals it.
     */
    private long lVideoTaskContext = 0; // 视频任务
    /**
     * Handle of the voice-talk task that createLiveTask opens alongside the live video. startTalk
     * only proceeds when this is non-zero and of the voice-talk type.
     */
    private long lVoiceTalkTaskContext = 0;// 声音任务
    private String mDevSn = "";
    private DevModelBean.DeviceBean mDevice;
    /**
     * Written by setPlayType. The live/SD branching in this class reads play_type instead.
     */
    private int mPlayType = 0;
    private int mDevChannelId = 0;

    private MNPlayControlLinstener mnPlayControlLinstener;

    /**
     * Snapshots and recordings go under this folder, then the device serial, then the current
     * date. For example, serial ABC on a given day gives ALLCameraFileDir + "ABC/" + date + "/".
     */
    public static final String ALLCameraFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoju/album/";
    /**
     * Seconds of the current recording. The Timer thread started in startRecordVideo increments
     * it, and each MP4 start resets it to 0.
     */
    private int mRecordSecond = 0;

    private Timer timer;

    private String home_id;
    private String tag_id;
    private HomeDeviceNormalAdapter cameraRoomDeviceAdapter;

    /**
     * Counts frames drawn since the last status change. Every mnts_ state method resets it to 0.
     */
    private int position = 0;
    /**
     * Last status reported by OnTaskStatus for lVideoTaskContext, stored as an MNTS ordinal. The
     * rocker, snapshot, record and talk handlers act only while it equals MNTS_RUNNING.
     * createLiveTask and initSDPlay reset it to READY.
     */
    private int mTaskStatus;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * 0 means live view and 1 means SD playback. initSDPlay sets 1, and the back-to-live button
     * sets 0. It decides whether status changes move the ruler and whether regaining window focus
     * restarts live play.
     */
    private int play_type;
    /**
     * Set from the id 411 tunnel reply. It must already be true when the id 414 reply arrives, or
     * sdhave stays unchanged.
     */
    private boolean sddefinition;
    private boolean sdhave;
    /**
     * Recorded segments for the selected day, parsed in OnSessionCtrl. onBarMoveFinish walks them
     * to choose a playback window. Picking a new date sets the list to null until the next query
     * answers.
     */
    private ArrayList<SDCarRecordTimeBean> sdCarRecordTimeBeen;


    /**
     * initView has to run before initLinstener, because initLinstener attaches a listener to
     * rl_backscreen, which initView looks up.
     */
    public ManNiuP1PlayControl(@NonNull Context context) {
        super(context);
        initView(context);
        initLinstener();
    }

    public ManNiuP1PlayControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initLinstener();
    }

    /**
     * The orientation is read from the resources rather than from newConfig, and then the matching
     * layout is applied. Any other orientation value leaves the layout as it is.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration();//获取设置的配置信息
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitLayout();
        }
    }

    @Override
    public void setVideoModel(int videoModel) {
        VIDEO_MODEL = videoModel;
        if (VIDEO_MODEL == 98) {
        } else if (VIDEO_MODEL == 97) {
        } else if (VIDEO_MODEL == 96) {
        }
    }

    /**
     * Keeps the device and home ids and sends two JSON requests down the device's message tunnel.
     * For example, the first is
     * {"id":411,"method":"magicBox.getProductDefinition","params":{"channel":0,"name":"IsLocalStore"}}.
     * Replies come back asynchronously to OnEtsTunnel, which matches them by the same id values.
     * Last, it builds the device grid, which needs home_id and tag_id already set.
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
        json4.put("id", 414);
        json4.put("method", "storage.getDeviceNames");
        JSONObject jsonObject4 = new JSONObject();

        // The storage query sends an empty params object.
        json4.put("params", jsonObject4);

        // 发送命令到摄像头
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json1.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json4.toString());
        // Called on every setDeviceOther call. Each call creates a fresh adapter and fires a new
        // device request.
        initrecyclerview_device();
    }

    /**
     * Registers this view with the RenveRaProcessor observer list. release removes it again, so
     * these two calls should stay paired.
     */
    @Override
    public void setDeviceInfo(DevModelBean.DeviceBean device, int channelId) {
        this.mDevice = device;
        this.mDevSn = device.getSn();
        this.mDevChannelId = channelId;
        RenveRaProcessor.getInstance().addObserver(this);
    }

    @Override
    public void initAudio() {

    }

    @Override
    public void setCloudVideoUrlAndPlay(String url) {

    }

    /**
     * Shows the connecting tip at once, then runs the link check and task creation on a new
     * thread. With a LINKED or LINKING status it creates the task directly. With UNEXIST or FAILED
     * it first destroys the old link and links again. Any other status creates no task and leaves
     * the connecting tip showing.
     */
    @Override
    public void startLive() {
        setPlayType(0);
        mnts_Connecting();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int deviceLinkStatus = MNJni.GetDeviceLinkStatus(mDevSn);
                Logutil.e("trace==========deviceLinkStatus======" + deviceLinkStatus);
                if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal() == deviceLinkStatus) {
                    Logutil.e("trace==========deviceLinkStatus==链接成功====" + deviceLinkStatus);
                    createLiveTask();
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal() == deviceLinkStatus) {
                    Logutil.e("trace==========deviceLinkStatus==正在链接====" + deviceLinkStatus);
                    createLiveTask();
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal() == deviceLinkStatus) {
                    Logutil.e("trace==========deviceLinkStatus==链接不存在====" + deviceLinkStatus);
                    // The stale link is destroyed before LinkToDevice opens a new one. The
                    // LinkToDevice result is only logged, and createLiveTask runs whatever it
                    // returns.
                    MNJni.DestroyLink(mDevSn); // 释放
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("trace==========linkToDevice==========" + linkToDevice);
                    createLiveTask();
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal() == deviceLinkStatus) {
                    Logutil.e("trace==========deviceLinkStatus==链接断开====" + deviceLinkStatus);
                    MNJni.DestroyLink(mDevSn); // 释放
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("trace==========linkToDevice==========" + linkToDevice);
                    createLiveTask();
                }
            }
        }).start();
    }


    //开启直播
    private void createLiveTask() {
        // Resets the status to READY so the PTZ, snapshot, record and talk handlers treat the new
        // task as not running until OnTaskStatus reports RUNNING. Old tasks are cleaned before the
        // new handles overwrite the fields, while the lock is held, so a concurrent releaseTask's
        // tryLock fails instead of destroying a half-built task.
        mTaskStatus = MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_READY.ordinal();
        mVideoTaskLock.lock();
        cleanLiveAndTalkTasks();

        lVideoTaskContext = LiveTaskManager.startLiveTask(mDevSn, mDevChannelId, lVideoTaskContext);
        //初始化播放线程
        mVideoRunable.startRun();
        // cleanLiveAndTalkTasks has just stopped the audio runnable, so it restarts only when the
        // speaker track is still playing, which means sound was on. The local copy keeps the check
        // and the field read together.
        AudioTrack player = _audioPlayer;
        if (player != null && player.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            mAudioRunable.startRun();
        }

        // The talk task is created with every live start, and startTalk later checks its type
        // before speaking.
        lVoiceTalkTaskContext = LiveTaskManager.startSpeakerTask(mDevSn, mDevChannelId, lVoiceTalkTaskContext);
        mVideoTaskLock.unlock();

    }

    /**
     * Both runnables stop before the native tasks are destroyed, so no more frames are handed on
     * for handles that are going away. A handle is zeroed only when DestroyTask returns 0;
     * otherwise the old value stays. The UI reset is posted to the main thread because
     * createLiveTask calls this from the background link thread.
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

    /**
     * Same link handling as startLive, but it ends in createSDPlayTask with the window chosen on
     * the ruler. The two strings are captured by the thread and passed on unchanged.
     */
    public void startSDPlay(String startTime, String endTime) {
        mnts_Connecting();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int deviceLinkStatus = MNJni.GetDeviceLinkStatus(mDevSn);
                Logutil.e("trace==========deviceLinkStatus======" + deviceLinkStatus);
                if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal() == deviceLinkStatus) {
                    Logutil.e("trace==========deviceLinkStatus==链接成功====" + deviceLinkStatus);
                    createSDPlayTask(startTime, endTime);
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal() == deviceLinkStatus) {
                    Logutil.e("trace==========deviceLinkStatus==正在链接====" + deviceLinkStatus);
                    createSDPlayTask(startTime, endTime);
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal() == deviceLinkStatus) {
                    Logutil.e("trace==========deviceLinkStatus==链接不存在====" + deviceLinkStatus);
                    MNJni.DestroyLink(mDevSn); // 释放
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("trace==========linkToDevice==========" + linkToDevice);
                    createSDPlayTask(startTime, endTime);
                } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal() == deviceLinkStatus) {
                    Logutil.e("trace==========deviceLinkStatus==链接断开====" + deviceLinkStatus);
                    MNJni.DestroyLink(mDevSn); // 释放
                    int linkToDevice = MNJni.LinkToDevice(mDevSn);
                    Logutil.e("trace==========linkToDevice==========" + linkToDevice);
                    createSDPlayTask(startTime, endTime);
                }

            }
        }).start();
    }

    /**
     * Reuses lVideoTaskContext for the SD task, so the frame filter, pause and resume follow the
     * playback task. No talk task is created in this mode, and only the video runnable is started.
     */
    private void createSDPlayTask(String startTime, String endTime) {
        mSDVideoTaskLock.lock();
        cleanSDTasks();

        // 拉流开启视频任务
        lVideoTaskContext = LiveTaskManager.startSDVideoTask(mDevSn, startTime, endTime);
        //初始化播放线程
        mVideoRunable.startRun();
        mSDVideoTaskLock.unlock();
    }

    /**
     * Destroys only the video task and leaves lVoiceTalkTaskContext as it is. The posted block
     * also stops the ruler's movement and resets the flow text and play button on the main thread.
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

    /**
     * Only stores mPlayType; nothing else here branches on it.
     */
    public void setPlayType(int type) {
        this.mPlayType = type;
    }

    /**
     * Uses the display's longer and shorter sides whichever way round it reports them. For a
     * 1080x1920 display, the frame becomes 1080 wide and 640 high, since 1920 / 3 = 640. A display
     * reported as 1920x1080 gives the same result. The date bar is shown and the back button
     * hidden.
     */
    private void setPortraitLayout() {
        Logutil.e(TAG, "-- setPortraitLayout() 竖屏 --");
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            mainParams.height = mDisplay.getWidth() / 3;
            mainParams.width = mDisplay.getHeight();
            mainFrameLayout.setLayoutParams(mainParams);
        } else {
            mainParams.height = mDisplay.getHeight() / 3;
            mainParams.width = mDisplay.getWidth();
            mainFrameLayout.setLayoutParams(mainParams);
        }
        ll_date.setVisibility(VISIBLE);
        rl_backscreen.setVisibility(GONE);
    }

    /**
     * Fills the whole display, again taking the longer side as the width. Both 1920x1080 and
     * 1080x1920 give a 1920 by 1080 frame. The date bar is hidden and the shrink button shown.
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
     * Inflates the control layout into this view and caches every child view in a field. It then
     * sets up the GL surface, applies the starting layout from the display shape, wires click
     * listeners and the rocker callbacks, and prepares the SD ruler.
     */
    private void initView(Context context) {
        inflate(context, R.layout.manniu_p1_cloud_play_control, this);
        mainFrameLayout = (FrameLayout) findViewById(R.id.manniu_framlayout);
        mGlsfView = (GLSurfaceView) findViewById(R.id.glsf_view);
        rl_backscreen = (RelativeLayout) findViewById(R.id.rl_backscreen);
        rl_fangda = (LinearLayout) findViewById(R.id.rl_fangda);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        tv_week = (TextView) findViewById(R.id.tv_week);

        pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
        tvTipMsg = (TextView) findViewById(R.id.tv_tipmsg);
        //对讲层
        rl_talkback_view = findViewById(R.id.ll_istalk_tip_lay);
        iv_talk_audio_tip = (ImageView) findViewById(R.id.iv_talk_audio_tip);
        //云台控制层
        rvRockerViewBg = (FrameLayout) findViewById(R.id.fl_rockerview_screen_bg);
        rvRockerView = (RockerView) findViewById(R.id.rv_rockerView_screen);
        rl_cloud_control = findViewById(R.id.rl_cloud_control);
        ptz_close_btn = (ImageButton) findViewById(R.id.ptz_close_btn);
        //SD卡控制层
        rl_sd_control = (RelativeLayout) findViewById(R.id.rl_sd_control);
        tr_line = (RulerView) findViewById(R.id.tr_line);
        btn_back_live = (TextView) findViewById(R.id.btn_back_live);
        tv_date = (TextView) findViewById(R.id.tv_date);
        ll_select_time = findViewById(R.id.ll_select_time);

        recyclerview_device = (RecyclerView) findViewById(R.id.recyclerview_device);
        //播放状态
        realplay_operate_ly = findViewById(R.id.realplay_operate_ly);
        ll_sd_status = findViewById(R.id.ll_sd_status);
        netdataflow = (TextView) findViewById(R.id.realplay_flow_tv);
        realplay_play_btn = (ImageView) findViewById(R.id.realplay_play_btn);
        realplay_sound_btn = (ImageView) findViewById(R.id.realplay_sound_btn);
        ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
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

        iv_down = (ImageButton) findViewById(R.id.iv_down);
        iv_up = (ImageButton) findViewById(R.id.iv_up);
        iv_right = (ImageButton) findViewById(R.id.iv_right);
        iv_left = (ImageButton) findViewById(R.id.iv_left);


        //重设播放画面

        renderer = new GLFrameRenderer();
        // Uses OpenGL ES 2 and redraws only when asked, so a frame appears only when
        // onRunableVideoData calls requestRender.
        mGlsfView.setEGLContextClientVersion(2);
        mGlsfView.setRenderer(renderer);
        mGlsfView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // The cast only holds if manniu_framlayout sits in a LinearLayout in the inflated layout.
        // Both layout methods write into this same params object.
        mainParams = (LinearLayout.LayoutParams) mainFrameLayout.getLayoutParams();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        // The starting layout is chosen from the display shape, because onConfigurationChanged
        // only fires on later rotations.
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            // 横屏
            setLandscapeLayout();
        } else {
            // 竖屏
            setPortraitLayout();
        }
        //设置监听
        tv_open_drawer.setOnClickListener(this);
        tv_close_drawer.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        mainFrameLayout.setOnClickListener(this);

        rl_backscreen.setOnClickListener(this);
        realplay_play_btn.setOnClickListener(this);
        realplay_sound_btn.setOnClickListener(this);
        realplay_talk_btn.setOnClickListener(this);
        realplay_quality_btn.setOnClickListener(this);
        realplay_previously_btn.setOnClickListener(this);
        realplay_video_btn.setOnClickListener(this);
        ll_select_time.setOnClickListener(this);
        rl_fangda.setOnClickListener(this);

        ptz_close_btn.setOnClickListener(this);
        realplay_ptz_btn.setOnClickListener(this);
        btn_clould.setOnClickListener(this);
        iv_down.setOnClickListener(this);
        iv_up.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        btn_back_live.setOnClickListener(this);
        //初始化语音输出工具
        _talkRecorder = new AudioRecorder();
        _talkRecorder.setOnVolumeListener(this);

        //设置遥控器摇动方式
        rvRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rvRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void onStart() {


            }

            @Override
            public void direction(RockerView.Direction direction) {
                // Rocker moves are ignored unless the video task is RUNNING. The background image
                // follows the direction so the user sees which way was sent.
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

            @Override
            public void onFinish() {
                // Stop is sent under the same running condition, so a stick released after
                // playback ends sends nothing.
                if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg);
                    PTZControl.PTZstop(lVideoTaskContext, 0);
                }
            }
        });
        // The SD control layer stays hidden until ll_setting is clicked.
        rl_sd_control.setVisibility(GONE);
        tv_week.setText(TimeUtil.getWeek());
        initSDPlayView();
    }


    /**
     * Builds a two-column grid over the shared devices list. A tapped item is looked up in that
     * same list by position and opened through doDeviceHandler. The inflated empty view shows
     * while the list is empty, and requestDevices then fills it from the server.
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
                DeviceBaseBean.DevicesBean deviceBean = devices.get(position);
                doDeviceHandler(deviceBean);
            }
        });
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_camera_device_emmpty_view, null);
        cameraRoomDeviceAdapter.setEmptyView(inflate);

        requestDevices();
    }

    /**
     * Forwards device switch updates to the adapter. Before setDeviceOther has built the adapter,
     * the call is silently dropped.
     */
    public void setOnSwitchDeviceListener(int uid, int stat, String type, String deviceid) {
        if (cameraRoomDeviceAdapter != null) {
            cameraRoomDeviceAdapter.setOnSwitchDeviceListener(uid, stat, type, deviceid);
        }
    }

    /**
     * Opens the control screen that matches the device's type_id. For set-top box, projector and
     * TV types, the config JSON is parsed and isStudy picks the learned-remote screen or the
     * known-model screen. An unparseable config, or a type with no case, opens nothing.
     */
    private void doDeviceHandler(DeviceBaseBean.DevicesBean deviceBean) {
        int devicetype = deviceBean.getType_id();
        switch (devicetype) {
            case DevType.FB_SOCKET_TYPE://插座
                FbSocketActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.FB_SWITCH_TYPE://单开关
                FbSwitchActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.JYKJ_WIFI_LOCK_TYPE://wifi 门锁
                JYFIWIOpenLockActivity.startActivity(getContext(), home_id, deviceBean);
                break;
            case DevType.FB_LOCK_TYPE:
                FBOpenLockActivity.startActivity(getContext(), home_id, deviceBean);
                break;
            case DevType.FB_FANCY_LANTERN_TYPE:
                FBControlColorActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.FB_CURTAIN_TYPE://窗帘
                FbCurtainControlActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.FB_REB_BAO_SBT_TYPE://机顶盒
                String deviceConfigSBT = deviceBean.getDeviceConfig();
                InfraredDeviceInfo infoSBT = JsonUtil.json2pojo(deviceConfigSBT, InfraredDeviceInfo.class);
                if (infoSBT != null) {
                    if (infoSBT.getInfraresDevice().isStudy()) {//定制的
                        DeviceStudySTBActivity.startActivity(getContext(), deviceBean, home_id);
                    } else {
                        //知道品牌型号的
                        DeviceKnowSTBActivity.startActivity(getContext(), deviceBean, home_id);
                    }
                }
                break;
            case DevType.FB_REB_BAO_PROJECTOR_TYPE:
                //投影仪
                String deviceConfigPROJECTOR = deviceBean.getDeviceConfig();
                InfraredDeviceInfo infoPROJECTOR = JsonUtil.json2pojo(deviceConfigPROJECTOR, InfraredDeviceInfo.class);
                if (infoPROJECTOR != null) {
                    if (infoPROJECTOR.getInfraresDevice().isStudy()) {//定制的
                        DeviceStudyPorjectorActivity.startActivity(getContext(), deviceBean, home_id);
                    } else {
                        //知道品牌型号的
                        DeviceKnowPorjectorActivity.startActivity(getContext(), deviceBean, home_id);
                    }
                }
                break;
            case DevType.FB_REB_BAO_CUSTOM_TYPE:
                InfraredDeviceCustomActivity.startActivity(getContext(), home_id, deviceBean);
                break;
            case DevType.FB_REB_BAO_TV_TYPE:

                String deviceConfigTV = deviceBean.getDeviceConfig();
                InfraredDeviceInfo infoTV = JsonUtil.json2pojo(deviceConfigTV, InfraredDeviceInfo.class);
                if (infoTV != null) {
                    if (infoTV.getInfraresDevice().isStudy()) {//定制的
                        DeviceStudyTVActivity.startActivity(getContext(), deviceBean, home_id);
                    } else {
                        //知道品牌型号的
                        DeviceKnowTVActivity.startActivity(getContext(), deviceBean, home_id);
                    }
                }
                break;
            case DevType.FB_DIMMING_SWITCH_TYPE:
                //灯光调节
                FbDimmingControlActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.FB_REB_BAO_AIR_TYPE:
                //多联空调处理
                AirConditionDeiviceActivity.startActivity(getContext(), deviceBean, home_id);
                break;
            case DevType.FB_CURTAIN_SWITCH_TYPE:
                FbCurtainSwitchControlActivity.startActivity(getContext(), deviceBean, home_id);
                break;
        }
    }


    /**
     * The one list instance shared by the adapter, the item click handler and the online refresh.
     * requestDevices clears and refills it in place, so those holders see the new contents.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = new ArrayList<>();

    /**
     * Posts the home id, tag and a fixed type_id filter to the device list endpoint. A network
     * error leaves the list as it was.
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
                Logutil.e("trace===1234======response=====" + response);
                // The list is cleared before parsing. So a bad response, a non-zero code or a
                // "data" of "[]" leaves it empty; for example {"code":0,"data":"[]"} shows the
                // empty view.
                devices.clear();
                try {
                    org.json.JSONObject response_json = new org.json.JSONObject(response);
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<DeviceBaseBean.DevicesBean> deviceBeen = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
                        devices.addAll(deviceBeen);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the adapter and the online state are refreshed even when
                    // parsing threw.
                    cameraRoomDeviceAdapter.setNewData(devices);
                    DeviceOnlineManage.refreshDeviceOnline(devices, cameraRoomDeviceAdapter);
                }
            }
        });
    }

    /**
     * Starts the ruler at the current time. While the bar is dragged or moving, tv_date shows the
     * time under it.
     */
    private void initSDPlayView() {
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {

            @Override
            public void onDragBar(boolean isLeftDrag, long currentTime) {
                Logutil.e("trace---------onDragBar======(左边？)=" + isLeftDrag);
                Logutil.e("trace---------onDragBar======拖动=" + DateUtils.getDateTime(currentTime));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTime));
            }

            @Override
            public void onBarMoving(long currentTime) {
                Logutil.e("trace---------onBarMoving======" + DateUtils.getDateTime(currentTime));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTime));
            }

            // On release, picks a playback window from sdCarRecordTimeBeen, which must be sorted
            // by time. The start is the bar time if a segment contains it, or else the start of a
            // segment beginning within the next 60000 ms. The end walks on from there and joins
            // segments whose end equals the next start, stopping at the first gap or the last
            // segment. With segments 10:00–10:05, 10:05–10:10 and 10:20–10:30, a bar at 10:03
            // plays 10:03 to 10:10, and a bar at 09:59:30 starts at 10:00.
            @Override
            public void onBarMoveFinish(long currentTime) {
                String endTime = "";
                String startTime = "";
                String currTime = TimeUtil.getJavaDateHHMMSS(currentTime);
                if (sdCarRecordTimeBeen == null || sdCarRecordTimeBeen.size() == 0) {
                } else {
                    for (int i = 0; i < sdCarRecordTimeBeen.size(); i++) {
                        String c_endtime = sdCarRecordTimeBeen.get(i).getEndtime();
                        String c_starttime = sdCarRecordTimeBeen.get(i).getStarttime();
                        long endl = TimeUtil.getStrYYMMDDHHMMSSToLongTime(c_endtime);
                        long startl = TimeUtil.getStrYYMMDDHHMMSSToLongTime(c_starttime);
                        //计算开始时间
                        if (TextUtils.isEmpty(startTime) && currentTime >= startl && currentTime < endl) {
                            startTime = currTime;
                        } else if (TextUtils.isEmpty(startTime) && currentTime < startl && currentTime + 60000 >= startl) {//如果后一分钟有视频,开始时间等于这个时间
                            startTime = c_starttime;
                        }

                        //计算结束时间
                        if (endl >= currentTime) {
                            if (i == sdCarRecordTimeBeen.size() - 1) {//如果是,这次有录像,下次没录像,结束时间等视频结束时间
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
                Logutil.e("trace---------onBarMoveFinish======开始时间=" + startTime);
                Logutil.e("trace---------onBarMoveFinish======结束时间=" + endTime);
                // A missing start or end, as with a bar at 10:15 in that example, shows "no
                // record" and tears down any running SD task instead of starting one.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    ToastUtils.MyToastBottom(getResources().getString(R.string.no_find_record));
                    cleanSDTasks();
                } else {
                    // The ruler is moved to the chosen start, so a start snapped forward to the
                    // next segment is reflected on the bar.
                    tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(startTime));
                    startSDPlay(startTime, endTime);
                }
            }

            @Override
            public void onMoveExceedStartTime() {
                Logutil.e("超过开始时间了");
            }

            @Override
            public void onMoveExceedEndTime() {
                Logutil.e("超过结束时间了");
            }

            @Override
            public void onMaxScale() {
            }

            @Override
            public void onMinScale() {
            }
        });
    }

    /**
     * Regaining focus restarts live play only in live mode, when no spinner is showing and the
     * play tag is not "play". This way returning to the screen resumes a stopped stream without
     * starting a second one.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logutil.e("trace============hasWindowFocus=====" + hasWindowFocus);
        if (hasWindowFocus && !pbProgress.isShown() && play_type == 0 && !"play".equals(realplay_play_btn.getTag())) {
            startLive();
        }
    }

    /**
     * Registers for SDK video and tunnel callbacks and creates the two runnables that pass
     * buffered frames and audio back to onRunableVideoData and onRunableAudioData. release
     * unregisters both processors.
     */
    private void initLinstener() {
        MNVideoProcessor.getInstance().register(this);
        MNEtsTtunelProcessor.getInstance().register(this);
        mAudioRunable = new AudioRunable(this);
        mVideoRunable = new VideoRunable(this);
        rl_backscreen.setOnClickListener(this);
    }

    /**
     * 设置播放控制层回调
     */
    public void setPlayControlLinstener(MNPlayControlLinstener linstener) {
        this.mnPlayControlLinstener = linstener;
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            // 横屏
            mnPlayControlLinstener.screenOrientation(100);
        } else {
            // 竖屏
            mnPlayControlLinstener.screenOrientation(99);
        }
    }

    /**
     * Dispatches on the clicked view id. Toggle buttons keep their on/off or play/pause state in
     * view tags, so the tag read here and the tag written by the called method must stay in step.
     */
    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        if (vId == R.id.rl_backscreen) {
            if (mnPlayControlLinstener != null) {
                mnPlayControlLinstener.onSceenShrink();
            }
        } else if (vId == R.id.rl_fangda) {
            if (mnPlayControlLinstener != null) {
                mnPlayControlLinstener.onSceenExpand();
            }
        } else if (vId == R.id.realplay_play_btn) {
            // Any tag other than "play", including no tag, resumes the task. "play" pauses it.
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
            // The tag turns "on" while a capture runs so repeat taps are ignored, and
            // screenCapture sets it back to "off" on every path.
            if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                boolean captureOff = "off".equals(realplay_previously_btn.getTag());
                if (captureOff) {
                    realplay_previously_btn.setTag("on");
                    screenCapture();
                }
            } else {
                ToastUtils.MyToastBottom(getResources().getString(R.string.not_play_unable_screenshot));
            }
        } else if (vId == R.id.realplay_video_btn) {
            if (getTaskStatus() ==MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                boolean recordOff = "off".equals(realplay_video_btn.getTag());
                // The tag is set to "on" before startRecord and set back to "off" if it fails. On
                // success the counter resets and the one-second timer begins.
                if (recordOff) {
                    realplay_video_btn.setTag("on");
                    if (startRecord()) {
                        realplay_video_btn.setBackgroundResource(R.drawable.play_video_sel);
                        realplay_video_btn.setTag("on");
                        ToastUtils.MyToastBottom(getResources().getString(R.string.start_record));
                        realplay_record_ly.setVisibility(View.VISIBLE);
                        realplay_record_tv.setText("00:00");
                        mRecordSecond = 0;
                        startRecordVideo();
                    } else {
                        realplay_video_btn.setTag("off");
                    }
                } else {
                    // The tag goes to "off" even when stopRecord fails, while the badge and timer
                    // are only cleared on success.
                    realplay_video_btn.setTag("off");
                    if (stopRecord()) {
                        realplay_video_btn.setTag("off");
                        realplay_record_ly.setVisibility(View.GONE);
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
        } else if (vId == 0x00000001) {
            if (mDevice == null) {
                ToastUtils.MyToastBottom(getResources().getString(R.string.parame_error));
            } else {
                MNCameraAlarmMegActivity.startActivity(getContext(), mDevSn, 0);
            }
        } else if (vId == R.id.btn_clould) {
            if (mDevice == null) {
                ToastUtils.MyToastBottom(getResources().getString(R.string.parame_error));
            } else {
                MnCloudStorageActivity.startActivity(getContext(), mDevice.getId(), deviceBean.getName(), mDevSn);
            }
        } else if (vId == 0x00000001) {
            MNFaceManageActivity.startActivity(getContext(), mDevSn, mDevice.getId(), deviceBean.getName());
        } else if (vId == R.id.ll_setting) {
            // Shows the SD layer and switches to SD playback mode.
            rl_sd_control.setVisibility(VISIBLE);
            initSDPlay();
        } else if (vId == R.id.ptz_close_btn) {
            rl_cloud_control.setVisibility(View.GONE);
        } else if (vId == R.id.realplay_talk_btn) {
            // Talk toggles only while the video task is RUNNING, and the tag decides whether it
            // starts or stops.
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
            rl_cloud_control.setVisibility(VISIBLE);
        } else if (vId == R.id.iv_up) {
            // The arrow buttons send PTZ steps on the current handle without the RUNNING check the
            // rocker makes.
            PTZControl.PTZUp(lVideoTaskContext, 0);
        } else if (vId == R.id.iv_down) {
            PTZControl.PTZdown(lVideoTaskContext, 0);
        } else if (vId == R.id.iv_right) {
            PTZControl.PTZright(lVideoTaskContext, 0);
        } else if (vId == R.id.iv_left) {
            PTZControl.PTZleft(lVideoTaskContext, 0);
        } else if (vId == R.id.btn_back_live) {
            // Leaving SD mode turns sound off, re-enables the quality button and restores the
            // title. It then destroys the SD task and starts live play again.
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
            cleanSDTasks();
            startLive();
        } else if (vId == R.id.ll_select_time) {
            // The selectable range runs from January 1 of last year to today, with today
            // preselected.
            int year = TimeUtil.getYear();
            int month = TimeUtil.getMonth();
            int day = TimeUtil.getDay();
            final DatePicker picker = new DatePicker((Activity) getContext());
            picker.setCanLoop(false);
            picker.setWheelModeEnable(true);
            picker.setTopPadding(15);
            picker.setRangeStart(year - 1, 1, 1);
            picker.setRangeEnd(year, month, day);
            picker.setSelectedItem(year, month, day);
            picker.setWeightEnable(true);
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // A picked date moves the ruler to that day's start and clears the old
                    // segments. It then queries the card for the whole day; the answer arrives in
                    // OnSessionCtrl, which repaints the ruler and refills sdCarRecordTimeBeen.
                    final String ymd_str = year + "-" + month + "-" + day;
                    tv_date.setText(ymd_str + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));
                    cleanSDTasks();
                    tr_line.closeMove();
                    sdCarRecordTimeBeen = null;
                    tr_line.setCurrentTimeMillis( TimeUtil.getStrYYMMDDToLongTime(ymd_str));
                    MNJni.QueryMicroSDCardAlarms(deviceBean.getDeviceID(), 0, 0,
                            30, ymd_str + " 00:00:00", ymd_str + " 23:59:59");
                }
            });
            // Each wheel change rebuilds the title as year-month-day and reselects the full date,
            // so the other two wheels keep their values.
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
            // The device drawer slides in from the right and is only opened or closed when not
            // already in that state.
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
     * Ends recording and talk first, since both run on the live tasks that cleanLiveAndTalkTasks
     * is about to destroy. Then it marks the status READY, sets play_type to 1, turns sound off
     * and greys out the quality button. It ends by querying today's recorded segments for the
     * ruler.
     */
    private void initSDPlay() {
        boolean record = "on".equals(realplay_video_btn.getTag());
        if (record) {
            stopRecord();
            realplay_video_btn.setTag("off");
            realplay_video_btn.setBackgroundResource(R.drawable.play_video_selector);

            realplay_record_ly.setVisibility(View.GONE);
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
        if (onchangeTitle != null) {
            onchangeTitle.setTitle(getResources().getString(R.string.sd_record_back));
        }
        cleanLiveAndTalkTasks();

        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));
        MNJni.QueryMicroSDCardAlarms(deviceBean.getDeviceID(), 0, 0,
                30, TimeUtil.getJavaDate(System.currentTimeMillis()) + " 00:00:00", TimeUtil.getJavaDate(System.currentTimeMillis()) + " 23:59:59");
    }


    /**
     * The first tick comes after 1 s and then one every second on the Timer thread. Each tick
     * increments the counter and posts the text update to the main thread. The display is mm:ss of
     * the seconds modulo 3600, so 3725 s shows 02:05.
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
        }, 1000, 1000);
    }

    /**
     * Bound to the main looper, so every posted block here runs on the UI thread whichever SDK or
     * worker thread posts it. Field initializers run before the constructor body, so it exists
     * before initView.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());

    /**
     * 播放
     */
    public void rePlay() {
        Logutil.e("trace===============重新播放--------------");
        int i = MNJni.ResumeTask(lVideoTaskContext);
        if (i == 0) {
            Logutil.e("trace===============重新播放--------成功------");
            realplay_play_btn.setImageResource(R.drawable.mn_camera_stop_play);
            realplay_play_btn.setTag("play");
        } else {
            Logutil.e("trace===============重新播放--------失败------" + i);
        }
    }

    @Override
    public void stopLive() {
        realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
        realplay_play_btn.setTag("pause");
    }

    @Override
    public void startAudio() {
        int nBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        if (_audioPlayer == null) {
            _audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, nBufSize, AudioTrack.MODE_STREAM);
            Logutil.e("trace======================播放声音=====1");
        }
        if (_audioPlayer.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            Logutil.e("trace======================播放声音=====2");
            mAudioRunable.startRun();
            _audioPlayer.play();
        }

        Logutil.e("trace======================播放声音=====3");
        realplay_sound_btn.setTag("on");
        realplay_sound_btn.setImageResource(R.drawable.mn_preview_unvoice_btn_sel);
    }

    @Override
    public void stopAudio() {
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
        String recordPath = ALLCameraFileDir + mDevSn + "/"
                + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/";
        return Mp4RecordManager.getInstance().startRecord(recordPath, lVideoTaskContext);
    }

    @Override
    public boolean stopRecord() {
        return Mp4RecordManager.getInstance().stopRecord(lVideoTaskContext);
    }

    @Override
    public void startTalk() {
        if (MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal() &&
                0 != lVoiceTalkTaskContext) {

            Logutil.e("trace===========对讲任务开始===========");


            // 拉流开启语音对讲任务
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

        realplay_talk_btn.setTag("on");
        realplay_talk_btn.setBackgroundResource(R.drawable.play_talk_sel);
        rl_talkback_view.setVisibility(VISIBLE);

        boolean soundOff = "off".equals(realplay_sound_btn.getTag());
        if (soundOff) {
            realplay_sound_btn.setTag("on");
            startAudio();
        }
    }

    @Override
    public void stopTalk() {
        MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
        if (_talkRecorder != null) {
            _talkRecorder.Stop();
        }

        realplay_talk_btn.setTag("off");
        realplay_talk_btn.setBackgroundResource(R.drawable.play_talk_selector);
        rl_talkback_view.setVisibility(GONE);
    }

    @Override
    public void screenCapture() {
        int[] nWidth = new int[1];
        int[] nHeight = new int[1];
        String fileName = getJpgPathName();
        try {
            ByteBuffer yuv = renderer.getYUVByteBuffer(nWidth, nHeight);

            if (yuv == null) {
                realplay_previously_btn.setTag("off");
                return;
            }
            /**
             * 因24位图需要头文件+实际内容的长度
             * 24位图实际内容:长度=宽 （像素）* 高（像素）* 24 / 8，单位 byte
             * 24位图头文件：通常为 54 byte
             */
            ByteBuffer bmp = ByteBuffer.allocate(nWidth[0] * nHeight[0] * 3 + 54);
            MNJni.YUV420P2BMP(nWidth[0], nHeight[0], yuv.array(), bmp.array());
            //验证截图成功
            BitmapUtils.getFileByBytes(bmp.array(), fileName);
            final boolean captureSuc;
            Bitmap smallBitmap = BitmapUtils.getSmallBitmap(fileName, 480, 800);
            BitmapUtils.saveBitmaptoFile(smallBitmap, fileName);
            File file = new File(fileName);
            if (file.isFile() && file.exists()) {
                double sizekb = FileSizeUtil.FormetFileSize(FileSizeUtil.getFileSize(file), 2);
                // A file whose formatted size equals exactly 12.23 or 12.53 counts as a failed
                // capture. Any other size counts as success, and the success branch asks the media
                // scanner to index the file so it shows up in the gallery.
                if (sizekb == 12.23 || sizekb == 12.53) {
                    captureSuc = false;
                    ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
                } else {
                    captureSuc = true;
                    ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_succeed));
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(file.getPath()))));
                }
            } else {
                Logutil.e("trace=============捞图文件为空-------------");
                ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
                captureSuc = false;
            }

            if (!captureSuc) {
                ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.MyToastBottom(getResources().getString(R.string.screenshot_failure));
        }
        realplay_previously_btn.setTag("off");
    }

    /**
     * Creates the day folder if needed and names the file after the current millisecond, so two
     * captures in the same millisecond would share a name.
     */
    public String getJpgPathName() {
        String path = ALLCameraFileDir + mDevSn + "/"
                + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        return path + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 切换分辨率
     *
     * @param stream
     */
    @Override
    public void setStream(int stream) {
        if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal()) {
            if (stream == 0) {
                Logutil.e("trace ===============");
                int i = MNJni.SwitchStreamMode(lVideoTaskContext, 0, 0);
                Logutil.e("trace =========高清=======切换状态=====" + i);
            } else if (stream == 1) {
                int i = MNJni.SwitchStreamMode(lVideoTaskContext, 0, 1);
                Logutil.e("trace =========标清=======切换状态=====" + i);
            }
        } else {
            ToastUtils.MyToastBottom(getResources().getString(R.string.no_runing_play_not_cmd));
        }
    }

    @Override
    public void pause() {
        Logutil.e("trace===============暂停--------------");
        int i = MNJni.PauseTask(lVideoTaskContext);
        if (i == 0) {
            Logutil.e("trace===============暂停---------成功-----");
            realplay_play_btn.setImageResource(R.drawable.mn_camera_start_play);
            realplay_play_btn.setTag("pause");
        } else {
            Logutil.e("trace===============暂停---------失败-----" + i);
        }
        boolean record = "on".equals(realplay_video_btn.getTag());
        if (record) {
            stopRecord();
            realplay_video_btn.setTag("off");
            realplay_video_btn.setBackgroundResource(R.drawable.play_video_selector);

            realplay_record_ly.setVisibility(View.GONE);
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

    @Override
    public void releaseTask() {
        Logutil.e("trace===============直播 释放任务--------------");
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        if (lVideoTaskContext != 0 && mVideoTaskLock.tryLock()) {
            try {
                if (MNJni.DestroyTask(lVideoTaskContext) == 0)
                    lVideoTaskContext = 0;
            } finally {
                mVideoTaskLock.unlock();
            }
        }
    }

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

    @Override
    public void OnVideoData(long lTaskContext, int nChannelId, long userdata, int dataType, byte[] data, int nDataLen,
                            ByteBuffer y, ByteBuffer u, ByteBuffer v,
                            int nWidth, int nHeight, int nYStride, int nUStride, int nVStride,
                            int nFps, int nSliceType, int nYear, int nMonth, int nDay, int nHour, int nMinute,
                            int nSecond, long lNetworkFlowPerSecond) {

    }

    @Override
    public void OnVideoDataByte(final long lTaskContext, final int nChannelId, final long userdata, int dataType, byte[] data, final int nDataLen,
                                byte[] y, byte[] u, byte[] v,
                                final int nWidth, final int nHeight, final int nYStride, final int nUStride, final int nVStride,
                                final int nFps, final int nSliceType, final int nYear, final int nMonth, final int nDay, final int nHour, final int nMinute,
                                final int nSecond, final long lNetworkFlowPerSecond) {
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
        if (lTaskContext == lVideoTaskContext && null != mVideoRunable) {
            mVideoRunable.writeVideo(lTaskContext, nChannelId, userdata, dataType, data, nDataLen, ByteBuffer.wrap(y), ByteBuffer.wrap(u), ByteBuffer.wrap(v),
                    nWidth, nHeight, nYStride, nUStride, nVStride, nFps, nSliceType, nYear, nMonth, nDay,
                    nHour, nMinute, nSecond, lNetworkFlowPerSecond);
        }

    }

    @Override
    public void OnAudioData(long lTaskContext, int nChannelId, long userdata, ByteBuffer InData, int nDataLen, int nEncodeType) {

    }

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
                        if (!tvTipMsg.getText().toString().equals("")
                                && !tvTipMsg.getText().equals(getResources().getString(R.string.mnts_finished))) {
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
    public void OnAudioDataByte(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int nEncodeType) {
        if (lTaskContext == lVideoTaskContext && null != mAudioRunable) {
            mAudioRunable.writeAudio(lTaskContext, nChannelId, userdata, InData, nDataLen, nEncodeType);
        }
    }

    @Override
    public void OnStatus(long lTaskContext, int nType, int nStatus, String destSID, long userdata) {

    }

    @Override
    public void OnCommand(long lTaskContext, int nChannelID, int nCmd, int nValue, String jsonData, int nLen) {

    }

    @Override
    public void OnEtsTunnel(final String uuid, final String data, final int length) {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("trace ============uuid====" + uuid);
                Logutil.e("trace ============data====" + data);
                Logutil.e("trace ============length====" + length);
                if (!TextUtils.isEmpty(deviceBean.getDeviceID()) && deviceBean.getDeviceID().equals(uuid)) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            org.json.JSONObject data_json = new org.json.JSONObject(data);
                            boolean result = data_json.optBoolean("result");
                            int id = data_json.optInt("id");
                            if (id == 411) {//是否支持sd卡
                                if (result) {
                                    org.json.JSONObject json_params = data_json.optJSONObject("params");
                                    sddefinition = json_params.optBoolean("definition");
                                }
                            } else if (id == 414) {//是否有存储卡
                                if (result) {
                                    String json_params = data_json.optString("params");
                                    Logutil.e("trace==414=====json_params================" + json_params);
                                    if ("null".equals(json_params) || TextUtils.isEmpty(json_params)) {
                                        sdhave = false;
                                        ll_sd_status.setVisibility(VISIBLE);
                                    } else {
                                        if (sddefinition) {//支持sd卡查询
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
    public void OnTunnel(String uuid, String data, int length) {

    }

    @Override
    public void onRunableAudioData(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int nEncodeType) {
        AudioTrack player = _audioPlayer;
        if (ByteBuffer.wrap(InData).remaining() > 0 && player != null && player.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            player.write(InData, 0, InData.length);
        }
    }

    public int getTaskStatus() {
        return mTaskStatus;
    }

    @Override
    public void OnTaskStatus(final long lTaskContext, long userdata, final int nTaskStatus, final float fProgress) {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (lTaskContext == lVideoTaskContext) {
                    mTaskStatus = nTaskStatus;
                    if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_READY.ordinal()) {
                        Logutil.e(TAG, "准备就绪...");
                        mnts_Peady();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECTING.ordinal()) {
                        // 视频流已连接成功，准备接收视频流媒体数据.
                        Logutil.e(TAG, "正在获取视频...");
                        if (play_type == 1) {
                            tr_line.openMove();
                        }
                        mnts_Connecting();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        Logutil.e(TAG, "正在播放...");
                        setProgressBar(fProgress);
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {
                        Logutil.e(TAG, "视频播放结束啦");
                        if (play_type == 1) {
                            tr_line.closeMove();
                        }
                        mnts_finished();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DESTROYED.ordinal()) {
                        // 任务被销毁.
                        Logutil.e(TAG, "任务已销毁...");
                        if (play_type == 1) {
                            tr_line.closeMove();
                        }
                        mnts_Destroyed();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE.ordinal()) {
                        // 设备不在线.
                        Logutil.e(TAG, "设备不在线...");
                        if (play_type == 1) {
                            tr_line.closeMove();
                        }
                        mnts_DeviceOffline();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal()) {
                        // 连接失败，请重试.
                        Logutil.e(TAG, "连接失败，请重试...");
                        if (play_type == 1) {
                            tr_line.closeMove();
                        }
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
    public void OnCallOut(String data, int length) {

    }

    @Override
    public void OnSessionCtrl(long lTaskContext, int eSessionCtrlType, final String data, int length) {
        Logutil.e("trace======OnSessionCtrl===lTaskContext====" + lTaskContext);
        Logutil.e("trace======OnSessionCtrl===eSessionCtrlType====" + eSessionCtrlType);
        Logutil.e("trace======OnSessionCtrl===data====" + data);
        Logutil.e("trace======OnSessionCtrl===length====" + length);
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                        int found = jsonObject.optInt("found");
                        List<TimeSlot> times = new ArrayList<TimeSlot>();
                        if (found == 0) {
                            //当天无sd卡视频
                            tr_line.setVedioTimeSlot(times);
                        } else {
                            String info = jsonObject.optString("info");
                            sdCarRecordTimeBeen = JsonUtil.json2beans(info, SDCarRecordTimeBean.class);
                            Logutil.e("trace======数量=============" + (sdCarRecordTimeBeen == null ? 0 : sdCarRecordTimeBeen.size()));
                            if (sdCarRecordTimeBeen != null) {
                                for (SDCarRecordTimeBean timeBean : sdCarRecordTimeBeen) {
                                    Logutil.e("trace==============Starttime==" + timeBean.getStarttime());
                                    Logutil.e("trace==============Endtime==" + timeBean.getEndtime());
                                    Logutil.e("trace==============Starttime long==" + TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getStarttime()));
                                    Logutil.e("trace==============Endtime   long==" + TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getEndtime()));

                                    times.add(new TimeSlot(DateUtils.getTodayStart(TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getStarttime())),
                                            TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getStarttime()),
                                            TimeUtil.getStrYYMMDDHHMMSSToLongTime(timeBean.getEndtime()),
                                            timeBean.getVideotype()));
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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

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

    public void setProgressBar(float progressBar) {
    }

    /**
     * Replaces any open quality popup with a 105 dp tall one. The offsets place it above the
     * anchor: 5 dp left and up by the anchor height plus the popup height plus 8 dp. Dismissing it
     * clears the field, and a failure to show closes it again.
     */
    private void openQualityPopupWindow(View anchor) {
        closeQualityPopupWindow();

        ViewGroup layoutView = (ViewGroup) ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gl_realplay_quality_items, null, true);
        layoutView.findViewById(R.id.quality_hd_btn)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setStream(0);
                        realplay_quality_btn.setTag("HD");
                        realplay_quality_btn.setText(getResources().getString(R.string.hd));
                        closeQualityPopupWindow();
                    }
                });

        layoutView.findViewById(R.id.quality_flunet_btn)
                .setOnClickListener(new OnClickListener() {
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
        mQualityPopupWindow = new PopupWindow(layoutView, WindowManager.LayoutParams.WRAP_CONTENT, height, true);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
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
     * Dismiss errors are swallowed and the field is always cleared, so a later open starts fresh.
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
     * Any talk and recording are stopped first. The video task goes next, through releaseTask,
     * then the talk task, then the audio track, then the device link. Finally the SDK observers
     * are unregistered. This undoes what initLinstener registered.
     */
    public void release() {
        if ("on".equals(realplay_talk_btn.getTag())) {
            stopTalk();
        }
        if ("on".equals(realplay_video_btn.getTag())) {
            stopRecord();
            realplay_video_btn.setTag("off");
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        releaseTask();

        // releaseTask handles only the video handle, so the talk task is destroyed here, and only
        // when it exists.
        if (lVoiceTalkTaskContext != 0) {
            if (MNJni.DestroyTask(lVoiceTalkTaskContext) == 0) {
                lVoiceTalkTaskContext = 0;
            }
        }
        Logutil.e("trace==============喇叭销毁了" + _audioPlayer);
        // stop throws IllegalStateException on a track that never initialized. The empty catch
        // lets the rest of teardown, the link destroy and unregistering, still run.
        if (_audioPlayer != null) {
            try {
                _audioPlayer.stop();
                _audioPlayer.release();
                _audioPlayer = null;
            } catch (Exception e) {
            }
        }

        //销毁连接
        MNJni.DestroyLink(mDevSn);
        MNVideoProcessor.getInstance().unregister(this);
        MNEtsTtunelProcessor.getInstance().unregister(this);
        RenveRaProcessor.getInstance().removeObserver(this);

    }

    public void releaseHandler() {
    }

    /**
     * Lets the host update its title when the view switches between SD playback and live view.
     */
    public interface OnchangeTitle {
        public void setTitle(String name);
    }

    public void setOnchangeTitle(OnchangeTitle onchangeTitle) {
        this.onchangeTitle = onchangeTitle;
    }
}
