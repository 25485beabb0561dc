/*
 * Shows and controls one curtain device. It reads the device record and home ID from the launching
 * Intent and parses the device's JSON config into a DeviceHelpInfo that every GatewayManage call
 * uses. Status codes are shared by three paths that apply the same highlight: the initial progress
 * query, the success callback of a user command and pushed FBSwitchReceiveEvent messages for this
 * device. In each, 0 highlights close, 1 highlights open and 2 highlights pause. The onLine flag,
 * set from the device record and cleared when the query fails, gates the three command buttons,
 * while arrow picks which curtain image the animations run on.
 */
package com.talromex.office.device.fb_curtain_control;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceBrightnessBean;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.device.timer.DeviceTimerActivity;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import org.greenrobot.eventbus.Subscribe;

/**
 * description:飞宝窗帘控制器
 */

public class FbCurtainSwitchControlActivity extends BaseSwipeActivity {

    /**
     * Parsed from the device's config JSON in initView; its uid filters pushed events and it is
     * passed to every gateway call, which setDeviceStatus skips while it is null.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * The AnimationDrawable most recently started, taken from whichever curtain image was animated
     * last.
     */
    private AnimationDrawable animationiv;

    /**
     * These view fields are package-private because the view injector in this package assigns them
     * directly and nulls them on reset.
     */
    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.iv_close)
    ImageView iv_close;
    @InjectView(R.id.tv_close)
    TextView tv_close;
    @InjectView(R.id.iv_pause)
    ImageView iv_pause;
    @InjectView(R.id.tv_pause)
    TextView tv_pause;
    @InjectView(R.id.iv_open)
    ImageView iv_open;
    @InjectView(R.id.ivCurtain)
    ImageView ivCurtain;
    @InjectView(R.id.iv_vertical_curtain)
    ImageView iv_vertical_curtain;
    @InjectView(R.id.tv_open)
    TextView tv_open;
    @InjectView(R.id.tv_arrow)
    TextView tv_arrow;



    /**
     * Taken from the launching Intent; its online flag sets the initial status display, and it is
     * handed on unchanged to the timer and setting screens.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Created while the activity is built, so runnables posted to it run on that thread and can
     * touch views; it is set to null in onDestroy so later callbacks return early.
     */
    private Handler handler=new Handler();
    /**
     * Stays false until getCurtainProgress reads the device record; while false, the close, pause
     * and open buttons only show a toast.
     */
    private boolean onLine=false;
    /**
     * 1 selects the horizontal image ivCurtain and 0 the vertical image iv_vertical_curtain;
     * tv_arrow switches between them.
     */
    private int arrow=1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_curtain_switch_control;
    }

    @Override
    public void initView() {
        // The extra keys must match the ones written by startActivity below.
        deviceBean=getIntent().getParcelableExtra("deviceBean");
        home_id=getIntent().getStringExtra("home_id");
        // A missing device record or a null or empty home ID ends the screen with the same toast.
        if(deviceBean==null||TextUtils.isEmpty(home_id)){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }else {
            String deviceConfig=deviceBean.getDeviceConfig();
            Logutil.e("huang===================deviceConfig======"+deviceConfig);
            // A null result means the config could not be mapped to DeviceHelpInfo, which is
            // handled like missing extras.
            deviceHelpInfo= JsonUtil.json2pojo(deviceConfig,DeviceHelpInfo.class);
            if(deviceHelpInfo==null){
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        initTopBarForLeft("窗帘控制器");

        // Reads deviceBean and deviceHelpInfo, so it depends on initView having filled them.
        getCurtainProgress();
    }

    /**
     * Receives pushed status changes through EventBus; events are dropped when the config is
     * missing or onDestroy has already cleared the handler.
     */
    @Subscribe
    public void onEventMainThread(final FBSwitchReceiveEvent event) {
        if (deviceHelpInfo != null&&handler!=null) {
            // The update is posted to the handler so the view changes run on its thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only events for this device's uid change the screen; other devices' pushes
                    // are ignored.
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        // For example, status 0 colours the close icon and text with main_color,
                        // greys pause and open, and plays the closing animation on the image
                        // chosen by arrow; values other than 0, 1 and 2 change nothing.
                        if (event.getStatus() == 0) {
                            iv_close.setImageResource(R.drawable.icon_curtain_close_pr);
                            iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                            iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                            tv_close.setTextColor(getResources().getColor(R.color.main_color));
                            tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                            tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                            startAminClose();
                        }else if (event.getStatus() == 1) {
                            iv_open.setImageResource(R.drawable.icon_curtain_open_pr);
                            iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                            iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                            tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                            tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                            tv_open.setTextColor(getResources().getColor(R.color.main_color));
                            startAminOpen();
                        }else if (event.getStatus() == 2) {
                            iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                            iv_pause.setImageResource(R.drawable.icon_curtain_pause_pr);
                            iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                            tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                            tv_pause.setTextColor(getResources().getColor(R.color.main_color));
                            tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                            startAminPause();
                        }
                    }
                }
            });
        }
    }

    //开启动画
    public void startAminOpen() {
        // setBackgroundResource replaces the background, so getBackground returns the new
        // drawable, which the cast requires to be an animation list; other arrow values start
        // nothing.
        if(arrow==1){
            ivCurtain.setBackgroundResource(R.drawable.ic_off);
            animationiv = (AnimationDrawable) ivCurtain.getBackground();
            animationiv.start();
        }else if(arrow==0){
            iv_vertical_curtain.setBackgroundResource(R.drawable.ic_off2);
            animationiv= (AnimationDrawable) iv_vertical_curtain.getBackground();
            animationiv.start();
        }

    }

    //关闭动画
    public void startAminClose() {
        // Uses the ic_on drawables where opening uses ic_off, on the same image choice by arrow.
        if(arrow==1){
            ivCurtain.setBackgroundResource(R.drawable.ic_on);
            animationiv = (AnimationDrawable) ivCurtain.getBackground();
            animationiv.start();
        }else if(arrow==0){
            iv_vertical_curtain.setBackgroundResource(R.drawable.ic_on2);
            animationiv= (AnimationDrawable) iv_vertical_curtain.getBackground();
            animationiv.start();
        }

    }

    //暂停动画
    public void startAminPause() {
        if (animationiv != null) {
        }

    }


    @OnClick(R.id.tv_arrow)
    public void tv_arrow(){
        // Example: with arrow at 1, a tap sets it to 0, shows the vertical image, hides the
        // horizontal one and changes the label; a running animation is not restarted on the newly
        // shown image.
        if(arrow==0){
            iv_vertical_curtain.setVisibility(View.GONE);
            ivCurtain.setVisibility(View.VISIBLE);
            tv_arrow.setText("水平方向");
            arrow=1;
        }else {
            arrow=0;
            iv_vertical_curtain.setVisibility(View.VISIBLE);
            ivCurtain.setVisibility(View.GONE);
            tv_arrow.setText("竖直方向");
        }
    }
    @OnClick(R.id.ll_close)
    public void ll_close(){
        // While offline only a toast is shown; when online the close command 0 is sent and the
        // animation starts at once, while the highlight waits for the gateway's success callback.
        if(!onLine){
            showToast(getResources().getString(R.string.device_off_not_cmd));
        }else{
            setDeviceStatus(0);
            startAminClose();
        }

    }

    @OnClick(R.id.ll_pause)
    public void ll_pause(){

        if(!onLine){
            showToast(getResources().getString(R.string.device_off_not_cmd));
        }else{
            // Sends pause code 2, the same code that pushed events and the progress query use for
            // pause.
            setDeviceStatus(2);
            startAminPause();
        }


    }

    @OnClick(R.id.ll_open)
    public void ll_open(){

        if(!onLine){
            showToast(getResources().getString(R.string.device_off_not_cmd));
        }else{
            // Sends open code 1 and starts the opening animation before the gateway answers.
            setDeviceStatus(1);
            startAminOpen();
        }


    }

    @OnClick(R.id.ll_timer)
    public void ll_timer(){

        // Opens the timer screen with the same record and home ID, and unlike the commands it does
        // not check onLine.
        DeviceTimerActivity.startActivity(this,deviceBean,home_id);

    }


    @OnClick(R.id.ll_setting)
    public void ll_setting(){

        FbCurtainSwitchControlSettingActivity.startActivity(this,deviceBean,home_id);

    }

    /**
     * Sends status through GatewayManage; on success the requested status, not the callback's
     * argument, picks the highlight, and on failure a toast is shown, both posted through the
     * handler.
     */
    public void setDeviceStatus(final int status){
        if(deviceHelpInfo!=null) {
            GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, status, new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int s) {
                    // Copying the field into a local means that once the null check passes, the
                    // post cannot hit a handler that onDestroy nulls in between.
                    Handler h = handler;
                    if (h == null) return;
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a successful close request with status 0 colours the close
                            // button and greys the others, matching the push and query paths.
                            if (status == 0) {
                                iv_close.setImageResource(R.drawable.icon_curtain_close_pr);
                                iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                                iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                                tv_close.setTextColor(getResources().getColor(R.color.main_color));
                                tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                                tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                            }else if (status == 1) {
                                iv_open.setImageResource(R.drawable.icon_curtain_open_pr);
                                iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                                iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                                tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                                tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                                tv_open.setTextColor(getResources().getColor(R.color.main_color));
                            }else if (status == 2) {
                                iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                                iv_pause.setImageResource(R.drawable.icon_curtain_pause_pr);
                                iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                                tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                                tv_pause.setTextColor(getResources().getColor(R.color.main_color));
                                tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                            }
                        }
                    });
                }


                @Override
                public void failur(int i) {
                    // The failure path uses the same local copy and early return as the success
                    // path.
                    Handler h = handler;
                    if (h == null) return;
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getResources().getString(R.string.cmd_faiture_netword_error));
                        }
                    });
                }
            });
        }
    }


    /**
     * Sets the online display from the device record, where 0 means offline and any other value
     * online, then asks the gateway for the current curtain state.
     */
    public void getCurtainProgress(){
        if(deviceBean.getOnline()==0){
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_status.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_status.setText(getResources().getString(R.string.device_off_line));
            onLine=false;
        }else {
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_status.setTextColor(getResources().getColor(R.color.main_color));
            tv_status.setText(getResources().getString(R.string.device_on_line));
            onLine=true;
        }

        // These callbacks touch views directly rather than through the handler, and both hide the
        // progress bar first.
        GatewayManage.getProgressStatus(deviceHelpInfo, new GatewayManage.OnSucceedBrightnessListener() {
            @Override
            public void succeed(final DeviceBrightnessBean brightnessBean) {
                showProgressBar(false);
                 // The onoff value uses the same codes as commands: 0 closed, 1 open, 2 paused;
                 // any other value leaves the buttons unhighlighted.
                 if(brightnessBean.getOnoff()==0){
                     iv_close.setImageResource(R.drawable.icon_curtain_close_pr);
                     iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                     iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                     tv_close.setTextColor(getResources().getColor(R.color.main_color));
                     tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                     tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                     startAminClose();
                 }else if(brightnessBean.getOnoff()==1){
                     iv_open.setImageResource(R.drawable.icon_curtain_open_pr);
                     iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                     iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                     tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                     tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                     tv_open.setTextColor(getResources().getColor(R.color.main_color));
                     startAminOpen();
                 }else if(brightnessBean.getOnoff()==2){
                     iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                     iv_pause.setImageResource(R.drawable.icon_curtain_pause_pr);
                     iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                     tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                     tv_pause.setTextColor(getResources().getColor(R.color.main_color));
                     tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                     startAminPause();
                 }
            }

            // A failed query overrides the device record's online flag, so the command buttons are
            // blocked afterwards.
            @Override
            public void failur(int i) {
                   //查询失败时默认为离线状态
                showProgressBar(false);
                iv_net_icon.setImageResource(R.drawable.not_net);
                tv_status.setTextColor(getResources().getColor(R.color.text_color_black));
                tv_status.setText(getResources().getString(R.string.device_off_line));
                onLine=false;
            }
        });

    }




    /**
     * Writes the two extras that initView requires; a null record or an empty home ID makes the
     * new screen close itself.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbCurtainSwitchControlActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks drops queued view updates, and nulling the field makes
        // callbacks that arrive later return without posting.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}
