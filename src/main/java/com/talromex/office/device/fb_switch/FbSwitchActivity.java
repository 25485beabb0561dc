/*
 * Controls one on/off switch. initView takes the device record from the Intent and parses its
 * config JSON into a DeviceHelpInfo, showing a toast and finishing if either is missing. initData
 * sets the title and calls getDeviceLine, which sets onLine from the record and asks GatewayManage
 * for the current state. The isopen flag and the three status views are updated together by that
 * query, by successful commands and by FBSwitchReceiveEvent pushes. iv_open reads isopen to pick
 * the next command.
 */
package com.talromex.office.device.fb_switch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.device.timer.DeviceTimerActivity;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;

import org.greenrobot.eventbus.Subscribe;

//一路开关
public class FbSwitchActivity extends BaseSwipeActivity {


    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.iv_open)
    ImageView iv_open;
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @InjectView(R.id.tv_open)
    TextView tv_open;


    /**
     * Record supplied by the caller; it provides the online flag, the title and the config JSON.
     */
    private DeviceBaseBean.DevicesBean deviceBean;

    /**
     * Parsed from the record's config; its uid is used to match incoming events, and it is passed
     * to every gateway call.
     */
    private DeviceHelpInfo deviceHelpInfo;

    private String home_id;


    /**
     * Created on the main thread while the activity is constructed, so Runnables posted to it run
     * on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Set only in getDeviceLine; events never change it, so it alone decides whether taps send
     * commands.
     */
    private boolean onLine = false;//默认是离线的
    /**
     * Last known switch state: true is shown as 全开, false as 全关.
     */
    private boolean isopen = false;//状态
    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = deviceBean.getDeviceConfig();
            // A null parse result is handled the same way as a missing record.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(deviceBean.getType_name());
        getDeviceLine();
    }

    //监听设备断电状态
    @Subscribe
    public void onEventMainThread(final FBSwitchReceiveEvent event) {
        // Events that arrive before the config has parsed are ignored.
        if (deviceHelpInfo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only events for this device's uid update the display; a status other than 0
                    // or 1 changes nothing.
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        if (event.getStatus() == 0) {//断电 显示为 关
                            isopen = false;
                            iv_open.setImageResource(R.drawable.icon_dimming_close);
                            iv_pic.setImageResource(R.drawable.c_switch_close_bg);
                            tv_open.setText("全关");
                        } else if (event.getStatus() == 1) {//上电 显示为 开
                            isopen = true;
                            tv_open.setText("全开");
                            iv_open.setImageResource(R.drawable.icon_dimming_open);
                            iv_pic.setImageResource(R.drawable.c_switch_open_bg);
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_open)
    public void iv_open() {
        if (!onLine) {//设备离线 无法操控
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else {
            // Toggles the switch: while isopen is true it sends 0, otherwise 1. The views only
            // change once the gateway reports success.
            if (isopen) {//关
                setDeviceStatus(0);
            } else {//开
                setDeviceStatus(1);
            }
        }
    }


    /**
     * The requested status, not the state the callback returns, decides what is shown. For
     * example, status 1 with a success callback shows 全开 and the open images.
     */
    public void setDeviceStatus(final int status) {//0关灯  1开灯
        if (deviceHelpInfo != null) {
            GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, status, new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int state) {
                    // The handler is null after onDestroy, so a late reply returns without
                    // touching the views.
                    if (handler == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 0) {//关灯
                                isopen = false;
                                tv_open.setText("全关");
                                iv_open.setImageResource(R.drawable.icon_dimming_close);
                                iv_pic.setImageResource(R.drawable.c_switch_close_bg);
                            } else {//开灯
                                isopen = true;
                                tv_open.setText("全开");
                                iv_open.setImageResource(R.drawable.icon_dimming_open);
                                iv_pic.setImageResource(R.drawable.c_switch_open_bg);
                            }
                        }
                    });
                }

                @Override
                public void failur(int state) {
                    if (handler == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getResources().getString(R.string.cmd_faiture_netword_error));
                        }
                    });
                }
            });
        }
    }


    @OnClick(R.id.ll_timer)
    public void ll_timer() {
        // Opens the timer screen with the same device record and home id.
        DeviceTimerActivity.startActivity(this, deviceBean, home_id);

    }


    //获取设备的在线离线
    public void getDeviceLine() {
        // An online value of 0 means offline; any other value counts as online.
        if (deviceBean.getOnline() == 0) {//离线
            onLine = false;
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {//在线
            onLine = true;
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
        //获取开关状态  全开 全关
        GatewayManage.getswtichStatus(deviceHelpInfo, new GatewayManage.OnSucceedListener() {//0灯关的状态  1灯开的状态
            @Override
            public void succeed(int state) {
                if (state == 0) {//灯关的状态
                    isopen = false;
                    iv_open.setImageResource(R.drawable.icon_dimming_close);
                    iv_pic.setImageResource(R.drawable.c_switch_close_bg);
                    tv_open.setText("全关");
                } else {//灯开的状态
                    isopen = true;
                    tv_open.setText("全开");
                    iv_open.setImageResource(R.drawable.icon_dimming_open);
                    iv_pic.setImageResource(R.drawable.c_switch_open_bg);
                }
            }

            @Override
            public void failur(int state) {
                // On failure the switch is shown as off, so the next tap sends 1. The tv_open text
                // is left unchanged.
                isopen = false;
                iv_open.setImageResource(R.drawable.icon_dimming_close);
                iv_pic.setImageResource(R.drawable.c_switch_close_bg);
            }
        });
    }

    /**
     * The record goes in as a Parcelable under "deviceBean", the key initView reads.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbSwitchActivity.class).putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops every pending post. Nulling the field makes later
        // gateway callbacks in setDeviceStatus return early.
        if (handler != null) {
            // Drop pending UI updates
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
