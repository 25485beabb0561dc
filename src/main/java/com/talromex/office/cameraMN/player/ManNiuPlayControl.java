/*
 * Runs one camera video view that plays either a live device stream or a cloud recording, and
 * paints the decoded frames on a GLSurfaceView under a toolbar, a cloud seek bar and a pan
 * joystick. Native MNJni callbacks arrive tagged with a task context. Frames and audio that match
 * lVideoTaskContext go to VideoRunable and AudioRunable, which call back onRunableVideoData to
 * feed the GLFrameRenderer and onRunableAudioData to write PCM into an AudioTrack. Task status
 * changes are posted to the main looper, where they drive the tip text, the spinner and the seek
 * bar, and finished, failed, offline or destroyed states tear the tasks down. lVideoTaskContext is
 * shared by the UI thread and worker threads, and mVideoTaskLock guards the code that replaces it.
 */
package com.talromex.office.cameraMN.player;

import RENVERA.MNJni;
import RENVERA.MNVideoProcessor;
import RENVERA.Mp4RecordManager;
import RENVERA.inface.IMNVideoFace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.cameraMN.Constants;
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
import com.talromex.office.utils.ToastUtils;
import com.kongqw.rockerlibrary.view.RockerView;
import com.restful.bean.DevModelBean;
import com.zj.public_lib.utils.Logutil;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ManNiuPlayControl extends FrameLayout implements MNMediaInterface, View
        .OnClickListener, OnAudioObserver, View.OnTouchListener,
        OnVideoObserver, OnVolumeListener, CVideoAuthorizationInterface, IMNVideoFace {
    private final String TAG = ManNiuPlayControl.class.getSimpleName();

    private FrameLayout mainFrameLayout;

    private Context mContext;

    private LinearLayout.LayoutParams mainParams;

    /**
     * Display mode stored by setVideoModel; the shown code only acts on 96, which hides the
     * toolbar and the joystick.
     */
    private int VIDEO_MODEL = 98;

    private GLSurfaceView mGlsfView;

    private VideoRunable mVideoRunable;

    private AudioRunable mAudioRunable;

    private Display mDisplay;

    /**
     * Held while a thread destroys the old video task and creates a new one, so startLive, the
     * cloud playback thread and releaseTask don't swap lVideoTaskContext under each other.
     */
    private Lock mVideoTaskLock = new ReentrantLock();

    /**
     * Built lazily in startAudio and released and set to null in stopAudio; onRunableAudioData
     * writes to it only while it reports a playing state.
     */
    private AudioTrack _audioPlayer;

    /**
     * Microphone recorder for talk mode; it reports levels back through onVolumeBack because this
     * view is its volume listener.
     */
    private AudioRecorder _talkRecorder = null;

    private GLFrameRenderer renderer;

    private MNPlayControlLinstener mnPlayControlLinstener;

    /**
     * Native handle of the current playback task, 0 when there is none; every video, audio and
     * status callback is matched against it.
     */
    private long lVideoTaskContext = 0;

    /**
     * Native handle of the speaker task opened with live play, used by startTalk and stopTalk.
     */
    private long lVoiceTalkTaskContext = 0;

    /**
     * 视频下载任务
     */
    private long lCloudVideoDownTaskContext = 0;

    /**
     * Serial number from setDeviceInfo; startLive opens its task against it, so setDeviceInfo has
     * to come first.
     */
    private String mDevSn = "";
    /**
     * 0 means live play; setCloudVideoUrlAndPlay sets 1, and any non-zero value shows the cloud
     * toolbar and the cloud play and pause icons.
     */
    private int mPlayType = 0;
    private int mDevChannelId = 0;

    /**
     * initView has to run before initLinstener, because the listeners are attached to views that
     * inflation looks up.
     */
    public ManNiuPlayControl(@NonNull Context context) {
        super(context);
        initView(context);
        initLinstener();
    }

    public ManNiuPlayControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initLinstener();
    }

    /**
     * Reads the orientation from the resources rather than from newConfig and resizes the frame;
     * orientations other than portrait or landscape leave the layout unchanged.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout();//横屏
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitLayout();//竖屏
        }
    }

    /**
     * Values other than 96 only store the mode; they don't bring back a toolbar or joystick that
     * was hidden earlier.
     */
    @Override
    public void setVideoModel(int videoModel) {
        VIDEO_MODEL = videoModel;
        // 仅云视频模式会隐藏工具栏和云台
        if (VIDEO_MODEL == 96) {
            cloudVideoModelScreen();
        }
    }

    LinearLayout ltoolsLay;

    FrameLayout rvRockerViewBg;
    ImageView mn_videoTapeView;
    ImageView mn_captureView;
    ImageView iv_switchStreamView;
    ImageView mn_soundView;
    ImageView mn_HoldAndTalkView;

    LinearLayout cloudTools;
    ImageView toolPlay;
    ImageView toolPause;
    SeekBar toolSeekBar;
    ImageView toolExpand;
    ImageView toolShrink;

    private void liveVideoModelScreen() {
        rvRockerViewBg.setVisibility(GONE);
        ltoolsLay.setVisibility(VISIBLE);
    }

    private void ptzVideoModelScreen() {
        rvRockerViewBg.setVisibility(VISIBLE);
        ltoolsLay.setVisibility(VISIBLE);
    }

    private void cloudVideoModelScreen() {
        rvRockerViewBg.setVisibility(GONE);
        ltoolsLay.setVisibility(GONE);
    }

    /**
     * Its type decides whether a tap on the live video shows the joystick, so it must be set
     * before the user taps in live mode.
     */
    private DevModelBean.DeviceBean mDevice;

    /**
     * Links to the device through MNJni as soon as the serial number is known, before any task is
     * started.
     */
    @Override
    public void setDeviceInfo(DevModelBean.DeviceBean device, int channelId) {
        mDevice = device;
        mDevSn = device.getSn();
        mDevChannelId = channelId;
        MNJni.LinkToDevice(mDevSn);
    }

    @Override
    public void initAudio() {

    }

    /**
     * Shows the preparing tip and the cloud toolbar, then passes the url to the authorization
     * helper; this view is the helper's callback, and the outcome is handled in
     * onCVideoAuthorizationSuc or onCVideoAuthorizationFailed.
     */
    @Override
    public void setCloudVideoUrlAndPlay(String url) {
        rest_Preparing();
        setPlayType(1);
        authorizationHelper.getCVideoAuthorization(url);
    }

    /**
     * Sets the connecting tip on the calling thread, then does the native setup on a new thread so
     * the UI thread doesn't wait for it.
     */
    @Override
    public void startLive() {
        mnts_Connecting();
        setPlayType(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock is held from teardown through the new handles being stored, so a cloud
                // thread waiting in tryLock fails rather than building its task in the middle.
                mVideoTaskLock.lock();
                cleanTasks();
                // Receives the previous handle, which cleanTasks has reset to 0 only when
                // DestroyTask returned 0.
                lVideoTaskContext = LiveTaskManager.startLiveTask(mDevSn, mDevChannelId, lVideoTaskContext);
                // Started after the new handle is stored, so frames from the new task pass the
                // context check in OnVideoDataByte.
                mVideoRunable.startRun();
                lVoiceTalkTaskContext = LiveTaskManager.startSpeakerTask(mDevSn, mDevChannelId,
                        lVoiceTalkTaskContext);
                mVideoTaskLock.unlock();
                Logutil.e(TAG, "-- startLive --");
            }
        }).start();
    }

    /**
     * Type 0 hides the cloud toolbar; any other type shows it and hides the fullscreen button.
     */
    public void setPlayType(int type) {
        mPlayType = type;
        if (mPlayType == 0) {
            cloudTools.setVisibility(GONE);
        } else {
            cloudTools.setVisibility(VISIBLE);
            ivRealplayerFullScreen.setVisibility(GONE);
        }
    }

    /**
     * If the display still reports landscape size, the frame goes back to the size it had at
     * inflation, with width and height swapped. Otherwise it takes the full width and a third of
     * the height, so a 1080x1920 display gives 1080 wide by 640 high.
     */
    private void setPortraitLayout() {
        Logutil.e(TAG, "-- setPortraitLayout() 竖屏 --");
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            mainParams.height = defaultWidth;
            mainParams.width = defaultHeight;
            mainFrameLayout.setLayoutParams(mainParams);
        } else {
            mainParams.height = mDisplay.getHeight() / 3;
            mainParams.width = mDisplay.getWidth();
            mainFrameLayout.setLayoutParams(mainParams);
        }
        ivRealplayerBackScreen.setVisibility(GONE);
        ivRealplayerFullScreen.setVisibility(VISIBLE);
    }

    /**
     * Fills the display and swaps the sides when it still reports portrait size, so a 1080x1920
     * reading gives a frame 1920 wide by 1080 high.
     */
    private void setLandscapeLayout() {
        Logutil.e(TAG, "-- setPortraitLayout() 横屏 --");
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            mainParams.height = mDisplay.getHeight();
            mainParams.width = mDisplay.getWidth();
            mainFrameLayout.setLayoutParams(mainParams);
        } else {
            mainParams.height = mDisplay.getWidth();
            mainParams.width = mDisplay.getHeight();
            mainFrameLayout.setLayoutParams(mainParams);
        }
        ivRealplayerBackScreen.setVisibility(VISIBLE);
        ivRealplayerFullScreen.setVisibility(GONE);
    }

    /**
     * Size of the frame as inflated, saved in initView before any layout method rewrites
     * mainParams; setPortraitLayout falls back to it.
     */
    private int defaultWidth = 0;
    private int defaultHeight = 0;

    private void initView(Context context) {
        // Inflates the layout into this view; every lookup below depends on these ids being in
        // that layout.
        inflate(context, R.layout.manniu_play_control, this);
        mainFrameLayout = (FrameLayout) findViewById(R.id.manniu_framlayout);
        mContext = context;
        mGlsfView = (GLSurfaceView) findViewById(R.id.glsf_view);
        ivRealplayerBackScreen = (ImageView) findViewById(R.id.iv_realplayer_backscreen);
        ivRealplayerFullScreen = (ImageView) findViewById(R.id.iv_realplayer_fullscreen);
        rvRockerViewBg = (FrameLayout) findViewById(R.id.fl_rockerview_screen_bg);
        rvRockerView = (RockerView) findViewById(R.id.rv_rockerView_screen);
        talkTipLay = (RelativeLayout) findViewById(R.id.ll_istalk_tip_lay);
        mn_ivTalkAudioTip = (ImageView) findViewById(R.id.iv_talk_audio_tip);
        pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
        tvTipMsg = (TextView) findViewById(R.id.tv_tipmsg);
        netdataflow = (TextView) findViewById(R.id.realplayer_dataflow_txt);
        ltoolsLay = (LinearLayout) findViewById(R.id.ll_screen_tools_lay);
        mn_videoTapeView = (ImageView) findViewById(R.id.iv_video_tape);
        mn_captureView = (ImageView) findViewById(R.id.iv_capture_screen);
        iv_switchStreamView = (ImageView) findViewById(R.id.iv_switch_stream_screen);
        mn_soundView = (ImageView) findViewById(R.id.iv_sound_screen);
        mn_HoldAndTalkView = (ImageView) findViewById(R.id.tv_hold_and_talk_screen);

        cloudTools = (LinearLayout) findViewById(R.id.play_sidebar);
        toolPlay = (ImageView) findViewById(R.id.tool_play);
        toolPause = (ImageView) findViewById(R.id.tool_pause);
        toolSeekBar = (SeekBar) findViewById(R.id.tool_SeekBar);
        toolExpand = (ImageView) findViewById(R.id.tool_expand);
        toolShrink = (ImageView) findViewById(R.id.tool_shrink);

        // OpenGL ES 2 renderer in on-demand mode, so a frame is drawn only when onRunableVideoData
        // calls requestRender.
        renderer = new GLFrameRenderer();
        mGlsfView.setEGLContextClientVersion(2);
        mGlsfView.setRenderer(renderer);
        mGlsfView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // The data-flow label starts hidden, and nothing shown here makes it visible, although
        // OnVideoDataByte keeps updating its text.
        netdataflow.setVisibility(GONE);
        talkTipLay.setVisibility(GONE);
        rvRockerViewBg.setVisibility(GONE);
        ltoolsLay.setVisibility(GONE);

        // The cast holds only while manniu_framlayout sits inside a LinearLayout in the inflated
        // layout.
        mainParams = (LinearLayout.LayoutParams) mainFrameLayout.getLayoutParams();

        // Saved before the orientation call below, because both layout methods write new sizes
        // into mainParams.
        defaultWidth = mainParams.width;
        defaultHeight = mainParams.height;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        // Picks the starting layout from the display size, because onConfigurationChanged only
        // runs on later rotations.
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            setLandscapeLayout();
        } else {
            setPortraitLayout();
        }
        // Every touch on the seek bar is consumed, so the user can't drag it; only setProgressBar
        // moves it.
        toolSeekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Taps on the video frame itself go to onClick, which toggles the toolbar in live mode.
        mainFrameLayout.setOnClickListener(this);
    }

    /**
     * Losing window focus destroys the tasks and clears the authorization helper; getting focus
     * back restarts nothing, so the caller has to start play again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (false == hasWindowFocus) {
            releaseTask();
            authorizationHelper.clean();
        }
    }

    private void initLinstener() {
        // Registers with the video processor singleton so the native video, audio and status
        // callbacks reach this view.
        MNVideoProcessor.getInstance().register(this);
        mAudioRunable = new AudioRunable(this);
        mVideoRunable = new VideoRunable(this);

        ivRealplayerBackScreen.setOnClickListener(this);
        ivRealplayerFullScreen.setOnClickListener(this);

        mn_videoTapeView.setOnClickListener(this);
        mn_captureView.setOnClickListener(this);
        iv_switchStreamView.setOnClickListener(this);
        mn_soundView.setOnClickListener(this);
        mn_HoldAndTalkView.setOnClickListener(this);

        _talkRecorder = new AudioRecorder();
        _talkRecorder.setOnVolumeListener(this);
        // The helper gets this view as its callback for cloud url authorization.
        authorizationHelper = new MNCVideoAuthorizationHelper(this);
        rvRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rvRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView
                .OnShakeListener() {
            @Override
            public void onStart() {

            }

            // Sends a pan or tilt command only while the video task is running, and swaps the
            // joystick background to the picture for that direction; other direction values are
            // ignored.
            @Override
            public void direction(RockerView.Direction direction) {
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

            // Stops the pan or tilt and resets the background, again only while the task is
            // running.
            @Override
            public void onFinish() {
                if (getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    rvRockerViewBg.setBackgroundResource(R.drawable.full_yuntai_rocker_bg);
                    PTZControl.PTZstop(lVideoTaskContext, 0);
                }
            }
        });
    }

    /**
     * The listener must not be null, because it is told the orientation at once: 100 when the
     * display is wider than tall, 99 otherwise.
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
     * Stops both consumer loops before destroying the native tasks. A handle is reset to 0 only
     * when DestroyTask returns 0, otherwise it is kept. It takes no lock itself; startLive and the
     * cloud thread hold mVideoTaskLock around it.
     */
    protected void cleanTasks() {
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        if (0 == MNJni.DestroyTask(lVideoTaskContext)) {
            lVideoTaskContext = 0;
        }
        if (0 == MNJni.DestroyTask(lVoiceTalkTaskContext)) {
            lVoiceTalkTaskContext = 0;
        }
    }

    /**
     * Each toggle keeps its state in the view's tag as a string; a tag that isn't exactly "off",
     * including one never set, takes the second branch.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_realplayer_backscreen) {
            if (mnPlayControlLinstener != null) {
                mnPlayControlLinstener.onSceenShrink();
            }
        } else if (vId == R.id.iv_realplayer_fullscreen) {
            if (mnPlayControlLinstener != null) {
                mnPlayControlLinstener.onSceenExpand();
            }
        } else if (vId == R.id.iv_video_tape) {
            // The tag flips before the start or stop call, so when the call returns false the icon
            // stays as it was while the tag has already changed, and the next tap runs the
            // opposite action.
            boolean recordOff = "off".equals(mn_videoTapeView.getTag());
            if (recordOff) {
                mn_videoTapeView.setTag("on");
                if (startRecord()) {
                    mn_videoTapeView.setImageResource(R.drawable.full_home_icon_video_pre);
                    ToastUtils.MyToastCenter("开始录像");
                }
            } else {
                mn_videoTapeView.setTag("off");
                if (stopRecord()) {
                    mn_videoTapeView.setImageResource(R.drawable.full_home_icon_video);
                    ToastUtils.MyToastCenter("录像结束");
                }
            }
        } else if (vId == R.id.iv_capture_screen) {
            // The tag works as a busy flag: a tap while it reads "on" is ignored, and
            // screenCapture sets it back to "off" when it finishes.
            boolean captureOff = "off".equals(mn_captureView.getTag());
            if (captureOff) {
                mn_captureView.setTag("on");
                screenCapture();
            }
        } else if (vId == R.id.iv_switch_stream_screen) {
            // An "HD" tag switches to stream 1 and stores "LF"; any other tag switches to stream 0
            // and stores "HD".
            boolean hdStream = "HD".equals(iv_switchStreamView.getTag());
            if (hdStream) {
                iv_switchStreamView.setTag("LF");
                setStream(1);
                iv_switchStreamView.setImageResource(R.drawable.full_home_icon_ful_pre);
            } else {
                iv_switchStreamView.setTag("HD");
                setStream(0);
                iv_switchStreamView.setImageResource(R.drawable.full_home_icon_hd_pre);
            }
        } else if (vId == R.id.iv_sound_screen) {
            boolean soundOff = "off".equals(mn_soundView.getTag());
            if (soundOff) {
                mn_soundView.setTag("on");
                startAudio();
                mn_soundView.setImageResource(R.drawable.full_home_icon_sound_pre);
            } else {
                mn_soundView.setTag("off");
                stopAudio();
                mn_soundView.setImageResource(R.drawable.full_home_icon_sound);
            }
        } else if (vId == R.id.tv_hold_and_talk_screen) {
            boolean talkOff = "off".equals(mn_HoldAndTalkView.getTag());
            if (talkOff) {
                mn_HoldAndTalkView.setTag("on");
                startTalk();
                mn_HoldAndTalkView.setImageResource(R.drawable.full_home_icon_voice_pre);
            } else {
                mn_HoldAndTalkView.setTag("off");
                stopTalk();
                mn_HoldAndTalkView.setImageResource(R.drawable.full_home_icon_voice);
            }
        } else if (vId == R.id.realplay_talk_btn) {
        } else if (vId == R.id.manniu_framlayout) {
            // The toolbar toggles only in live mode. The joystick appears with it only for device
            // types 7 and 8, and hiding the toolbar always hides the joystick too.
            if (mPlayType == 0) {
                if (ltoolsLay.getVisibility() == GONE) {
                    ltoolsLay.setVisibility(VISIBLE);
                    if (mDevice.getType() == 7 || mDevice.getType() == 8) {
                        if (rvRockerViewBg.getVisibility() != VISIBLE) {
                            rvRockerViewBg.setVisibility(VISIBLE);
                        }
                    } else {
                        if (rvRockerViewBg.getVisibility() != GONE) {
                            rvRockerViewBg.setVisibility(GONE);
                        }
                    }
                } else {
                    ltoolsLay.setVisibility(GONE);
                    if (rvRockerViewBg.getVisibility() != GONE) {
                        rvRockerViewBg.setVisibility(GONE);
                    }
                }
            }

        }
    }

    @Override
    public void stopLive() {

    }

    /**
     * Plays 8 kHz mono 16-bit PCM through a streaming track sized to the platform's smallest
     * buffer; when the track is already playing, nothing changes.
     */
    @Override
    public void startAudio() {
        // 获取最小缓冲区
        int nBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (_audioPlayer == null) {
            _audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat
                    .ENCODING_PCM_16BIT, nBufSize, AudioTrack.MODE_STREAM);
        }

        if (_audioPlayer.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            mAudioRunable.startRun();
            _audioPlayer.play();
        }
    }

    @Override
    public void stopAudio() {
        // The consumer loop stops first, so no write reaches the track while it is being released.
        mAudioRunable.stopRun();
        // 释放音频设备
        if (_audioPlayer != null) {
            if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                _audioPlayer.stop();
                // The track is released and set to null in both branches, so the next startAudio
                // builds a new one.
                _audioPlayer.release();
                _audioPlayer = null;
            } else {
                _audioPlayer.release();
                _audioPlayer = null;
            }
        }
    }

    @Override
    public boolean startRecord() {
        // Records the current video task into Constants.RecordPath and returns what the manager
        // reports, which onClick uses to decide whether to change the icon.
        return Mp4RecordManager.getInstance().startRecord(Constants.RecordPath, lVideoTaskContext);
    }

    @Override
    public boolean stopRecord() {
        return Mp4RecordManager.getInstance().stopRecord(lVideoTaskContext);
    }

    /**
     * 可缓存线程池，用于对讲录音
     */
    public ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Works only when a voice talk task handle exists and the native layer reports its type as P2P
     * voice talk; otherwise the call does nothing.
     */
    @Override
    public void startTalk() {
        if (MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal() &&
                0 != lVoiceTalkTaskContext) {
            MNJni.StartVoiceTalk(lVoiceTalkTaskContext);
            if (_talkRecorder != null) {
                // The recorder's Start runs on a pool thread rather than on the caller's thread.
                cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        _talkRecorder.Start(lVoiceTalkTaskContext);
                    }
                });

            }
        }
    }

    /**
     * Also hides the volume tip that onVolumeBack shows while talking.
     */
    @Override
    public void stopTalk() {
        MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
        if (_talkRecorder != null) {
            _talkRecorder.Stop();
        }
        if (talkTipLay.getVisibility() == VISIBLE) {
            talkTipLay.setVisibility(GONE);
        }
    }

    /**
     * Creates the folder under Constants.ImagePath, named after the app, if it doesn't exist, and
     * names the file with the current time in milliseconds and a .bmp suffix.
     */
    public String getJpgPathName() {
        String path = Constants.ImagePath + mContext.getString(R.string.app_name) + File.separator;
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        //文件名称 当前时间戳 + .bmp
        return path + "/" + System.currentTimeMillis() + ".bmp";
    }

    /**
     * Takes the last frame's YUV data from the renderer, converts it to a BMP in native code,
     * writes it, shrinks it in place to fit 480x800, and then checks the file before reporting
     * success and asking the media scanner to index it.
     */
    @Override
    public void screenCapture() {
        boolean captureSuc = false;
        // Single-element arrays act as out parameters that receive the frame width and height.
        int[] nWidth = new int[1];
        int[] nHeight = new int[1];
        String fileName = getJpgPathName();

        try {
            ByteBuffer yuv = renderer.getYUVByteBuffer(nWidth, nHeight);
            if (yuv == null) {
                mn_captureView.setTag("off");
                ToastUtils.MyToastCenter("");
                return;
            }
            // Three bytes for each pixel plus the 54-byte BMP header; a 640x360 frame needs 691200
            // + 54 = 691254 bytes.
            ByteBuffer bmp = ByteBuffer.allocate(nWidth[0] * nHeight[0] * 3 + 54);
            MNJni.YUV420P2BMP(nWidth[0], nHeight[0], yuv.array(), bmp.array());

            BitmapUtils.getFileByBytes(bmp.array(), fileName);
            // The shrunken bitmap overwrites the full-size file under the same name.
            BitmapUtils.saveBitmaptoFile(BitmapUtils.getSmallBitmap(fileName, 480, 800), fileName);
            File file = new File(fileName);
            if (file.isFile() && file.exists()) {
                // File size in KB rounded to two decimals; a result equal to either value listed
                // below counts as a failed capture.
                double sizekb = FileSizeUtil.FormetFileSize(FileSizeUtil.getFileSize(file), 2);
                if (sizekb != 12.23 && sizekb != 12.53) {
                    captureSuc = true;
                    ToastUtils.MyToastCenter("截图成功");
                    //显示层刷新媒体库，即可通过第三方打开
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File
                            (file.getPath()))));
                } else {
                    captureSuc = false;
                    ToastUtils.MyToastCenter("截图失败");
                }
            } else {
                Logutil.e("Camera", "file is null");
            }
            // A missing file also reaches this failure toast, since captureSuc is still false.
            if (!captureSuc) {
                ToastUtils.MyToastCenter("截图失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.MyToastCenter("截图失败");
        }
        // Reached after both success and caught exceptions, so the capture button works again; the
        // early return for a null buffer resets the tag itself.
        mn_captureView.setTag("off");
    }


    /**
     * Works only when the video task is a P2P real-play task, so cloud playback ignores it; stream
     * 0 and 1 pass their number to SwitchStreamMode, and other values are ignored.
     */
    @Override
    public void setStream(int stream) {
        if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal()) {
            if (stream == 0) {
                Logutil.e(TAG, "高清");
                MNJni.SwitchStreamMode(lVideoTaskContext, 0, 0);
            } else if (stream == 1) {
                Logutil.e(TAG, "流畅");
                MNJni.SwitchStreamMode(lVideoTaskContext, 0, 1);
            }
        }
    }

    @Override
    public void pause() {

    }

    /**
     * Differs from cleanTasks: it takes the lock only around the video task, destroys the voice
     * task outside it, and also stops the talk recorder.
     */
    @Override
    public void releaseTask() {
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        mVideoTaskLock.lock();
        if (0 == MNJni.DestroyTask(lVideoTaskContext)) {
            lVideoTaskContext = 0;
        }
        mVideoTaskLock.unlock();
        if (0 == MNJni.DestroyTask(lVoiceTalkTaskContext)) {
            lVoiceTalkTaskContext = 0;
        }
        if (_talkRecorder != null) {
            _talkRecorder.Stop();
        }

    }

    private MNCVideoAuthorizationHelper authorizationHelper;

    /**
     * Only the first returned url is used. An empty list, a missing or empty presigned url, or a
     * zero file size ends in the failed state without starting a task.
     */
    @Override
    public void onCVideoAuthorizationSuc(VedioData data) {

        mnts_Peady();
        if (data.getUrls() == null || data.getUrls().size() == 0) {
            mnts_Connect_failed();
            return;
        }
        final VedioData.UrlsBean urlsBean = data.getUrls().get(0);
        if (urlsBean.getPresignedurl() == null || "".equals(urlsBean.getPresignedurl()) || urlsBean.getFile_size()
                == 0) {
            mnts_Connect_failed();
            return;
        }
        final String mVideoUrl = urlsBean.getPresignedurl().replace("https", "http");
        mnts_Connecting();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 预签名地址含访问凭证，不写入日志
                Logutil.e(TAG, "cloud video url ready");
                try {
                    // Waits at most 100 ms for the lock; when startLive or another cloud start
                    // holds it longer, this attempt is dropped and the failed tip is posted to the
                    // main thread.
                    boolean bGetLock = mVideoTaskLock.tryLock(100, TimeUnit.MILLISECONDS);
                    if (bGetLock) {
                        cleanTasks();
                        // A new task is built only when cleanTasks managed to reset the handle;
                        // otherwise the lock is released with nothing started.
                        if (0 == lVideoTaskContext) {
                            MNJni.MNTaskType taskType =
                                    new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_CLOUD_ALARM.ordinal());
                            MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType
                                    .MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
                            MNJni.MNCloudTaskType cloudTaskType =
                                    new MNJni.MNCloudTaskType(MNJni.MNCloudTaskType.MN_CLOUD_TASK_TYPE.MCTT_PLAY
                                            .ordinal());
                            // The order is fixed: prepare a cloud alarm task, configure it with
                            // the url, byte size, YUV420 output and play mode, then start it.
                            lVideoTaskContext = MNJni.PrepareTask(taskType, 0L);
                            MNJni.ConfigCloudAlarmTask(lVideoTaskContext, mVideoUrl, 0, urlsBean.getFile_size(),
                                    dataType,
                                    cloudTaskType);
                            MNJni.StartTask(lVideoTaskContext);
                            // Both loops start after StartTask, and their callbacks are matched
                            // against the handle stored just above.
                            mVideoRunable.startRun();
                            mAudioRunable.startRun();
                        }
                        mVideoTaskLock.unlock();
                    } else {
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mnts_Connect_failed();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onCVideoAuthorizationFailed(String msg) {
        mnts_Connect_failed();
    }

    @Override
    public void rest_Preparing() {
        // Each status method resets the frame counter, so onRunableVideoData hides the tips only
        // after fresh frames follow the change.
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

    /**
     * Hides the tips; in cloud mode it also sets the pause image on the play button.
     */
    @Override
    public void mnts_Running() {
        position = 0;
        pbProgress.setVisibility(GONE);
        tvTipMsg.setVisibility(GONE);
        if (mPlayType != 0) {
            toolPlay.setImageResource(R.drawable.video_pause);
        }
    }

    @Override
    public void mnts_Canceling() {
        position = 0;
        // Cancelling tears down the tasks without changing the tip text.
        releaseTask();
    }

    /**
     * Shows the finished text, sets the play image in cloud mode and tears down the tasks.
     */
    @Override
    public void mnts_finished() {
        position = 0;
        pbProgress.setVisibility(GONE);
        tvTipMsg.setVisibility(VISIBLE);
        tvTipMsg.setText(R.string.mnts_finished);
        if (mPlayType != 0) {
            toolPlay.setImageResource(R.drawable.video_play);
        }
        releaseTask();
    }

    @Override
    public void mnts_Stopped() {
        position = 0;
    }

    @Override
    public void mnts_Destroyed() {
        position = 0;
        releaseTask();
    }

    /**
     * Shows the failure text and releases the tasks; authorization and lock failures come here as
     * well as native status.
     */
    @Override
    public void mnts_Connect_failed() {
        position = 0;
        pbProgress.setVisibility(GONE);
        tvTipMsg.setVisibility(VISIBLE);
        tvTipMsg.setText(R.string.mnts_Connect_failed);
        releaseTask();
    }

    /**
     * Shows the offline text and releases the tasks.
     */
    @Override
    public void mnts_DeviceOffline() {
        position = 0;
        pbProgress.setVisibility(GONE);
        tvTipMsg.setVisibility(VISIBLE);
        tvTipMsg.setText(R.string.mnts_DeviceOffline);
        releaseTask();
    }

    @Override
    public void mnts_Paused() {
        position = 0;
    }

    /**
     * Handler on the main looper; native callbacks and worker threads post view changes through
     * it.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());

    @Override
    public void OnVideoDataByte(long lTaskContext, int nChannelId, long userdata, int dataType, byte[] data, int
            nDataLen,
                                byte[] y, byte[] u, byte[] v, int nWidth, int nHeight, int nYStride, int nUStride, int
                                        nVStride, int nFps, int nSliceType, int nYear, int nMonth, int nDay, int
                                        nHour, int
                                        nMinute, int nSecond, long lNetworkFlowPerSecond) {
        Logutil.e(TAG, "lVideoTaskContext = " + lVideoTaskContext);
        Logutil.e(TAG, "lTaskContext = " + lTaskContext);
        Logutil.e(TAG, "mVideoRunable = " + mVideoRunable);
        Logutil.e("lin =====  = " + mVideoRunable);

        // The flow figure is copied into a final local so the posted runnable can read it on the
        // main thread.
        final long flow = lNetworkFlowPerSecond;
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                netdataflow.setText("" + flow);
            }
        });
        // Frames from any other task, such as one already replaced, are dropped; the planes are
        // wrapped without copying and handed to the video loop.
        if (lTaskContext == lVideoTaskContext && mVideoRunable != null) {
            mVideoRunable.writeVideo(lTaskContext, nChannelId, userdata, dataType, data, nDataLen, ByteBuffer.wrap(y)
                    , ByteBuffer.wrap
                    (u),
                    ByteBuffer.wrap(v), nWidth, nHeight, nYStride, nUStride, nVStride, nFps, nSliceType, nYear, nMonth,
                    nDay, nHour, nMinute, nSecond, lNetworkFlowPerSecond);
        }
    }

    /**
     * Sets the frame size before the planes so the renderer works with the right dimensions, then
     * asks the GL view to draw.
     */
    @Override
    public void onRunableVideoData(VideoBean videoBean) {
        if (renderer != null && videoBean != null) {
            try {
                renderer.update(videoBean.getnWidth(), videoBean.getnHeight());
                renderer.update(videoBean.getY(), videoBean.getU(), videoBean.getV());
                mGlsfView.requestRender();
                // Counts frames since the last status change; the tips hide once the count passes
                // 5, that is on the sixth frame.
                position = position + 1;
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ((pbProgress.getVisibility() != View.GONE || tvTipMsg.getVisibility() != View.GONE) &&
                                position > 5) {
                            pbProgress.setVisibility(View.GONE);
                            tvTipMsg.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void OnAudioDataByte(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int
            nEncodeType) {
        // Audio is matched against the video task, so audio tagged with any other context, the
        // voice talk task included, is not played.
        if (lTaskContext == lVideoTaskContext && mAudioRunable != null) {
            mAudioRunable.writeAudio(lTaskContext, nChannelId, userdata, InData, nDataLen, nEncodeType);
        }
    }

    @Override
    public void onRunableAudioData(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int
            nEncodeType) {
        // Writes the whole array, not nDataLen bytes, and only when it is non-empty and the track
        // exists and is playing; anything else is dropped.
        if (ByteBuffer.wrap(InData).remaining() > 0 && _audioPlayer != null && _audioPlayer.getPlayState() ==
                AudioTrack.PLAYSTATE_PLAYING) {
            _audioPlayer.write(InData, 0, InData.length);
        }
    }


    RelativeLayout talkTipLay;
    ImageView mn_ivTalkAudioTip;

    private ProgressBar pbProgress;
    private TextView tvTipMsg;
    TextView netdataflow;
    /**
     * Frames drawn since the last status method reset it; written by onRunableVideoData and read
     * on the main thread.
     */
    private int position = 0;

    /**
     * Last status of the video task, updated on the main thread; the joystick sends commands only
     * while it reads running.
     */
    private int mTaskStatus;

    public int getTaskStatus() {
        return mTaskStatus;
    }

    /**
     * The context check runs inside the posted runnable, so a status for a task replaced before
     * the main thread gets to it is ignored. A running status also moves the seek bar, and voice
     * talk statuses cause no action.
     */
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
                        Logutil.e(TAG, "正在获取视频...");
                        mnts_Connecting();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        Logutil.e(TAG, "正在播放...");
                        mnts_Running();
                        setProgressBar(fProgress);
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {
                        Logutil.e(TAG, "视频播放结束啦");
                        mnts_finished();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DESTROYED.ordinal()) {
                        Logutil.e(TAG, "任务已销毁...");
                        mnts_Destroyed();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE.ordinal
                            ()) {
                        Logutil.e(TAG, "设备不在线...");
                        mnts_DeviceOffline();
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal
                            ()) {
                        Logutil.e(TAG, "连接失败，请重试...");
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
    public void OnSessionCtrl(long lTaskContext, int eSessionCtrlType, String data, int length) {

    }

    private ImageView ivRealplayerBackScreen;

    private ImageView ivRealplayerFullScreen;

    RockerView rvRockerView;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * The context must be an Activity, because the update is run on its UI thread. It shows the
     * talk tip and picks an image by level: 20 shows n2s_p1, 34 shows n2s_p3, and 35 or more shows
     * n2s_p4.
     */
    @Override
    public void onVolumeBack(final int volume) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (talkTipLay.getVisibility() != VISIBLE) {
                    talkTipLay.setVisibility(VISIBLE);
                }
                if (volume <= 33) {
                    mn_ivTalkAudioTip.setImageResource(R.drawable.n2s_p1);
                } else if (volume < 34) {
                    mn_ivTalkAudioTip.setImageResource(R.drawable.n2s_p2);
                } else if (volume < 35) {
                    mn_ivTalkAudioTip.setImageResource(R.drawable.n2s_p3);
                } else if (volume < 36) {
                    mn_ivTalkAudioTip.setImageResource(R.drawable.n2s_p4);
                } else {
                    mn_ivTalkAudioTip.setImageResource(R.drawable.n2s_p4);
                }
            }
        });

    }


    /**
     * Scales the native progress fraction to seek bar units.
     */
    private static final int SEEKBAR_BASE_NUM = 100;

    /**
     * The fraction is multiplied by 100 and truncated, so 0.456 sets progress 45.
     */
    public void setProgressBar(float progressBar) {
        int progress = (int) (progressBar * SEEKBAR_BASE_NUM);
        toolSeekBar.setProgress(progress);
    }

}
