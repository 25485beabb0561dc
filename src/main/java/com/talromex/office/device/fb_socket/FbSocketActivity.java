/*
 * Shows one switchable socket's network state and on/off state, and lets the user toggle it or
 * open its timer screen. initView reads the device bean from the intent and parses its config JSON
 * into a DeviceHelpInfo, closing the screen if either is missing. initData then draws the title
 * and online state and asks the gateway for the current switch state. A tap on the power icon
 * sends the opposite of isopen through GatewayManage. Both the success callback and matching
 * switch events from the event bus redraw the same three views and keep isopen in step.
 */
package com.talromex.office.device.fb_socket;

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

public class FbSocketActivity extends BaseSwipeActivity {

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
     * Created on the thread that builds the activity, so posted runnables run on that looper. It
     * is set to null in onDestroy, and the gateway callbacks check for that before posting.
     */
    private Handler handler=new Handler();

    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * onLine gates the toggle tap; isopen is the last known switch state and decides which command
     * the next tap sends.
     */
    private boolean onLine=false,isopen=false;
    private String home_id;

    private DeviceHelpInfo deviceHelpInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_socket_2;
    }

    @Override
    public void initView() {


        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig =deviceBean.getDeviceConfig();
            // A null parse result is treated the same as a missing bean: the user is told to
            // reopen and the screen closes.
            deviceHelpInfo= JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if(deviceHelpInfo==null){
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        initTopBarForLeft(deviceBean.getType_name());//标题设置内容
        // The online state comes from the bean's stored flag, not from a live query; only the
        // switch state is fetched.
        getDeviceLine();
    }

    @Subscribe
    public void onEventMainThread(final FBSwitchReceiveEvent event ) {
        if(deviceHelpInfo!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only events for this device's uid apply; a status other than 0 or 1 leaves
                    // the views unchanged.
                    if(deviceHelpInfo.getDeviceuid()==event.getDeviceuid()){
                        if(event.getStatus()==0){
                            //设备关闭
                            isopen = false;
                            iv_open.setImageResource(R.drawable.icon_dimming_close);
                            iv_pic.setImageResource(R.drawable.c_socket_close_bg);
                            tv_open.setText("全关");
                        }else if (event.getStatus()==1){
                            isopen = true;
                            tv_open.setText("全开");
                            iv_open.setImageResource(R.drawable.icon_dimming_open);
                            iv_pic.setImageResource(R.drawable.c_socket_open_bg);
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_open)
    public void iv_open() {
        // An offline device gets a toast and no command, so isopen and the views stay as they are.
        if(!onLine){
            showToast(getResources().getString(R.string.device_off_not_cmd));
            return;
        }
        // Sends the inverse of the current state: for example, isopen true sends 0 (off). isopen
        // only changes once the gateway reports success.
        if (isopen) {
            setDeviceStatus(0);
        } else {
            setDeviceStatus(1);
        }
    }

    /**
     * Does nothing when no config was parsed. The requested status, not the state the gateway
     * returns, decides the redraw: 0 draws off and any other value draws on.
     */
    public void setDeviceStatus(final int status){
        if(deviceHelpInfo!=null){
            GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, status, new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int state) {
                    // A null handler means onDestroy has run, so the result is dropped instead of
                    // updating a closed screen.
                    if (handler == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 0) {
                                isopen = false;
                                tv_open.setText("全关");
                                iv_open.setImageResource(R.drawable.icon_dimming_close);
                                iv_pic.setImageResource(R.drawable.c_socket_close_bg);

                            } else {
                                isopen = true;
                                tv_open.setText("全开");
                                iv_open.setImageResource(R.drawable.icon_dimming_open);
                                iv_pic.setImageResource(R.drawable.c_socket_open_bg);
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
                            // On failure the views and isopen keep their previous state; only a
                            // toast is shown.
                            showToast(getResources().getString(R.string.cmd_faiture_netword_error));
                        }
                    });

                }
            });
        }
    }

    @OnClick(R.id.ll_timer)
    public void ll_timer() {
        DeviceTimerActivity.startActivity(this,deviceBean,home_id);
    }

    public void getDeviceLine() {
        // An online value of 0 means offline; any other value counts as online.
        if (deviceBean.getOnline() == 0) {
            onLine = false;
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            onLine = true;
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
        GatewayManage.getswtichStatus(deviceHelpInfo, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                if (state == 0) {
                    isopen = false;
                    iv_open.setImageResource(R.drawable.icon_dimming_close);
                    iv_pic.setImageResource(R.drawable.c_socket_close_bg);
                    tv_open.setText("全关");
                } else {
                    isopen = true;
                    iv_open.setImageResource(R.drawable.icon_dimming_open);
                    tv_open.setText("全开");
                    iv_pic.setImageResource(R.drawable.c_socket_open_bg);
                }
            }

            @Override
            public void failur(int state) {
                // When the state cannot be read, the screen shows the socket as off, so the next
                // tap sends on (1).
                isopen = false;
                tv_open.setText("全关");
                iv_open.setImageResource(R.drawable.icon_dimming_close);
                iv_pic.setImageResource(R.drawable.c_socket_close_bg);
            }
        });
    }

    /**
     * The bean is passed as a Parcelable extra under the key that initView reads.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbSocketActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending runnables so none run after the screen is gone; the null value is what
        // the gateway callbacks test for.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}
