/*
 * Plays a live camera stream in a ManNiuP1PlayControl view and keeps the orientation and header
 * matched to it. startActivity puts the device beans and home id into the Intent, and initData
 * reads them, sets the control up and starts live playback only when device_info is present. The
 * control requests landscape or portrait through its listener, and onConfigurationChanged then
 * shows top_view or the header. Back and the header's left button return to portrait first and
 * finish only from portrait. Switch events from EventBus are posted through the shared Handler to
 * the control, and onDestroy releases the control and clears the Handler.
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
import com.talromex.office.cameraMN.player.ManNiuP1PlayControl;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.restful.bean.DevModelBean;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 满牛P1云摄像头监控界面.
 */

public class MNP1CloudPlayControlActivity extends BaseActivity {

    /**
     * Bound from R.id.mn_play_control; in use from initData until onDestroy releases it.
     */
    @InjectView(R.id.mn_play_control)
    ManNiuP1PlayControl mnPlayControl;
    /**
     * Visible only in landscape, in place of the header.
     */
    @InjectView(R.id.top_view)
    View top_view;
    /**
     * From the "device_info" extra; if null, live playback is not started.
     */
    private DevModelBean.DeviceBean mDevice;
    private String home_id;
    /**
     * Posts switch events to the control; cleared and set to null in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * From the "deviceBean" extra; initData calls getTag_id on it, so the extra is required.
     */
    private DeviceBaseBean.DevicesBean deviceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.mn_p1_cloud_play_control_activity;
    }

    @Override
    protected void initView() {
        // The left button matches onBackPressed: landscape only requests portrait, and portrait
        // finishes.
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
        // Listeners go on the control before initData so they are set before startLive runs.
        initLinstener();
        initData();

    }

    /*
        设置插座的临时开关状态
    * */
    @Subscribe
    public void onEventMainThread(FBSwitchReceiveEvent event) {
        // The update runs later on the Handler's loop; it is skipped if the control field is null.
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
        // The keys match those put by startActivity.
        mDevice = (DevModelBean.DeviceBean) getIntent().getSerializableExtra("device_info");
        home_id = getIntent().getStringExtra("home_id");
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        // Concatenation turns the tag id into text, for example 12 becomes "12".
        mnPlayControl.setDeviceOther(deviceBean,home_id,deviceBean.getTag_id()+"");
        if (mDevice != null) {//视频直播
            // The model and device are given to the control before startLive.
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
        // Pauses playback before the base onPause.
        mnPlayControl.pause();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
//        设置横竖屏
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        // Landscape shows top_view and hides the header; portrait clears the full-screen flags,
        // then hides top_view and shows the header. Other orientation values leave the views as
        // they are.
        int ori = mConfiguration.orientation; //获取屏幕方向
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
     * Empty, so landscape relies only on the visibility swap in onConfigurationChanged.
     */
    public void setLandscapeView() {
    }

    /*
    竖屏时取消全屏相关的窗口标志
    * */
    public void setPortraitView() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // AND with the inverted flag removes only FLAG_FULLSCREEN and keeps the rest;
        // setAttributes applies the changed copy to the window.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        // Clearing FLAG_LAYOUT_NO_LIMITS keeps the layout within the screen again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


    }

    private void initLinstener() {
        // Expand asks for landscape and shrink asks for portrait, which leads to
        // onConfigurationChanged.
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
                // Only 100 selects landscape; any other value, such as 1, takes the portrait path.
                if (Ori == 100) {
                    setLandscapeView();
                } else {
                    setPortraitView();
                }
            }
        });
        // A new title rebuilds the header with the same left-button behaviour as initView.
        mnPlayControl.setOnchangeTitle(new ManNiuP1PlayControl.OnchangeTitle() {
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
        // Without a call to super, back only rotates when in landscape, and finish runs only in
        // portrait.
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
        // The extra keys must match those read in initData.
        context.startActivity(new Intent(context, MNP1CloudPlayControlActivity.class).putExtra("deviceBean",devicesBean).putExtra("home_id",home_id).putExtra("device_info", device_info));
    }

    @Override
    protected void onDestroy() {
        // Releases the control and its handler, then drops queued Runnables so no switch update
        // runs after destroy.
        mnPlayControl.release();//释放
        mnPlayControl.releaseHandler();//释放
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
