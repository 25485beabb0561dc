/*
 * Shows a remote-control screen for one infrared projector and sends each key press through the
 * gateway as a named action. The static startActivity puts the device bean and home id into the
 * intent. initView first reads those extras and parses the device's JSON config, then wires every
 * key to this activity's touch handler. If the bean is missing, the home id is empty or the config
 * fails to parse, the screen shows an error toast and finishes. onTouch dims a key while it is
 * pressed and, on a release inside the key, calls onClick, which maps the view id to an action and
 * passes it to control for sending.
 */
package com.talromex.office.device.fb_projector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.device.gateway.GatewayManage;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

/**
 * Implements only a touch listener, so a single handler gives both the pressed-state feedback and
 * the command dispatch; keys have no click listeners of their own.
 */
public class DeviceKnowPorjectorActivity extends BaseSwipeActivity implements View.OnTouchListener {
    /**
     * Parsed from the device bean's config JSON in initDatas; it stays null if the extras were
     * invalid.
     */
    private InfraredDeviceInfo deviceHelpInfo;
    private InfraredDeviceInfo.InfraresDevice airdevice;//这个是遥控器协议
    /**
     * Read from the intent and only checked to be non-empty before the screen is allowed to stay
     * open.
     */
    private String home_id;
    // 获取红外设备的协议版本
    private String infraredversion="e20701040000";
    /**
     * Supplies the product id sent with every command, so control depends on initDatas having set
     * it.
     */
    private DeviceBaseBean.DevicesBean deviceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_device_know_projector;
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    /**
     * Left empty; all setup for this screen happens in initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Registers this activity as the touch listener of every key. A key only sends a command if
     * its id also has a case in onClick; adding a button needs both steps.
     */
    private void initViews() {
      ImageButton ButtonPower=  findViewById(R.id.text_fragment_step_know_tv_power);
        ButtonPower.setOnTouchListener(this);
        Button Button1=findViewById(R.id.text_fragment_step_know_tv_1);
        Button1.setOnTouchListener(this);
        Button Button2=findViewById(R.id.text_fragment_step_know_tv_2);
        Button2.setOnTouchListener(this);
        Button Button3=findViewById(R.id.text_fragment_step_know_tv_3);
        Button3.setOnTouchListener(this);
        ImageButton ButtonMute=findViewById(R.id.text_fragment_step_know_tv_mute);
        ButtonMute.setOnTouchListener(this);
        Button Button4=findViewById(R.id.text_fragment_step_know_tv_4);
        Button4.setOnTouchListener(this);
        Button Button5=findViewById(R.id.text_fragment_step_know_tv_5);
        Button5.setOnTouchListener(this);
        Button Button6=findViewById(R.id.text_fragment_step_know_tv_6);
        Button6.setOnTouchListener(this);
        Button ButtonMenu=findViewById(R.id.text_fragment_step_know_tv_menu);
        ButtonMenu.setOnTouchListener(this);

        Button Button7=findViewById(R.id.text_fragment_step_know_tv_7);
        Button7.setOnTouchListener(this);
        Button Button8=findViewById(R.id.text_fragment_step_know_tv_8);
        Button8.setOnTouchListener(this);
        Button Button9=findViewById(R.id.text_fragment_step_know_tv_9);
        Button9.setOnTouchListener(this);
        Button ButtonOk=findViewById(R.id.text_fragment_step_know_tv_ok);
        ButtonOk.setOnTouchListener(this);


        Button Button0=findViewById(R.id.text_fragment_step_know_tv_0);
        Button0.setOnTouchListener(this);
       ImageButton ButtonAV = findViewById(R.id.text_fragment_step_know_tv_open);
        ButtonAV.setOnTouchListener(this);
        Button ButtonSignOut=findViewById(R.id.text_fragment_step_know_tv_signOut);
        ButtonSignOut.setOnTouchListener(this);
       Button ButtonBack = findViewById(R.id.text_fragment_step_know_tv_back);
        ButtonBack.setOnTouchListener(this);

    ImageButton ButtonVolAdd=findViewById(R.id.text_fragment_step_know_tv_vol_add);
        ButtonVolAdd.setOnTouchListener(this);
       ImageButton ButtonChAdd= findViewById(R.id.text_fragment_step_know_tv_ch_add);
        ButtonChAdd.setOnTouchListener(this);
      ImageButton  ButtonVolSub= findViewById(R.id.text_fragment_step_know_tv_vol_sub);
        ButtonVolSub.setOnTouchListener(this);
        ImageButton ButtonChSub= findViewById(R.id.text_fragment_step_know_tv_ch_sub);
        ButtonChSub.setOnTouchListener(this);

        // Each arrow key registers both its inner view and the surrounding ll_ container, so a
        // touch on either one reaches onClick, where both ids map to the same action.
        findViewById(R.id.text_fragment_step_know_tv_up).setOnTouchListener(this);
        findViewById(R.id.ll_text_fragment_step_know_tv_up).setOnTouchListener(this);

        findViewById(R.id.text_fragment_step_know_tv_left).setOnTouchListener(this);
        findViewById(R.id.ll_text_fragment_step_know_tv_left).setOnTouchListener(this);

        findViewById(R.id.text_fragment_step_know_tv_right).setOnTouchListener(this);
        findViewById(R.id.ll_text_fragment_step_know_tv_right).setOnTouchListener(this);

        findViewById(R.id.text_fragment_step_know_tv_down).setOnTouchListener(this);
        findViewById(R.id.ll_text_fragment_step_know_tv_down).setOnTouchListener(this);

        Button projector_enter = findViewById(R.id.text_fragment_step_know_projector_enter);
        projector_enter.setOnTouchListener(this);

        Button page_jia = findViewById(R.id.text_fragment_step_know_projector_page_jia);
        page_jia.setOnTouchListener(this);

        Button page_jian = findViewById(R.id.text_fragment_step_know_projector_page_jian);
        page_jian.setOnTouchListener(this);

        Button projector_jieneng = findViewById(R.id.text_fragment_step_know_projector_jieneng);
        projector_jieneng.setOnTouchListener(this);

        Button projector_m_l = findViewById(R.id.text_fragment_step_know_projector_m_l);
        projector_m_l.setOnTouchListener(this);

        Button projector_m_r = findViewById(R.id.text_fragment_step_know_projector_m_r);
        projector_m_r.setOnTouchListener(this);

        Button projector_dongjie = findViewById(R.id.text_fragment_step_know_projector_dongjie);
        projector_dongjie.setOnTouchListener(this);

        Button tixing_xiujian = findViewById(R.id.text_fragment_step_know_projector_tixing_xiujian);
        tixing_xiujian.setOnTouchListener(this);

        Button projector_tuxiang = findViewById(R.id.text_fragment_step_know_projector_tuxiang);
        projector_tuxiang.setOnTouchListener(this);

        Button projector_id_set = findViewById(R.id.text_fragment_step_know_projector_id_set);
        projector_id_set.setOnTouchListener(this);

        Button projector_auto_adj = findViewById(R.id.text_fragment_step_know_projector_auto_adj);
        projector_auto_adj.setOnTouchListener(this);

        Button ju_bian_xiao = findViewById(R.id.text_fragment_step_know_projector_ju_bian_xiao);
        ju_bian_xiao.setOnTouchListener(this);

        Button projector_w_h = findViewById(R.id.text_fragment_step_know_projector_w_h);
        projector_w_h.setOnTouchListener(this);

        Button projector_help = findViewById(R.id.text_fragment_step_know_projector_help);
        projector_help.setOnTouchListener(this);



    }

    /**
     * Takes its input from the extras that startActivity writes, under the same "deviceBean" and
     * "home_id" keys; renaming a key in one place breaks the other.
     */
    private void initDatas() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean==null||TextUtils.isEmpty(home_id)){

            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }else {
            String deviceConfig = deviceBean.getDeviceConfig();
            Logutil.e("debug =========deviceconfig====="+deviceConfig);
            // A null result from the JSON conversion counts as a bad config and closes the screen,
            // the same way missing extras do.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig,InfraredDeviceInfo.class);
            if (deviceHelpInfo==null){
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();

            }else {
                airdevice = deviceHelpInfo.getInfraresDevice();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any other action, such as ACTION_MOVE, falls through without changing anything, so a key
        // stays dimmed while the finger moves until the gesture is released or cancelled.
        switch (motionEvent.getAction()) {
            case  MotionEvent.ACTION_DOWN:  //按下
                // Background alpha runs from 0 to 255, so 100 shows the pressed key at roughly 39
                // percent opacity.
                view.getBackground().setAlpha(100);
                break;
            case MotionEvent.ACTION_UP:  //松开
                // The command is sent only when the touch is released over the key, before the
                // background is restored to full opacity.
                if (motionEvent.getX() >= 0 && motionEvent.getX() < view.getWidth()
                        && motionEvent.getY() >= 0 && motionEvent.getY() < view.getHeight()) {
                    onClick(view);
                }
                view.getBackground().setAlpha(255);
                break;
            // A cancelled gesture, such as a touch taken over by the swipe-back gesture, only
            // restores the key and sends nothing.
            case MotionEvent.ACTION_CANCEL://离开
                view.getBackground().setAlpha(255);
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this handler and stops the view's own click handling, which is why onClick is
        // called by hand.
        return true;
    }

    /**
     * Turns a view id into an action name and a parameter for control. The digit keys send
     * "channel" with the digit as a string, for example key 7 sends ("channel", "7"); every other
     * key sends an empty parameter. Power sends "off" and the open key sends "on", so the two are
     * separate commands and not a toggle.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_fragment_step_know_tv_open:
                control("on", "");
                break;

            case R.id.text_fragment_step_know_tv_menu:
                control("menu", "");
                break;
            case R.id.text_fragment_step_know_tv_mute:
                control("mute", "");
                break;
            case R.id.text_fragment_step_know_tv_power:
                control("off", "");
                break;
            case R.id.text_fragment_step_know_tv_vol_add:
                control("upVolume","");
                break;
            // Arrow keys list two ids per case, the inner view and its ll_ container, so both send
            // one identical command.
            case R.id.text_fragment_step_know_tv_up:
            case R.id.ll_text_fragment_step_know_tv_up:
                control("up","");
                break;
            case R.id.text_fragment_step_know_tv_ch_add:
                control("enlarge","");
                break;
            case R.id.text_fragment_step_know_tv_left:
            case R.id.ll_text_fragment_step_know_tv_left:
                control("left","");
                break;
            case R.id.text_fragment_step_know_tv_ok:
                control("OK","");
                break;
            case R.id.ll_text_fragment_step_know_tv_right:
            case R.id.text_fragment_step_know_tv_right:
                control("right","");
                break;
            case R.id.text_fragment_step_know_tv_vol_sub:
                control("downVolume","");
                break;
            case R.id.text_fragment_step_know_tv_down:
            case R.id.ll_text_fragment_step_know_tv_down:
                control("down","");
                break;
            case R.id.text_fragment_step_know_tv_ch_sub:
                control("narrow","");
                break;
            case R.id.text_fragment_step_know_tv_1:
                control("channel","1");
                break;
            case R.id.text_fragment_step_know_tv_2:
                control("channel","2");
                break;
            case R.id.text_fragment_step_know_tv_3:
                control("channel","3");
                break;
            case R.id.text_fragment_step_know_tv_4:
                control("channel","4");
                break;
            case R.id.text_fragment_step_know_tv_5:
                control("channel","5");
                break;
            case R.id.text_fragment_step_know_tv_6:
                control("channel","6");
                break;

            case R.id.text_fragment_step_know_tv_7:
                control("channel","7");
                break;
            case R.id.text_fragment_step_know_tv_8:
                control("channel","8");
                break;
            case R.id.text_fragment_step_know_tv_9:
                control("channel","9");
                break;

                case R.id.text_fragment_step_know_tv_signOut:
                control("out","");
                break;

            case R.id.text_fragment_step_know_tv_0:
                control("channel","0");
                break;
            case R.id.text_fragment_step_know_tv_back:
                control("back","");
                break;

            case R.id.text_fragment_step_know_projector_enter:
                control("enter","");
                break;

            case R.id.text_fragment_step_know_projector_page_jia:
                control("downPage","");
                break;

            case R.id.text_fragment_step_know_projector_page_jian:
                control("upPage","");
                break;

            case R.id.text_fragment_step_know_projector_jieneng:
                control("energy_conservation","");
                break;

            case R.id.text_fragment_step_know_projector_m_l:
                control("mouseLeft","");
                break;

            case R.id.text_fragment_step_know_projector_m_r:
                control("mouseRight","");
                break;

            case R.id.text_fragment_step_know_projector_dongjie:
                control("frozen","");
                break;

            case R.id.text_fragment_step_know_projector_tixing_xiujian:
                control("keystone_correction","");
                break;

            case R.id.text_fragment_step_know_projector_tuxiang:
                control("image","");
                break;

            case R.id.text_fragment_step_know_projector_id_set:
                control("id_set","");
                break;

            case R.id.text_fragment_step_know_projector_auto_adj:
                control("automatic_adjustment","");
                break;

            case R.id.text_fragment_step_know_projector_ju_bian_xiao:
                control("focusing","");
                break;

            case R.id.text_fragment_step_know_projector_w_h:
                control("display_width_height","");
                break;

            case R.id.text_fragment_step_know_projector_help:
                control("help","");
                break;


            // Ids with no case here, including any view given this listener by mistake, send
            // nothing.
            default:

        }
    }

    /**
     * Sends one gateway request per call with no queuing or debouncing, so quick repeated presses
     * send repeated commands. The product id is turned into a string by concatenation, so 42
     * becomes "42".
     */
    private void control(String action,String parame) {
        GatewayManage.getInstance().sendControlInfrared("" + deviceBean.getProduct_id(), action, parame, new GatewayManage.OnSucceedListener() {


            @Override
            public void succeed(int state) {
                showToast("执行成功");
            }

            @Override
            public void failur(int state) {
                showToast("执行失败");
            }


        });
    }



    /**
     * Entry point for opening this screen. The bean and home id written here are the only input
     * initDatas accepts, and a null bean or empty home id makes the new screen close at once with
     * an error toast.
     */
    public static void startActivity(Context mContext, DeviceBaseBean.DevicesBean devicesBean, String home_id) {
        mContext.startActivity(new Intent(mContext, DeviceKnowPorjectorActivity.class).
                putExtra("deviceBean",devicesBean).
                putExtra("home_id",home_id));
    }

}
