/*
 * Drives one curtain device from a control screen: it shows whether the device is online, reads
 * its position and motion state, sends close, open or pause commands and reflects state reports.
 * initView unpacks the device record and home id from the Intent and parses the device's config
 * JSON into deviceHelpInfo. If either is missing, the screen closes. initData then calls
 * getCurtainProgress, which sets the onLine flag that every click except settings checks before
 * acting. Commands go through GatewayManage, and their replies, like incoming FBSwitchReceiveEvent
 * reports, are drawn by posting to the shared Handler.
 */
package com.talromex.office.device.fb_curtain;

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
import com.talromex.office.activity.SettingTimerActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceBrightnessBean;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;

import org.greenrobot.eventbus.Subscribe;

public class FbCurtainControlActivity extends BaseSwipeActivity {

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
    @InjectView(R.id.tv_open)
    TextView tv_open;

    @InjectView(R.id.tv_progress)
    TextView tv_progress;
    @InjectView(R.id.seekBar)
    SeekBar seekBar;

    /**
     * Device record passed in by startActivity. Its online flag and type id are read later, and
     * its deviceConfig JSON is the source of deviceHelpInfo.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Parsed form of deviceBean's config. It identifies the device to GatewayManage and is matched
     * against incoming events by deviceuid.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Bound to the main looper, since the activity is constructed on the main thread. Callbacks
     * post UI work through it, and onDestroy sets it to null so that posts which check it
     * afterwards are skipped.
     */
    private Handler handler = new Handler();
    /**
     * Set only by getCurtainProgress from deviceBean's online value. It stays false until then, so
     * command clicks before that point are refused.
     */
    private boolean onLine = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_curtain_control;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // Both extras are needed: deviceBean supplies the config, and home_id is passed on to the
        // timer and settings screens.
        if (deviceBean == null || TextUtils.isEmpty(home_id)){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        String deviceConfig = deviceBean.getDeviceConfig();
        // A null result from parsing is handled like a missing extra: the user is told to reopen
        // and the screen closes.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig,DeviceHelpInfo.class);
        if (deviceHelpInfo == null){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(getResources().getString(R.string.curtain_dya));
        getCurtainProgress();
    }

    @Subscribe
    public void onEventMainThread(final FBSwitchReceiveEvent event) {
         // Events for any device arrive here. The check below keeps only those whose deviceuid
         // equals this device's, and status values other than 0, 1 and 2 leave the display
         // unchanged.
         if(deviceHelpInfo!=null){
             handler.post(new Runnable() {
                 @Override
                 public void run() {
                     if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()){
                         // Status 0 highlights close: its icon switches to the pressed drawable
                         // and its label to main_color. Pause and open are reset to the unpressed
                         // drawable and text_middle_black. The other two branches do the same for
                         // open and pause.
                         if (event.getStatus() == 0){
                             iv_close.setImageResource(R.drawable.icon_curtain_close_pr);
                             iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                             iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                             tv_close.setTextColor(getResources().getColor(R.color.main_color));
                             tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                             tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                         }else if (event.getStatus() == 1){
                             iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                             iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                             iv_open.setImageResource(R.drawable.icon_curtain_open_pr);
                             tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                             tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                             tv_open.setTextColor(getResources().getColor(R.color.main_color));
                         }else if (event.getStatus() == 2){
                             iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                             iv_pause.setImageResource(R.drawable.icon_curtain_pause_pr);
                             iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                             tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                             tv_pause.setTextColor(getResources().getColor(R.color.main_color));
                             tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                         }
                     }
                 }
             });
        }
    }

    @OnClick (R.id.ll_close)
    public void ll_close(){
        // onLine reflects deviceBean's online value as read in getCurtainProgress. An offline
        // device gets a toast, and no command is sent.
        if (!onLine){
            showToast(getResources().getString(R.string.device_off_not_cmd));
            return;
        }
        setDeviceStatus(0);
    }
    @OnClick(R.id.ll_pause)
    public void ll_pause(){
        if (!onLine){
            showToast(getResources().getString(R.string.device_off_not_cmd));
            return;
        }
        // Pause is sent as status 2 and open, below, as status 1, matching the codes the display
        // branches use.
        setDeviceStatus(2);
    }
    @OnClick(R.id.ll_open)
    public void ll_open(){
        if (!onLine){
            showToast(getResources().getString(R.string.device_off_not_cmd));
            return;
        }
        setDeviceStatus(1);
    }
    @OnClick(R.id.ll_timer)
    public void ll_timer(){
        if (!onLine){
            showToast(getResources().getString(R.string.device_off_not_add_timer));
            return;
        }
        SettingTimerActivity.startActivity(this,home_id,deviceBean.getType_id(),deviceHelpInfo.getGateway_uname(),deviceHelpInfo);
    }
    @OnClick(R.id.ll_setting)
    public void ll_setting(){
        // Settings open without the online check, so they stay reachable for an offline device.
        FbCurtainSettingActivity.startActivity(this,deviceBean,home_id);
    }


    // Curtain status: 0 close, 1 open, 2 pause
    public void setDeviceStatus(final int status) {
        // With no parsed config, nothing is sent and no feedback is shown.
        if(deviceHelpInfo!=null) {
            // The display is not changed when the command is issued. It is redrawn only in
            // succeed, from the requested status rather than the on value the callback receives.
            // failur shows a network-error toast instead.
            GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, status, new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int on) {
                       // handler is null once onDestroy has run, so a reply that arrives after the
                       // screen is gone touches no views.
                       if (handler == null) return;
                       handler.post(new Runnable() {
                           @Override
                           public void run() {
                               if (status == 0){
                                   iv_close.setImageResource(R.drawable.icon_curtain_close_pr);
                                   iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                                   iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                                   tv_close.setTextColor(getResources().getColor(R.color.main_color));
                                   tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                                   tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                               }else if (status == 1){
                                   iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                                   iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                                   iv_open.setImageResource(R.drawable.icon_curtain_open_pr);
                                   tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                                   tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                                   tv_open.setTextColor(getResources().getColor(R.color.main_color));
                               }else if (status == 2){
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
                public void failur(int on) {
                    if (handler == null) return;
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




    public void getCurtainProgress(){
        // An online value of 0 means offline. Any other value counts as online and enables
        // commands.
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
        GatewayManage.getProgressStatus(deviceHelpInfo, new GatewayManage.OnSucceedBrightnessListener() {
            @Override
            public void succeed(DeviceBrightnessBean bean) {
                // The progress bar is hidden on both success and failure, so the loading state
                // ends whichever way the query completes.
                showProgressBar(false);
                int brightness = bean.getBrightness();
                // Brightness is scaled from 0–255 to a whole percent and truncated. For example,
                // 128 gives 128 / 255 × 100 = 50.19, shown as 50%, and 255 gives 100%.
                int progress = (int) (brightness / 255.0F * 100);
                tv_progress.setText(progress+ "%");
                seekBar.setProgress(progress);
                // onoff uses the same codes as commands and events: 0 close, 1 open, 2 pause.
                // Other values leave the buttons as they were.
                if (bean.getOnoff() == 0){
                    iv_close.setImageResource(R.drawable.icon_curtain_close_pr);
                    iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                    iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                    tv_close.setTextColor(getResources().getColor(R.color.main_color));
                    tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                    tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));
                }else if (bean.getOnoff() == 1){
                    iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                    iv_pause.setImageResource(R.drawable.icon_curtain_pause_un);
                    iv_open.setImageResource(R.drawable.icon_curtain_open_pr);
                    tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                    tv_pause.setTextColor(getResources().getColor(R.color.text_middle_black));
                    tv_open.setTextColor(getResources().getColor(R.color.main_color));
                }else if (bean.getOnoff() == 2){
                    iv_close.setImageResource(R.drawable.icon_curtain_close_un);
                    iv_pause.setImageResource(R.drawable.icon_curtain_pause_pr);
                    iv_open.setImageResource(R.drawable.icon_curtain_open_un);
                    tv_close.setTextColor(getResources().getColor(R.color.text_middle_black));
                    tv_pause.setTextColor(getResources().getColor(R.color.main_color));
                    tv_open.setTextColor(getResources().getColor(R.color.text_middle_black));

                }
            }
            @Override
            public void failur(int on) {
                // On failure only the progress bar is hidden. The text, seek bar and buttons keep
                // whatever they showed before.
                showProgressBar(false);
            }
        });
    }


    /**
     * Passes deviceBean as a Parcelable extra under the key that initView reads back with
     * getParcelableExtra, alongside home_id.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id){
        context.startActivity(new Intent(context, FbCurtainControlActivity.class)
                .putExtra("deviceBean",deviceBean)
                .putExtra("home_id",home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing all pending callbacks and dropping the handler stops queued UI updates from
            // running against a destroyed activity. It also lets the null checks in the gateway
            // callbacks skip later replies.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
