/*
 * Controls one dimmable switch through the gateway. initView reads the device bean and home id
 * from the intent and parses the device config JSON into DeviceHelpInfo, closing the screen when
 * anything is missing. initData then calls getCurtainProgress to show the online state and fetch
 * brightness and on/off, and attaches the seek bar listener. The seek bar and the three buttons
 * send level or on/off commands through GatewayManage, while EventBus events carrying this
 * device's uid update the display. The shared fields progress, onoff and onLine decide both what
 * is shown and which command is sent, and callback work is posted through handler, which onDestroy
 * clears.
 */
package com.talromex.office.device.fb_dimming_switch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceBrightnessBean;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.device.timer.DeviceTimerActivity;
import com.talromex.office.socket.event.FBDevbrightnessReceiveEvent;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 飞比-调光开关
 */

public class FbDimmingControlActivity extends BaseSwipeActivity {

    /**
     * Filled by the generated injector, so these fields must stay non-private.
     */
    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.iv_open)
    ImageView iv_open;
    @InjectView(R.id.tv_open)
    TextView tv_open;
    @InjectView(R.id.tv_progress)
    TextView tv_progress;
    @InjectView(R.id.seekBar)
    SeekBar seekBar;
    @InjectView(R.id.iv_dimming_deng)
    ImageView iv_dimming_deng;

    /**
     * Comes from the intent extra written by startActivity, and is handed on to the timer screen.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Parsed from the device config; every command and event handler returns early while it is
     * null.
     */
    private DeviceHelpInfo deviceHelpInfo;

    /**
     * Created on the thread that constructs the activity, so its posts run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Set by getCurtainProgress from the bean's online flag and forced to false when the
     * brightness fetch fails; the buttons and setDeviceLevel refuse to send while it is false.
     */
    private boolean onLine = false;//是否在线
    private int progress = 0;//0全关  255全开
    /**
     * Last known switch state, 0 off or 1 on; ll_pause sends the opposite.
     */
    private int onoff = 0;
    /**
     * While true, the next callback from either seek bar listener only clears the flag and does
     * nothing else.
     */
    private boolean isone = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fb_dimming_control;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = deviceBean.getDeviceConfig();
            // A null result means the config could not be parsed into the expected shape.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            } else {
                // Re-armed so the first seek bar callback after setup is skipped.
                isone = true;
            }
        } else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("调光开关");
        // The listener is attached right after this call, so a later programmatic setProgress from
        // the fetch result also reaches onProgressChanged.
        getCurtainProgress();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The parameter shadows the field, so the outer field is named explicitly.
                FbDimmingControlActivity.this.progress = progress;
                Logutil.e("huang==progress===========huang=====progress===" + progress);
                // While dragging, only the label and thumb follow; no command is sent until the
                // finger lifts.
                if (!isone) {
                    setTv_progress(progress);
                } else {
                    isone = false;
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reads the final thumb position at release, then sends it as the new level and
                // refreshes the label.
                progress = seekBar.getProgress();
                Logutil.e("huang==progress===========huang=====progress===" + progress);
                if (!isone) {
                    setDeviceLevel(progress);
                    setTv_progress(progress);
                } else {
                    isone = false;
                }

            }
        });

    }


    @Subscribe
    public void onEventMainThread(final FBSwitchReceiveEvent event) {
        // The event is applied through a posted Runnable, so the view updates run on the handler's
        // thread.
        if (deviceHelpInfo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        // A status other than 0 or 1 leaves both the display and onoff unchanged.
                        if (event.getStatus() == 0) {
                            iv_open.setImageResource(R.drawable.icon_dimming_close);
                            tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                            tv_open.setText("全关");
                            iv_dimming_deng.setImageResource(R.drawable.dimming_deng_close);
                            onoff = 0;
                        } else if (event.getStatus() == 1) {
                            iv_open.setImageResource(R.drawable.icon_dimming_open);
                            iv_dimming_deng.setImageResource(R.drawable.dimming_deng_open);
                            tv_open.setTextColor(getResources().getColor(R.color.main_color));
                            onoff = 1;
                            tv_open.setText("全开");
                        }
                    }
                }
            });
        }
    }


    @Subscribe
    public void onEventMainThread(final FBDevbrightnessReceiveEvent event) {
        if (deviceHelpInfo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        // The reported level is shown without sending anything back to the device.
                        progress = event.getValue();
                        setTv_progress(event.getValue());
                    }

                }
            });
        }
    }

    @OnClick(R.id.ll_jian)
    public void ll_jian() {
        if (!onLine) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else {
            // A level of 0 makes setDeviceLevel switch the display to off as well.
            progress = 0;
            setDeviceLevel(progress);
            setTv_progress(progress);
        }
    }

    @OnClick(R.id.ll_pause)
    public void ll_pause() {
        if (!onLine) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else {
            // Toggles from the last known state; the display changes only when the gateway reports
            // success.
            if (onoff == 1) {
                setDeviceStatus(0);
            } else {
                setDeviceStatus(1);
            }
        }
    }

    @OnClick(R.id.ll_jia)
    public void ll_jia() {
        if (!onLine) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else {
            // 255 is the top of the range, which setTv_progress shows as 100%.
            progress = 255;
            setDeviceLevel(progress);
            setTv_progress(progress);
        }
    }

    @OnClick(R.id.ll_timer)
    public void dll_timerd() {
        // Opens the timer screen even when the device is offline.
        DeviceTimerActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * 设置开关状态
     */
    public void setDeviceStatus(final int status) {
        if (deviceHelpInfo != null) {
            GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, status, new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int state) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The display follows the requested status, not the state value
                                // the callback receives.
                                if (status == 0) {
                                    iv_open.setImageResource(R.drawable.icon_dimming_close);
                                    tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                                    iv_dimming_deng.setImageResource(R.drawable.dimming_deng_close);
                                    tv_open.setText("全关");
                                    onoff = 0;
                                } else if (status == 1) {
                                    onoff = 1;
                                    iv_open.setImageResource(R.drawable.icon_dimming_open);
                                    iv_dimming_deng.setImageResource(R.drawable.dimming_deng_open);
                                    tv_open.setTextColor(getResources().getColor(R.color.main_color));
                                    tv_open.setText("全开");
                                }

                            }
                        });
                    }
                }

                @Override
                public void failur(int state) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getResources().getString(R.string.device_cmd_failure_netword_error));
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 刷新在线状态并获取亮度与开关状态
     */
    public void getCurtainProgress() {
        // An online value of 0 means offline; any other value counts as online.
        if (deviceBean.getOnline() == 0) {
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_status.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_status.setText(getResources().getString(R.string.device_off_line));
            onLine = false;
        } else {
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_status.setTextColor(getResources().getColor(R.color.main_color));
            tv_status.setText(getResources().getString(R.string.device_on_line));
            onLine = true;
        }

        // The fetch runs even when the device is offline; a failure marks the device offline
        // below.
        GatewayManage.getProgressStatus(deviceHelpInfo, new GatewayManage.OnSucceedBrightnessListener() {
            @Override
            public void succeed(DeviceBrightnessBean bean) {
                // Hides the loading indicator whichever callback fires.
                showProgressBar(false);
                progress = bean.getBrightness();
                Logutil.e("huang==============progress====" + progress);
                seekBar.setProgress(progress);
                setTv_progress(progress);
                // Stored as reported; a value other than 0 or 1 updates the field but leaves the
                // icons as they were.
                onoff = bean.getOnoff();
                if (bean.getOnoff() == 0) {
                    iv_open.setImageResource(R.drawable.icon_dimming_close);
                    tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                    tv_open.setText("全关");
                    iv_dimming_deng.setImageResource(R.drawable.dimming_deng_close);
                } else if (bean.getOnoff() == 1) {
                    iv_dimming_deng.setImageResource(R.drawable.dimming_deng_open);
                    iv_open.setImageResource(R.drawable.icon_dimming_open);
                    tv_open.setTextColor(getResources().getColor(R.color.main_color));
                    tv_open.setText("全开");
                }
            }

            @Override
            public void failur(int state) {
                showProgressBar(false);
                iv_net_icon.setImageResource(R.drawable.not_net);
                tv_status.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_status.setText(getResources().getString(R.string.device_off_line));
                // Marking the device offline here blocks the buttons and level commands until the
                // screen is opened again.
                onLine = false;
            }
        });
    }

    /**
     * 设置亮度级别
     */
    public void setDeviceLevel(int progress) {
        // Does nothing when offline or without device info. The UI switches to the off state for
        // level 0 and to the on state otherwise before sending, and no result is awaited, so a
        // failed command is not reflected on screen.
        if (deviceHelpInfo != null && onLine) {
            if (progress == 0) {
                iv_open.setImageResource(R.drawable.icon_dimming_close);
                tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                onoff = 0;
                iv_dimming_deng.setImageResource(R.drawable.dimming_deng_close);
                tv_open.setText("全关");
            } else {
                iv_open.setImageResource(R.drawable.icon_dimming_open);
                tv_open.setTextColor(getResources().getColor(R.color.main_color));
                onoff = 1;
                iv_dimming_deng.setImageResource(R.drawable.dimming_deng_open);
                tv_open.setText("全开");
            }
            GatewayManage.getInstance().setDeviceLevel(deviceHelpInfo, progress);
        }
    }

    public void setTv_progress(int progress) {
        // Maps the 0–255 level to a whole percent, truncating: 128 gives 128/255 × 100 = 50.19,
        // shown as 50%; 255 gives 100%.
        int per = (int) ((progress / 255.0F) * 100);

        // Moves the thumb too, so levels set by the buttons or by events stay in step with the
        // seek bar.
        seekBar.setProgress(progress);
        tv_progress.setText(per + "%");

    }


    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        // The extra keys must match the ones initView reads.
        context.startActivity(new Intent(context, FbDimmingControlActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing pending posts stops queued UI updates after destroy, and a null handler
            // makes the setDeviceStatus callbacks skip posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


}
