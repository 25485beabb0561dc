/*
 * Plays back the video of one alarm message, or shows its picture when the alarm has no video URL,
 * inside a single embeddable view. For a video, the alarm URL goes to MNCVideoAuthorizationHelper.
 * On success a native cloud-video task is started, and its frames and audio pass from the SDK
 * observer callbacks through VideoRunable and AudioRunable into a GLSurfaceView renderer and an
 * AudioTrack. Task status callbacks are posted to the main thread, where they set mTaskStatus, the
 * tip text, the play button tag and the seek bar. A separate native download task saves the video
 * locally, and each task handle is zero while no task exists. Hosts must call onDestroy to
 * unregister from the processor and free the download task and the audio track.
 */
package com.talromex.office.cameraMN.player;

import RENVERA.MNJni;
import RENVERA.MNJni.MNTaskStatusCode;
import RENVERA.RenveRaProcessor;
import RENVERA.inface.IMNSdkCallBack;
import RENVERA.inface.IMNVideoFace;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talromex.office.R;
import com.talromex.office.cameraMN.player.audio.AudioRecorder;
import com.talromex.office.cameraMN.player.audio.AudioRunable;
import com.talromex.office.cameraMN.player.audio.OnAudioObserver;
import com.talromex.office.cameraMN.player.audio.OnVolumeListener;
import com.talromex.office.cameraMN.player.opengl.GLFrameRenderer;
import com.talromex.office.cameraMN.player.video.OnVideoObserver;
import com.talromex.office.cameraMN.player.video.VideoBean;
import com.talromex.office.cameraMN.player.video.VideoRunable;
import com.talromex.office.cameraMN.utils.BitmapUtils;
import com.talromex.office.cameraMN.utils.FileSizeUtil;
import com.talromex.office.cameraMN.view.DownloadVideoProgressDialog;
import com.talromex.office.utils.ToastUtils;
import com.talromex.office.view.LoginDialog;
import com.restful.bean.AlarmDatesBean;
import com.restful.bean.DevModelBean;
import com.videogo.widget.CheckTextButton;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Acts as the observer for the authorization helper, both runables, the volume listener and the
 * SDK callbacks at once, so every callback type lands on this one object. Several interface
 * methods have empty bodies, and those events are simply ignored.
 */
public class MNAlramRecordPlayControl extends FrameLayout implements MNMediaInterface, View.OnClickListener, OnAudioObserver, View.OnTouchListener, OnVideoObserver, OnVolumeListener, CVideoAuthorizationInterface, IMNVideoFace, IMNSdkCallBack {
    private final String TAG = MNAlramRecordPlayControl.class.getSimpleName();

    private FrameLayout mainFrameLayout;
    /**
     * Cast from mainFrameLayout's own params, so the layout resource must place mainFrameLayout
     * inside a LinearLayout. Both orientation methods mutate this single object and re-apply it.
     */
    private LinearLayout.LayoutParams mainParams;
    private RelativeLayout rl_backscreen;//全屏视图下显示的标题栏
    private GLSurfaceView mGlsfView;

    private CheckTextButton ivRealplayerFullScreen;//横向全屏按钮
    private LinearLayout realplay_control_rl;//控制信息，可显示可隐藏

    private GLFrameRenderer renderer;

    private FrameLayout manniu_image;
    private ImageView iv_image;
    private SeekBar seekBar;
    private TextView tv_start_time;
    private TextView tv_end_time;
    /**
     * Exposes the list view so the host screen can attach its own adapter; this class never fills
     * it.
     */
    public RecyclerView getRecyclerview() {
        return recyclerview;
    }

    public RecyclerView recyclerview;
    /**
     * End time minus start time of the alarm, as set in setDeviceOther. onProgressChanged scales
     * it by the seek bar percent to get the elapsed-time label. It is 0 in picture mode.
     */
    private int videoLenght;//视频时长
    /**
     * Written only by setDeviceOther. onClick downloads the video only when it is 1; any other
     * value downloads the picture.
     */
    private int message_type;//1-视频，2-图片

    private TextView tvTipMsg;
    private TextView netdataflow;
    private ProgressBar pbProgress;
    private ImageButton realplay_play_btn;//播放/暂停按钮
    private ImageView iv_download;//下载视频按钮
    private ImageButton realplay_sound_btn;//打开/关闭声音按钮
    private Button realplay_quality_btn;//截图按钮

    /**
     * Ordinal of the last status reported for the playback task, written only in OnTaskStatus on
     * the main thread. pause, rePlay and screenCapture compare it with MNTASK_STATUS_CODE_t
     * ordinals, so until the first callback it keeps its default of 0.
     */
    private int mTaskStatus;//播放状态

    /**
     * Playback and download each have their own lock and their own handle, so a download can run
     * while a video plays.
     */
    private Lock mVideoTaskLock = new ReentrantLock();   //  保护播放任务的创建与释放
    private Lock mDownloadTaskLock = new ReentrantLock();   //  保护下载任务的创建
    /**
     * Zero means no playback task. OnVideoDataByte and OnAudioDataByte drop any data whose task
     * context differs from this value, and releaseTask sets it back to zero only when the native
     * destroy call succeeds.
     */
    private long lVideoTaskContext = 0L;//报警视频回放上下文
    /**
     * Zero means no download task. OnTaskStatus routes a callback to the download branch when its
     * context equals this value, and releaseDownload clears it.
     */
    private long lCloudVideoDownTaskContext = 0L;//视频下载上下文
    private AudioRecorder _talkRecorder;//语音对讲

    private MNCVideoAuthorizationHelper authorizationHelper;
    private String device_id = "";

    private AudioRunable mAudioRunable;
    private VideoRunable mVideoRunable;

    private int mPlayType = 1;
    private int VIDEO_MODEL;
    private Display mDisplay;
    /**
     * Root folder for downloaded pictures, downloaded videos and screenshots. Each file is placed
     * under a sub-folder for device_id and then one for the current date.
     */
    public static final String ALLCameraFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "xiaoju/album/";

    private MNPlayControlLinstener mnPlayControlLinstener;

    private AudioTrack _audioPlayer;

    /**
     * Bound to the main looper. Worker threads and SDK callbacks post through it, because views
     * may only be touched on the UI thread.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());
    private DownloadVideoProgressDialog downloadVideoProgressDialog;
    private LoginDialog loginDialogDownload;

    @Override
    public void initAudio() {

    }

    @Override
    public void setCloudVideoUrlAndPlay(String url) {

    }

    private AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean alarmsBean;

    /**
     * initView must run before initLinstener, because initLinstener sets listeners on views that
     * initView looks up.
     */
    public MNAlramRecordPlayControl(@NonNull Context context) {
        super(context);
        initView(context);
        initLinstener();
    }

    public MNAlramRecordPlayControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initLinstener();
    }

    /**
     * Reads the orientation from the view's current resources rather than from newConfig. An
     * orientation value that is neither landscape nor portrait leaves the layout as it is.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            setLandscapeLayout();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            setPortraitLayout();
        }
    }

    @Override
    public void setVideoModel(int videoModel) {
        this.VIDEO_MODEL = videoModel;
    }

    @Override
    public void setDeviceInfo(DevModelBean.DeviceBean device, int channelId) {

    }

    /**
     * Last successful authorization result. rePlay and downLoadVideo reuse its first URL without
     * asking for authorization again; it stays null until onCVideoAuthorizationSuc runs.
     */
    private VedioData vedioData = null;

    /**
     * Switches the view between video mode and picture mode by whether the alarm's video URL is
     * empty. alarmsBean must not be null, because its getters are called before any check.
     */
    public void setDeviceOther(AlarmDatesBean.AlarmsForDatesBean.AlarmsForTypesBean.AlarmsBean alarmsBean, String device_id) {
        this.alarmsBean = alarmsBean;
        Logutil.e("tester====================设置url 解密====");
        this.device_id = device_id;

        if (!TextUtils.isEmpty(alarmsBean.getVideoUrl())) {
            //视频
            message_type = 1;
            mainFrameLayout.setVisibility(VISIBLE);
            manniu_image.setVisibility(GONE);
            realplay_control_rl.setVisibility(VISIBLE);

            // Shows the spinner and the preparing text right away. The authorization result
            // arrives later, through onCVideoAuthorizationSuc or onCVideoAuthorizationFailed.
            rest_Preparing();
            mPlayType = 1;
            authorizationHelper.getCVideoAuthorization(alarmsBean.getVideoUrl());
            // Example: start 100 and end 160 give videoLenght 60, and the end label shows
            // getJavaMMSS(60). The seek bar and the start label are reset to zero for the new
            // clip.
            videoLenght = (int) ((int) alarmsBean.getVEndTime() - alarmsBean.getVStartTime());
            tv_end_time.setText(TimeUtil.getJavaMMSS(videoLenght));//总时间
            seekBar.setProgress(0);
            tv_start_time.setText("00:00");
        } else {
            //图片
            videoLenght = 0;
            message_type = 2;
            mainFrameLayout.setVisibility(GONE);
            realplay_control_rl.setVisibility(GONE);
            manniu_image.setVisibility(VISIBLE);
            ImageLoader.display(getContext(), alarmsBean.getImageUrl(), iv_image);
        }
    }

    @Override
    public void startLive() {

    }

    /**
     * Gives the player the full portrait width and one third of the portrait height, swapping the
     * display sides if they are still reported in landscape. Example: a display reported as 1920
     * by 1080 gives width 1080 and height 640.
     */
    private void setPortraitLayout() {
        // 竖屏
        Logutil.e(TAG, "-- setPortraitLayout() 竖屏 --");
        if (mDisplay.getHeight() < mDisplay.getWidth()) {// 翻转
            mainParams.height = mDisplay.getWidth() / 3;
            mainParams.width = mDisplay.getHeight();
            mainFrameLayout.setLayoutParams(mainParams);
        } else {
            mainParams.height = mDisplay.getHeight() / 3;
            mainParams.width = mDisplay.getWidth();
            mainFrameLayout.setLayoutParams(mainParams);
        }
        rl_backscreen.setVisibility(View.GONE);
    }

    /**
     * Fills the whole display, with width always the longer side. Example: a display reported as
     * 1080 wide and 1920 high gives width 1920 and height 1080. It also shows rl_backscreen, which
     * the portrait layout hides.
     */
    private void setLandscapeLayout() {
        // 设置控件layout
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            // 翻转
            mainParams.height = mDisplay.getHeight();
            mainParams.width = mDisplay.getWidth();
            mainFrameLayout.setLayoutParams(mainParams);
        } else {
            mainParams.height = mDisplay.getWidth();
            mainParams.width = mDisplay.getHeight();
            mainFrameLayout.setLayoutParams(mainParams);
        }

        rl_backscreen.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the layout into this view and binds the child views. It then configures the GL
     * surface, sizes the player for the current display and wires the click handlers. Finally it
     * registers this view with the RenveRaProcessor singleton, and onDestroy removes it again.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.manniu_alram_record_play_control, this);
        mainFrameLayout = (FrameLayout) findViewById(R.id.manniu_framlayout);
        manniu_image = (FrameLayout) findViewById(R.id.manniu_image);

        iv_image = (ImageView) findViewById(R.id.iv_image);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // Consuming every touch keeps the user from dragging the seek bar. Its position changes
        // only through setProgressBar and the resets to zero.
        seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the 0 to 100 percent progress to elapsed time. Example: videoLenght 60 and
                // progress 25 give 60 * 0.25 = 15, shown through getJavaMMSS(15).
                int current = (int) (videoLenght * (progress / 100f));
                tv_start_time.setText(TimeUtil.getJavaMMSS(current));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);

        realplay_control_rl = (LinearLayout) findViewById(R.id.realplay_control_rl);

        mGlsfView = (GLSurfaceView) findViewById(R.id.glsf_view);

        rl_backscreen = (RelativeLayout) findViewById(R.id.rl_backscreen);

        ivRealplayerFullScreen = (CheckTextButton) findViewById(R.id.fullscreen_button);

        pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
        tvTipMsg = (TextView) findViewById(R.id.tv_tipmsg);
        netdataflow = (TextView) findViewById(R.id.realplay_flow_tv);

        realplay_play_btn = (ImageButton) findViewById(R.id.realplay_play_btn);
        realplay_sound_btn = (ImageButton) findViewById(R.id.realplay_sound_btn);
        realplay_quality_btn = (Button) findViewById(R.id.realplay_quality_btn);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        iv_download = (ImageView) findViewById(R.id.iv_download);

        // OpenGL ES 2.0 is requested for the renderer. In RENDERMODE_WHEN_DIRTY a frame is drawn
        // only when onRunableVideoData calls requestRender after updating the planes.
        renderer = new GLFrameRenderer();
        mGlsfView.setEGLContextClientVersion(2);
        mGlsfView.setRenderer(renderer);
        mGlsfView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);


        mainParams = (LinearLayout.LayoutParams) mainFrameLayout.getLayoutParams();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        // 判断设备方向
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            //横屏
            setLandscapeLayout();
        } else {
            //竖屏
            setPortraitLayout();
        }
        // 设置 控件点击事件
        mainFrameLayout.setOnClickListener(this);
        rl_backscreen.setOnClickListener(this);


        realplay_play_btn.setOnClickListener(this);
        realplay_sound_btn.setOnClickListener(this);
        ivRealplayerFullScreen.setOnClickListener(this);
        realplay_quality_btn.setOnClickListener(this);
        iv_download.setOnClickListener(this);

        // 语音对讲初始化
        _talkRecorder = new AudioRecorder();
        _talkRecorder.setOnVolumeListener(this);
        RenveRaProcessor.getInstance().addObserver(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    /**
     * Both runables take this view as their observer and call back into onRunableVideoData and
     * onRunableAudioData. The authorization helper reports through onCVideoAuthorizationSuc and
     * onCVideoAuthorizationFailed.
     */
    private void initLinstener() {
        mAudioRunable = new AudioRunable(this);
        mVideoRunable = new VideoRunable(this);
        rl_backscreen.setOnClickListener(this);
        ivRealplayerFullScreen.setOnClickListener(this);
        authorizationHelper = new MNCVideoAuthorizationHelper(this);
    }


    /**
     * Reports the current orientation to the new listener at once: 100 when the display is wider
     * than tall, otherwise 99. The listener must not be null here, unlike in onClick, which checks
     * for null.
     */
    public void setPlayControlLinstener(MNPlayControlLinstener linstener) {
        this.mnPlayControlLinstener = linstener;
        if (mDisplay.getHeight() < mDisplay.getWidth()) {
            mnPlayControlLinstener.screenOrientation(100);
        } else {
            mnPlayControlLinstener.screenOrientation(99);
        }
    }


    @Override
    public void onClick(View v) {
        // The play and sound buttons keep their state in their view tags, which the status methods
        // and startAudio and stopAudio set.
        int vId = v.getId();

        if (vId == R.id.rl_backscreen) { // 正常
            if (mnPlayControlLinstener != null) {
                mnPlayControlLinstener.onSceenShrink();// 全屏---》正常
            }
        } else if (vId == R.id.fullscreen_button) {
            if (mnPlayControlLinstener != null) {
                mnPlayControlLinstener.onSceenExpand();//正常---》全屏
            }
        } else if (vId == R.id.realplay_play_btn) {// 播放或暂停
            // Tag "play" means playing, so a click pauses. Any other tag, including "pause" or no
            // tag yet, goes to rePlay.
            boolean isplay = "play".equals(realplay_play_btn.getTag());
            if (!isplay) {
                //重新播放
                rePlay();
            } else if (isplay) {
                pause();
            }
        } else if (vId == R.id.realplay_sound_btn) {// 打开或关闭音频
            // Only the exact tag "off" turns sound on. Any other tag, including the missing tag
            // before the first call, goes to stopAudio.
            boolean soundOff = "off".equals(realplay_sound_btn.getTag());
            if (soundOff) {
                startAudio();
            } else {
                stopAudio();
            }
        } else if (vId == R.id.realplay_quality_btn) {// 截图
            screenCapture();
        } else if (vId == R.id.iv_download) {// 下载
            // message_type 1 downloads the video from the cached authorization data. Every other
            // value downloads the picture.
            if (message_type == 1) {
                downLoadVideo();
            } else {
                downImage();
            }
        }
    }

    /**
     * 下载图片
     */
    private void downImage() {
        if (alarmsBean == null || iv_image == null) {
            return;
        }
        loginDialogDownload = new LoginDialog(getContext(), getResources().getString(R.string.runing_loading));
        loginDialogDownload.show();
        new Thread(new Runnable() {
            @Override
            public void run() {

                //下载文件
                File file_source;
                try {
                    // The get call blocks until Glide has the file, which is why this runs off the
                    // main thread. The measured size of iv_image is passed as the target size.
                    file_source = Glide.with(getContext())
                            .load(alarmsBean.getImageUrl())
                            .downloadOnly(iv_image.getMeasuredWidth(), iv_image.getMeasuredHeight())
                            .get();
                    Logutil.e("tester==============file=====" + file_source.length());
                    /*
                     * 创建图片存放的文件夹
                     */
                    String recordPath = ALLCameraFileDir + device_id + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/";
                    File file_target = new File(recordPath);
                    if (!file_target.exists()) {
                        file_target.mkdirs();
                    }
                    File file = new File(recordPath, System.currentTimeMillis() + ".jpg");
                    FileInputStream fileInputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileInputStream = new FileInputStream(file_source);
                        fileOutputStream = new FileOutputStream(file);

                        // Copies in 1 KB blocks until read returns -1 at end of file.
                        byte[] bytes = new byte[1024];
                        int length;
                        while ((length = fileInputStream.read(bytes)) > 0) {
                            fileOutputStream.write(bytes, 0, length);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.MyToastBottom(getResources().getString(R.string.download_failure));
                            }
                        });
                        // Returning here skips the gallery steps, but the outer finally still
                        // posts the dialog dismissal.
                        return;
                    } finally {
                        try {
                            if (fileInputStream != null)
                                fileInputStream.close();
                            if (fileOutputStream != null)
                                fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                    // insertImage decodes the saved file and adds its own entry to MediaStore. The
                    // scan broadcast that follows asks the media scanner to index the saved file
                    // itself.
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                    // 最后通知图库更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    getContext().sendBroadcast(intent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } finally {
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loginDialogDownload != null) {
                                loginDialogDownload.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 下载视频
     */
    private void downLoadVideo() {
        if (vedioData == null || vedioData.getUrls() == null || vedioData.getUrls().size() == 0) {
            ToastUtils.MyToastBottom(getResources().getString(R.string.network_error));
            return;
        }
        VedioData.UrlsBean urlsBean = vedioData.getUrls().get(0);
        if (urlsBean.getPresignedurl() == null || "".equals(urlsBean.getPresignedurl()) || urlsBean.getFile_size() == 0) {
            ToastUtils.MyToastBottom(getResources().getString(R.string.network_error));
            return;
        }
        // String.replace rewrites each occurrence of "https" to "http", so the scheme handed to
        // the native task is http.
        final String mVideoUrl = urlsBean.getPresignedurl().replace("https", "http");
        downloadVideoProgressDialog = new DownloadVideoProgressDialog(getContext(), getResources().getString(R.string.runing_pre_download));
        downloadVideoProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any earlier download task is destroyed first, so that the handle is zero and
                    // the check below starts a new one.
                    releaseDownload();
                    // Waits at most 100 ms for the lock. On timeout it closes the dialog and shows
                    // a network error on the main thread instead of starting a task.
                    boolean bGetLock = mDownloadTaskLock.tryLock(100, TimeUnit.MILLISECONDS);
                    if (bGetLock) {
                        if (lCloudVideoDownTaskContext == 0) {

                            /*
                             * 创建视频录像存放的文件夹
                             */
                            File file = new File(ALLCameraFileDir + device_id + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            /*
                             * 创建视频录像存放的路径
                             */
                            recordVideoPath = ALLCameraFileDir + device_id + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/" + System.currentTimeMillis() + ".mp4";
                            String videoPath = ALLCameraFileDir + device_id + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/" + System.currentTimeMillis() + ".h264";
                            String audioPath = ALLCameraFileDir + device_id + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/" + System.currentTimeMillis() + ".aac";
                            Logutil.e("tester=====下载录像================" + recordVideoPath);
                            /*
                             * 启动录像
                             */
                            lCloudVideoDownTaskContext = LiveTaskManager.startDownLoadVideoTask(mVideoUrl, urlsBean.getFile_size(), videoPath, audioPath);

                            mVideoRunable.startRun();
                            mVideoRunable.startRun();
                        }
                        mDownloadTaskLock.unlock();
                    } else {

                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (downloadVideoProgressDialog != null) {
                                    downloadVideoProgressDialog.dismiss();
                                }
                                ToastUtils.MyToastBottom(getResources().getString(R.string.network_error));
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * 开启语音
     */
    @Override
    public void startAudio() {//开启声音
        int nBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (_audioPlayer == null) {
            _audioPlayer = new AudioTrack(android.media.AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, nBufSize, AudioTrack.MODE_STREAM);
            Logutil.e("tester======================播放声音=====1");

        }

        if (_audioPlayer.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            Logutil.e("tester======================播放声音=====2");
            mAudioRunable.startRun();
            _audioPlayer.play();
        }
        Logutil.e("tester======================播放声音=====3");
        // Tag "on" makes the next sound-button click call stopAudio.
        realplay_sound_btn.setTag("on");
        realplay_sound_btn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);

    }

    /**
     * 关闭语音
     */
    @Override
    public void stopAudio() {//关闭声音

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
        realplay_sound_btn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_off_selector);
    }


    @Override
    public boolean startRecord() {
        return false;
    }

    @Override
    public boolean stopRecord() {
        return false;
    }

    @Override
    public void startTalk() {

    }

    @Override
    public void stopTalk() {

    }

    /**
     * Works only while mTaskStatus equals the RUNNING ordinal. It reads the last YUV frame from
     * the renderer, has the native layer convert it to a bitmap file image and writes that to the
     * .jpg path. The file is then shrunk to fit within 480 by 800 and saved over the same path.
     * Any exception ends in the failure toast.
     */
    @Override
    public void screenCapture() {
        if (getTaskStatus() == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
            // 截图
            int[] nWidth = new int[1];
            int[] nHeight = new int[1];
            String fileName = getJpgPathName();
            try {
                ByteBuffer yuv = renderer.getYUVByteBuffer(nWidth, nHeight);
                if (yuv == null) {
                    ToastUtils.MyToastCenter("");
                } else {
                    // 调用SDK里的函数
                    ByteBuffer bmp = ByteBuffer.allocate(nWidth[0] * nHeight[0] * 3 + 54);
                    MNJni.YUV420P2BMP(nWidth[0], nHeight[0], yuv.array(), bmp.array());

                    boolean captureSuc = false;

                    BitmapUtils.getFileByBytes(bmp.array(), fileName);

                    Bitmap bmpSrc = BitmapUtils.getSmallBitmap(fileName, 480, 800);

                    BitmapUtils.saveBitmaptoFile(bmpSrc, fileName);

                    File file = new File(fileName);
                    if (file.isFile() && file.exists()) {
                        double sizekb = FileSizeUtil.FormetFileSize(FileSizeUtil.getFileSize(file), 2);
                        if (sizekb != 12.23 && sizekb != 12.53) {
                            captureSuc = true;
                            ToastUtils.MyToastCenter(getResources().getString(R.string.screenshot_succeed));
                            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                        } else {
                            captureSuc = false;
                            ToastUtils.MyToastCenter(getResources().getString(R.string.screenshot_failure));
                        }
                    } else {
                        Logutil.e("tester=============掘图文件为空-------------");
                        ToastUtils.MyToastCenter(getResources().getString(R.string.screenshot_failure));
                    }

                    if (!captureSuc) {
                        ToastUtils.MyToastCenter(getResources().getString(R.string.screenshot_failure));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.MyToastCenter(getResources().getString(R.string.screenshot_failure));
            }
        } else {
            ToastUtils.MyToastCenter(getResources().getString(R.string.not_play_unable_screenshot));
        }
    }

    /**
     * Creates the dated folder for the device as a side effect, then returns a .jpg path in it
     * named by the current time in milliseconds.
     */
    public String getJpgPathName() {
        String path = ALLCameraFileDir + device_id + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()) + "/";
        String fileName = null;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        fileName = path + "/" + System.currentTimeMillis() + ".jpg";

        return fileName;

    }

    @Override
    public void setStream(int stream) {

    }

    /**
     * Acts only while the last reported status is RUNNING. The button changes only when PauseTask
     * returns 0; mTaskStatus itself is updated later, when the task reports PAUSED.
     */
    @Override
    public void pause() {
        if (getTaskStatus() == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
            Logutil.e("tester===============暂停--------------");
            int i = MNJni.PauseTask(lVideoTaskContext);
            if (i == 0) {
                Logutil.e("tester===============暂停---------成功-----");
                realplay_play_btn.setBackgroundResource(R.drawable.play_play_selector);
                realplay_play_btn.setTag("pause");
            } else {
                Logutil.e("tester===============暂停---------失败-----" + i);
            }
        }

    }

    /**
     * A paused task is resumed in place. In any other state, for example after mnts_finished
     * released the task, playback starts from the beginning with the cached authorization data,
     * and startPlayAlarmRecord reports a connection failure if that data is null.
     */
    public void rePlay() {
        if (getTaskStatus() == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_PAUSED.ordinal()) {
            Logutil.e("tester===============重新播放--------------");
            int i = MNJni.ResumeTask(lVideoTaskContext);
            if (i == 0) {
                Logutil.e("tester===============重新播放--------成功------");
                realplay_play_btn.setBackgroundResource(R.drawable.play_stop_selector);
                realplay_play_btn.setTag("play");
            } else {
                Logutil.e("tester===============重新播放--------失败------" + i);
            }
        } else {
            Logutil.e("tester===============重新播放--------播放完重新播放的------");
            startPlayAlarmRecord(vedioData);
        }
    }

    @Override
    public void stopLive() {

    }


    /**
     * Stops both runables, then destroys the playback task under its lock. The handle is cleared
     * only when DestroyTask returns 0, so after a failed destroy the old handle stays and
     * startPlayAlarmRecord will not create a new task.
     */
    @Override
    public void releaseTask() {
        Logutil.e("tester===============releaseTask 释放任务--------------");
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        // 释放播放任务
        if (lVideoTaskContext != 0) {
            mVideoTaskLock.lock();
            try {
                if (MNJni.DestroyTask(lVideoTaskContext) == 0) {
                    Logutil.e("tester===========释放任务 播放任务--------------" + lVideoTaskContext);
                    lVideoTaskContext = 0;
                }
            } finally {
                mVideoTaskLock.unlock();
            }
        }

    }

    private String recordVideoPath;

    /**
     * Caches the data for rePlay and downLoadVideo. It releases any running task first, so that
     * the zero-handle check in startPlayAlarmRecord creates a new one.
     */
    @Override
    public void onCVideoAuthorizationSuc(final VedioData vedioData) {
        Logutil.e("tester================签权成功======");
        this.vedioData = vedioData;
        releaseTask();
        startPlayAlarmRecord(vedioData);

    }

    /**
     * 播放报警录像
     */
    private void startPlayAlarmRecord(final VedioData vedioData) {
        mnts_Peady();
        if (vedioData == null || vedioData.getUrls() == null || vedioData.getUrls().size() == 0) {
            mnts_Connect_failed();
            return;
        }
        VedioData.UrlsBean urlsBean = vedioData.getUrls().get(0);
        if (urlsBean.getPresignedurl() == null || "".equals(urlsBean.getPresignedurl()) || urlsBean.getFile_size() == 0) {
            mnts_Connect_failed();
            return;
        }
        final String mVideoUrl = urlsBean.getPresignedurl().replace("https", "http");
        mnts_Connecting();

        seekBar.setProgress(0);
        tv_start_time.setText("00:00");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logutil.e("tester================onCVideoAuthorizationSuc====000000==");
                    // Waits at most 100 ms for the playback lock. If it cannot get it, the
                    // connection-failed state is posted to the main thread.
                    boolean bGetLock = mVideoTaskLock.tryLock(100, TimeUnit.MILLISECONDS);
                    Logutil.e("tester================onCVideoAuthorizationSuc====11111==" + bGetLock);
                    if (bGetLock) {
                        Logutil.e("tester================onCVideoAuthorizationSuc==22222====");
                        if (lVideoTaskContext == 0) {
                            Logutil.e("tester================onCVideoAuthorizationSuc==33333====");
                            // From here on, frames and audio whose task context equals this handle
                            // are passed on to the runables, and OnTaskStatus drives the UI from
                            // this task's status.
                            lVideoTaskContext = LiveTaskManager.startCloudVideoTask(mVideoUrl, urlsBean.getFile_size());
                            mVideoRunable.startRun();
                            mVideoRunable.startRun();
                        }
                        Logutil.e("tester================onCVideoAuthorizationSuc==444444====");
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

    /**
     * The message is not shown; the UI only switches to the connection-failed state, which also
     * releases any task.
     */
    @Override
    public void onCVideoAuthorizationFailed(String msg) {

        mnts_Connect_failed();
    }


    /**
     * 准备中
     */
    @Override
    public void rest_Preparing() {

        position = 0;
        pbProgress.setVisibility(View.VISIBLE);
        tvTipMsg.setVisibility(View.VISIBLE);
        tvTipMsg.setText(R.string.rest_Preparing);
    }

    /**
     * 播放器就绪
     */
    @Override
    public void mnts_Peady() {
        position = 0;
        pbProgress.setVisibility(View.VISIBLE);
        tvTipMsg.setVisibility(View.VISIBLE);
        tvTipMsg.setText(R.string.mnts_Peady);
    }

    /**
     * 开始获取视频流
     */
    @Override
    public void mnts_Connecting() {
        position = 0;
        pbProgress.setVisibility(View.VISIBLE);
        tvTipMsg.setVisibility(View.VISIBLE);
        tvTipMsg.setText(R.string.mnts_Connecting);
    }

    /**
     * 流正常播放中
     */
    @Override
    public void mnts_Running() {
        position = 0;
        //UI
        pbProgress.setVisibility(View.GONE);
        tvTipMsg.setVisibility(View.GONE);
        realplay_play_btn.setTag("play");
        realplay_play_btn.setBackgroundResource(R.drawable.play_stop_selector);
    }

    /**
     * 取消发送中
     */
    @Override
    public void mnts_Canceling() {
        position = 0;
        //停止视频流
        releaseTask();
    }

    /**
     * 视频播放完毕
     */
    @Override
    public void mnts_finished() {
        position = 0;
        pbProgress.setVisibility(View.GONE);
        tvTipMsg.setVisibility(View.VISIBLE);
        tvTipMsg.setText(R.string.mnts_finished);
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setBackgroundResource(R.drawable.play_play_selector);
        //停止视频流
        releaseTask();

    }

    /**
     * 视频播放停止
     */
    @Override
    public void mnts_Stopped() {
        position = 0;
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setBackgroundResource(R.drawable.play_play_selector);

    }

    /**
     * 释放资源
     */
    @Override
    public void mnts_Destroyed() {
        position = 0;
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setBackgroundResource(R.drawable.play_play_selector);
        //停止视频流
        releaseTask();
    }

    /**
     * 连接失败
     */
    @Override
    public void mnts_Connect_failed() {
        position = 0;
        pbProgress.setVisibility(View.GONE);
        tvTipMsg.setVisibility(View.VISIBLE);
        tvTipMsg.setText(R.string.mnts_Connect_failed);
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setBackgroundResource(R.drawable.play_play_selector);
        //停止视频流
        releaseTask();
    }

    /**
     * 设备不在线
     */
    @Override
    public void mnts_DeviceOffline() {
        position = 0;
        pbProgress.setVisibility(View.GONE);
        tvTipMsg.setVisibility(View.VISIBLE);
        tvTipMsg.setText(R.string.mnts_DeviceOffline);
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setBackgroundResource(R.drawable.play_play_selector);
        //停止视频流
        releaseTask();
    }

    /**
     * 视频播放暂停
     */
    @Override
    public void mnts_Paused() {
        realplay_play_btn.setTag("pause");
        realplay_play_btn.setBackgroundResource(R.drawable.play_play_selector);
        position = 0;
    }

    @Override
    public void OnVideoData(long lTaskContext, int nChannelId, long userdata, int dataType, byte[] data, int nDataLen, ByteBuffer y, ByteBuffer u, ByteBuffer v, int nWidth, int nHeight, int nYStride, int nUStride, int nVStride, int nFps, int nSliceType, int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {

    }

    /**
     * May run on an SDK thread, so it only hands data on. The context check drops frames from the
     * download task or from a task already replaced. ByteBuffer.wrap shares the arrays without
     * copying them, and VideoRunable later calls onRunableVideoData with them.
     */
    @Override
    public void OnVideoDataByte(long lTaskContext, int nChannelId, long userdata, int dataType, byte[] data, int nDataLen, byte[] y, byte[] u, byte[] v, int nWidth, int nHeight, int nYStride, int nUStride, int nVStride, int nFps, int nSliceType, int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
        Logutil.e(TAG, "lVideoTaskContext = " + lVideoTaskContext);
        Logutil.e(TAG, "lTaskContext = " + lTaskContext);
        Logutil.e(TAG, "mVideoRunable = " + mVideoRunable);
        if (lTaskContext == lVideoTaskContext && mVideoRunable != null) {
            mVideoRunable.writeVideo(lTaskContext, nChannelId, userdata, dataType, data, nDataLen, ByteBuffer.wrap(y), ByteBuffer.wrap(u), ByteBuffer.wrap(v), nWidth, nHeight, nYStride, nUStride, nVStride, nFps, nSliceType, nYear, nMonth, nDay, nHour, nMinute, nSecond, lNetworkFlowPerSecond);
        }
    }

    @Override
    public void OnAudioData(long lTaskContext, int nChannelId, long userdata, ByteBuffer InData, int nDataLen, int nEncodeType) {

    }

    /**
     * Passes the frame size and then the Y, U and V planes to the renderer, and requestRender
     * draws it once. It then posts a main-thread check that switches the UI to playing. That
     * switch is skipped when the tip text is empty or shows the finished text.
     */
    @Override
    public void onRunableVideoData(final VideoBean videoBean) {
        if (renderer == null || videoBean == null)
            return;
        try {
            renderer.update(videoBean.getnWidth(), videoBean.getnHeight());
            renderer.update(videoBean.getY(), videoBean.getU(), videoBean.getV());
            mGlsfView.requestRender();


            position++;
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!tvTipMsg.getText().toString().equals("") &&
                            !tvTipMsg.getText().equals(getResources().getString(R.string.mnts_finished))) {
                        mnts_Running();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int position = 0;

    /**
     * Same context filter as video. Accepted audio goes to AudioRunable, which calls
     * onRunableAudioData.
     */
    @Override
    public void OnAudioDataByte(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int nEncodeType) {
        // 音频播放

        if (lTaskContext == lVideoTaskContext && mAudioRunable != null) {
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
    public void OnEtsTunnel(String uuid, String data, int length) {

    }

    @Override
    public void OnTunnel(String uuid, String data, int length) {

    }

    /**
     * Reads the track field once into a local, so the null check, the state check and the write
     * all use the same track. The data is written only while that track is playing, and empty
     * arrays are skipped.
     */
    @Override
    public void onRunableAudioData(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int nEncodeType) {
        AudioTrack player = _audioPlayer;
        if (ByteBuffer.wrap(InData).remaining() > 0 && player != null && player.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            player.write(InData, 0, InData.length);

        }
    }

    /**
     * Returns the raw ordinal last stored by OnTaskStatus for the playback task, not an enum
     * value.
     */
    public int getTaskStatus() {
        return mTaskStatus;
    }

    /**
     * Posts the status to the main thread and routes it by task context. For playback it stores
     * the status and calls the matching state method. A RUNNING callback carries fProgress, which
     * feeds the seek bar. For the download task, RUNNING updates the dialog, while STOPPED and
     * CONNECT_FAILED close it.
     */
    @Override
    public void OnTaskStatus(final long lTaskContext, long userdata, final int nTaskStatus, final float fProgress) {
        Logutil.e("tester======lTaskContext===" + lTaskContext);
        Logutil.e("tester======userdata===" + userdata);
        Logutil.e("tester======nTaskStatus===" + nTaskStatus);
        Logutil.e("tester======fProgress===" + fProgress);
        // 任务状态回调
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                // 录像任务回调

                if (lTaskContext == lVideoTaskContext) {//报警录像
                    mTaskStatus = nTaskStatus;
                    if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_READY.ordinal()) {//准备就绪
                        Logutil.e(TAG, "准备就绪...");
                        mnts_Peady();
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECTING.ordinal()) {//正在获取视频流
                        Logutil.e(TAG, "正在获取视频...");
                        mnts_Connecting();
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {//正在播放
                        Logutil.e(TAG, "正在播放...");
                        setProgressBar(fProgress);
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {//播放结束
                        Logutil.e(TAG, "视频播放结束啦");
                        mnts_finished();
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DESTROYED.ordinal()) {//任务已销毁
                        Logutil.e(TAG, "任务已销毁...");
                        mnts_Destroyed();
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE.ordinal()) {//设备离线
                        Logutil.e(TAG, "设备不在线...");
                        mnts_DeviceOffline();
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal()) {//连接失败
                        Logutil.e(TAG, "连接失败，请重试...");
                        mnts_Connect_failed();
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {//连接失败
                        Logutil.e(TAG, "连接失败，请重试...");
                        mnts_Connect_failed();
                    } else {//其他
                        Logutil.e(TAG, "other nTaskStatus : " + nTaskStatus);
                    }
                }
                if (lTaskContext == lCloudVideoDownTaskContext) {//视频下载
                    if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_READY.ordinal()) {//准备就绪
                        Logutil.e("tester==========下载=======准备就绪...");
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECTING.ordinal()) {//正在获取视频流
                        Logutil.e("tester==========下载=======正在请求视......");
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {//正在接收数据
                        Logutil.e("tester==========下载=======正在接收数据...");

                        if (downloadVideoProgressDialog != null) {
                            // fProgress is used as a fraction. Example: 0.374 becomes 37 percent
                            // in the dialog.
                            downloadVideoProgressDialog.setProgress((int) (fProgress * 100));
                        }

                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {//下载结束
                        Logutil.e("tester=====下载录像=======下载结束");
                        if (downloadVideoProgressDialog != null) {
                            downloadVideoProgressDialog.dismiss();
                        }
                        int i = -1;
                        try {
                            // Writes the .mp4 from the downloaded data. i starts at -1, so if this
                            // call throws, the finally block still shows the failure toast.
                            i = MNJni.FinishRecordVideo(recordVideoPath, lCloudVideoDownTaskContext);
                            Logutil.e("tester=====下载录像=======FinishRecordVideo=" + i);
                        } finally {
                            // The gallery insert and the scan broadcast run even when
                            // FinishRecordVideo failed, as long as a path was set.
                            if (!TextUtils.isEmpty(recordVideoPath)) {
                                File file = new File(recordVideoPath);

                                MediaStore.Images.Media.insertImage(getContext().getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                                // 最后通知图库更新
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(file);
                                intent.setData(uri);
                                getContext().sendBroadcast(intent);
                            }
                            if (i == 0) {
                                ToastUtils.MyToastBottom(getResources().getString(R.string.download_succeed));
                            } else {
                                ToastUtils.MyToastBottom(getResources().getString(R.string.download_failure));
                            }
                        }
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DESTROYED.ordinal()) {//任务已销毁
                        Logutil.e("tester==========下载=======任务已销毁...");
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE.ordinal()) {//设备离线
                        Logutil.e("tester==========下载=======设备不在线...");
                    } else if (nTaskStatus == MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal()) {//连接失败
                        Logutil.e("tester==========下载=======下载失败，请重试...");
                        if (downloadVideoProgressDialog != null) {
                            downloadVideoProgressDialog.dismiss();
                        }
                        ToastUtils.MyToastBottom(getResources().getString(R.string.download_failure));
                    } else {//其他
                        Logutil.e("tester==========下载=======other nTaskStatus : " + nTaskStatus);
                    }
                }
            }
        });
    }

    /**
     * Converts the fraction to a percent for both the label and the seek bar. Example: 0.42 shows
     * 42% and sets progress 42, which onProgressChanged turns into elapsed time.
     */
    private void setProgressBar(float progress) {

        final float fProgress = progress;

        myHandler.post(new Runnable() {
            @Override
            public void run() {
                int netflow = (int) (fProgress * 100);
                netdataflow.setText(netflow + "%");
                seekBar.setProgress(netflow);
            }
        });
    }

    @Override
    public void OnCallOut(String data, int length) {

    }

    @Override
    public void OnSessionCtrl(long lTaskContext, int eSessionCtrlType, String data, int length) {

    }

    /**
     * Consumes any touch on a view this is attached to as listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {


        return true;
    }

    @Override
    public void onVolumeBack(int volume) {

    }

    /**
     * Unregisters from the processor first so no more SDK callbacks arrive. It then stops both
     * runables, destroys the download task and stops and releases the audio track, ignoring any
     * exception from that last step.
     */
    public void onDestroy() {
        RenveRaProcessor.getInstance().removeObserver(this);
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        releaseDownload();
        if (_audioPlayer != null) {
            try {
                _audioPlayer.stop();
                _audioPlayer.release();
                _audioPlayer = null;
            } catch (Exception e) {
            }
        }

    }

    public void releaseHandler() {
    }


    /**
     * Called before each new download and from onDestroy. The handle is cleared only when
     * DestroyTask returns 0, and exceptions from the native call are ignored.
     */
    public void releaseDownload() {
        Logutil.e("tester===========释放任务  下载任务------11-----");
        if (lCloudVideoDownTaskContext != 0) {
            Logutil.e("tester===========释放任务  下载任务------11-11----");
            try {
                if (MNJni.DestroyTask(lCloudVideoDownTaskContext) == 0) {
                    Logutil.e("tester===========释放任务  下载任务--------22------" + lCloudVideoDownTaskContext);
                    lCloudVideoDownTaskContext = 0;
                }
            } catch (Exception e) {
            }
        }
    }
}
