/*
 * Hosts a ManNiu4GPlayControl player for one camera and keeps the window's orientation and header
 * in step with it. startActivity packs the device data into intent extras, and initData reads them
 * back, hands them to the player, and starts live playback only when device_info is present. The
 * player asks for landscape or portrait through its listener, and the activity requests that
 * orientation. onConfigurationChanged then swaps the header bar for top_view. Back, the header's
 * left button and the title-changed header all leave landscape first and finish only from
 * portrait. onPause pauses the player, and onDestroy releases it and drops pending handler work.
 */
package com.talromex.office.cameraMN.c_4g;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.cameraMN.player.MNPlayControlLinstener;
import com.talromex.office.cameraMN.player.ManNiu4GPlayControl;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.restful.bean.DevModelBean;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 此播放Activity只适用于4g摄像头(满牛摄像头)
 */
public class MN4GPlayControlActivity extends BaseSwipeActivity {
    @InjectView(R.id.mn_play_control)
    ManNiu4GPlayControl mnPlayControl;
    @InjectView(R.id.top_view)
    View top_view;

    private String                  home_id;
    private DeviceBaseBean.DevicesBean deviceBean;
    private DevModelBean.DeviceBean mDevice;
    /**
     * Created during construction, so it posts to the main looper; onEventMainThread routes player
     * updates through it, and onDestroy clears and nulls it.
     */
    private Handler                 handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.mn_4g_play_control_activity;
    }

    @Override
    protected void initView() {
        // In landscape the button only drops back to portrait, in portrait it finishes, and any
        // other orientation value does nothing.
        initTopBarForLeft(getResources().getString(R.string.camera_listener), new HeaderLayout
                .onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
                int ori = mConfiguration.orientation; //获取屏幕方向
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                    Logutil.e("dev ==== 横屏====================");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                    finish();
                }
            }
        });

    }


    @Override
    protected void initData(Bundle bundle) {
        // Listeners go on first so they are already attached when initData reaches startLive.
        initLinstener();
        initData();
    }

    /**
     * EventBus delivers on the posting thread by default, so the event is re-posted to the
     * main-thread handler before it touches the player.
     */
    @Subscribe
    public void onEventMainThread(final FBSwitchReceiveEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mnPlayControl != null)
                    mnPlayControl.setOnSwitchDeviceListener(event.getDeviceuid(), event.getStatus(), event.getType(), event.getBindid());
            }
        });
    }

    private void initData() {
        mDevice = (DevModelBean.DeviceBean) getIntent().getSerializableExtra("device_info");
        home_id = getIntent().getStringExtra("home_id");
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        // Runs whether or not device_info was supplied; the tag id reaches the player as a string
        // through concatenation with "".
        mnPlayControl.setDeviceOther(deviceBean, home_id, "" + deviceBean.getTag_id());
        // Without a device_info extra the player gets only the extra info and live playback is
        // never started.
        if (mDevice != null) {
            // The model and device info are set before startLive, so playback starts with them in
            // place.
            mnPlayControl.setVideoModel(98);
            mnPlayControl.setDeviceInfo(mDevice, 0);
            mnPlayControl.startLive();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        // The player is paused before the superclass pause runs.
        mnPlayControl.pause();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from resources after super has applied newConfig, so it reflects
        // the new state.
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Landscape shows top_view in place of the header; portrait restores the header and resets
        // the window flags through setPortraitView.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            top_view.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
            setLandscapeView();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            setPortraitView();
            top_view.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 横屏模式
     */
    public void setLandscapeView() {
    }

    /**
     * 竖屏模式
     */
    public void setPortraitView() {
        // Clears FLAG_FULLSCREEN through the attributes and FLAG_LAYOUT_NO_LIMITS through
        // clearFlags, so the window lays out normally again with the status bar.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void initLinstener() {
        // Expand and shrink only request an orientation; the header and top_view swap happens
        // later in onConfigurationChanged.
        mnPlayControl.setPlayControlLinstener(new MNPlayControlLinstener() {
            @Override
            public void onSceenExpand() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

            @Override
            public void onSceenShrink() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void screenOrientation(int model) {
                // A model of 100 selects landscape and every other value selects portrait;
                // setLandscapeView has an empty body, so only the portrait branch changes the
                // window.
                if (model == 100) {//横屏
                    setLandscapeView();
                } else {//竖屏
                    setPortraitView();
                }
            }

        });
        // Each title change rebuilds the top bar with the new title and the same landscape-first
        // back behaviour that initView sets up.
        mnPlayControl.setOnchangeTitle(new ManNiu4GPlayControl.OnchangeTitle() {
            @Override
            public void setTitle(String title) {
                initTopBarForLeft(title,new HeaderLayout
                        .onLeftImageButtonClickListener() {
                    @Override
                    public void onClick() {
                        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
                        int ori = mConfiguration.orientation; //获取屏幕方向
                        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                            Logutil.e("dev ==== 横屏====================");
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                            finish();
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only finishes through the portrait branch;
        // in landscape it just rotates to portrait.
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            Logutil.e("dev ==== 横屏====================");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            finish();

        }

    }


    /**
     * 开启播放
     */
    public static void startActivity(final Context context, DevModelBean.DeviceBean device_info, DeviceBaseBean.DevicesBean devicesBean, String home_id) {
        // The extra keys and types must match what initData reads: a parcelable "deviceBean", the
        // string "home_id" and a serializable "device_info".
        context.startActivity(new Intent(context, MN4GPlayControlActivity.class)
                .putExtra("deviceBean", devicesBean)
                .putExtra("home_id", home_id)
                .putExtra("device_info", device_info)

        );
    }


    @Override
    protected void onDestroy() {
        // The player is released before its handler, and then this activity's own callbacks are
        // removed so queued switch events do not run after destruction.
        mnPlayControl.release();
        mnPlayControl.releaseHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
