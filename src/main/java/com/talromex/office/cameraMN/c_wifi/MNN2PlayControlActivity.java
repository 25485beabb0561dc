/*
 * Shows a live camera stream in a ManNiuN2PlayControl view and keeps the screen orientation and
 * header in step with it. Launched through startActivity, it reads the device beans and home id
 * from the Intent, attaches listeners to the control, and starts live playback only when a
 * device_info extra is present. The control asks for landscape or portrait through its listener,
 * and onConfigurationChanged then swaps top_view and the header. Back and the header's left button
 * leave landscape first and finish only from portrait. Switch events from EventBus reach the
 * control through the shared Handler, and onDestroy releases the control and clears that Handler.
 */
package com.talromex.office.cameraMN.c_wifi;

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
import com.talromex.office.cameraMN.player.ManNiuN2PlayControl;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.restful.bean.DevModelBean;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 满牛N2监控界面.
 */

public class MNN2PlayControlActivity extends BaseActivity {

    /**
     * Bound from R.id.mn_play_control by the injector; used from initData until onDestroy releases
     * it.
     */
    @InjectView(R.id.mn_play_control)
    ManNiuN2PlayControl mnPlayControl;
    /**
     * Shown only in landscape, where it takes the header's place.
     */
    @InjectView(R.id.top_view)
    View top_view;
    /**
     * Comes from the "device_info" extra; when it is null no live stream is started.
     */
    private DevModelBean.DeviceBean mDevice;
    private String home_id;
    /**
     * Carries switch events to the control; onDestroy removes its pending callbacks and sets it to
     * null.
     */
    private Handler handler = new Handler();
    /**
     * Comes from the "deviceBean" extra; initData calls getTag_id on it, so this extra must be
     * present.
     */
    private DeviceBaseBean.DevicesBean deviceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.mn_n2_play_control_activity;
    }

    @Override
    protected void initView() {
        // The left button behaves like onBackPressed: in landscape it only asks for portrait, and
        // in portrait it finishes.
        initTopBarForLeft(getResources().getString(R.string.camera_listener), new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
                int ori = mConfiguration.orientation; //获取屏幕方向
                if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
                    Logutil.e("jordan ==== 横屏====================");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // Listeners are attached before initData, so they are in place before startLive runs.
        initLinstener();
        initData();

    }

    /*
        设置插座的临时开关状态
    * */
    @Subscribe
    public void onEventMainThread(FBSwitchReceiveEvent event) {
        // The update is posted to run on a later turn of the Handler's loop, and the null check
        // skips it if the control field is empty.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mnPlayControl != null) {
                    mnPlayControl.setOnSwitchDeviceListener(event.getDeviceuid(), event.getStatus(),
                            event.getType(), event.getBindid());
                }
            }
        });

    }

    /*
   初始化数据
    * */
    private void initData() {
        // All three values use the same keys that startActivity puts.
        mDevice = (DevModelBean.DeviceBean) getIntent().getSerializableExtra("device_info");
        home_id = getIntent().getStringExtra("home_id");
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        // The tag id becomes a String by concatenation, for example 5 becomes "5".
        mnPlayControl.setDeviceOther(deviceBean, home_id, deviceBean.getTag_id() + "");
        if (mDevice != null) {//视频直播
            // The model and device are set before startLive is called.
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
        // Playback is paused before the base onPause runs.
        mnPlayControl.pause();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
//        设置横竖屏
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // In landscape top_view replaces the header; in portrait the full-screen window flags are
        // cleared first and the header returns. Any other orientation value changes nothing.
        if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
            top_view.setVisibility(View.VISIBLE);
            mHeaderLayout.setVisibility(View.GONE);
            setLandscapeView();
        } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
            setPortraitView();
            top_view.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Empty, so in landscape the only layout change is the visibility swap in
     * onConfigurationChanged.
     */
    public void setLandscapeView() {
    }

    /*
    竖屏时取消全屏相关的窗口标志
    * */
    public void setPortraitView() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // AND with the inverted flag clears only FLAG_FULLSCREEN and keeps every other bit; the
        // attributes must be set back on the window for the change to take effect.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        // Also clears FLAG_LAYOUT_NO_LIMITS, so the window layout is again limited to the screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


    }

    private void initLinstener() {
        // The control drives orientation: expand requests landscape and shrink requests portrait.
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
            public void screenOrientation(int Ori) {
                // Only 100 takes the landscape path; any other value, for example 0, clears the
                // full-screen flags.
                if (Ori == 100) {
                    setLandscapeView();
                } else {
                    setPortraitView();
                }
            }
        });
        // Each title change rebuilds the header with the same landscape-then-finish left button
        // that initView sets.
        mnPlayControl.setOnchangeTitle(new ManNiuN2PlayControl.OnchangeTitle() {
            @Override
            public void setTitle(String title) {
                initTopBarForLeft(title, new HeaderLayout.onLeftImageButtonClickListener() {
                    @Override
                    public void onClick() {
                        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
                        int ori = mConfiguration.orientation; //获取屏幕方向
                        if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
                            Logutil.e("jordan ==== 横屏====================");
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
                            finish();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back never closes the screen by default: in landscape it rotates
        // to portrait, and a second back in portrait calls finish.
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
            Logutil.e("jordan ==== 横屏====================");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
            finish();
        }
    }

    public static void startActivity(Context context, DevModelBean.DeviceBean device_info, DeviceBaseBean.DevicesBean devicesBean, String home_id) {
        // Puts the three extras that initData reads; the keys must match the names used there.
        context.startActivity(new Intent(context, MNN2PlayControlActivity.class).putExtra("deviceBean", devicesBean).putExtra("home_id", home_id).putExtra("device_info", device_info));
    }

    @Override
    protected void onDestroy() {
        // The control and its handler are released before the posted Runnables are removed, so no
        // queued switch update runs after destroy.
        mnPlayControl.release();//释放
        mnPlayControl.releaseHandler();//释放
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
