/*
 * Shows a set-top box remote keypad and turns each key release into a named infrared command sent
 * through the gateway singleton. In initView, initDatas runs first: it reads the device bean and
 * home id from the launching intent and parses the device's JSON config, showing an error toast
 * and finishing if either extra is missing or the config does not parse. initViews then makes this
 * activity the touch listener of every key. onTouch dims a key while it is held and, on a release
 * inside its bounds, passes it to onClick. onClick maps the view id to a method name and an
 * optional parameter for control, which reports the outcome with a toast.
 */
package com.talromex.office.device.fb_stb;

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
 * Implements OnTouchListener instead of click listeners, so one handler drives both the
 * pressed-state dimming and the command dispatch; the static startActivity at the end builds the
 * intent whose extras initDatas expects.
 */
public class DeviceKnowSTBActivity extends BaseSwipeActivity implements View.OnTouchListener {


    /**
     * Device being controlled, read from the intent; control reads its product id, so it must be
     * non-null before any key is released.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Home id from the intent; in this class it is only checked for being non-empty and is not
     * used afterwards.
     */
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_device_know_stb;
    }

    @Override
    protected void initView() {
        // Intent data is read before the keys are bound. finish() in initDatas does not return
        // early from here, so initViews still runs on the error path.
        initDatas();
        initViews();

    }

    /**
     * Left empty: all setup for this screen happens in initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Every view registered here needs a matching case in onClick. Without one, the key would
     * still dim when pressed but send nothing.
     */
    private void initViews() {

        ImageButton ButtonPower = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_power);
        ButtonPower.setOnTouchListener(this);
        Button Button1 = (Button) findViewById(R.id.text_fragment_step_know_tv_1);
        Button1.setOnTouchListener(this);
        Button Button2 = (Button) findViewById(R.id.text_fragment_step_know_tv_2);
        Button2.setOnTouchListener(this);
        Button Button3 = (Button) findViewById(R.id.text_fragment_step_know_tv_3);
        Button3.setOnTouchListener(this);
        ImageButton ButtonMute = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_mute);
        ButtonMute.setOnTouchListener(this);
        Button Button4 = (Button) findViewById(R.id.text_fragment_step_know_tv_4);
        Button4.setOnTouchListener(this);
        Button Button5 = (Button) findViewById(R.id.text_fragment_step_know_tv_5);
        Button5.setOnTouchListener(this);
        Button Button6 = (Button) findViewById(R.id.text_fragment_step_know_tv_6);
        Button6.setOnTouchListener(this);
        Button ButtonMenu = (Button) findViewById(R.id.text_fragment_step_know_tv_menu);
        ButtonMenu.setOnTouchListener(this);
        Button Button7 = (Button) findViewById(R.id.text_fragment_step_know_tv_7);
        Button7.setOnTouchListener(this);
        Button Button8 = (Button) findViewById(R.id.text_fragment_step_know_tv_8);
        Button8.setOnTouchListener(this);
        Button Button9 = (Button) findViewById(R.id.text_fragment_step_know_tv_9);
        Button9.setOnTouchListener(this);
        Button ButtonOk = (Button) findViewById(R.id.text_fragment_step_know_tv_ok);
        ButtonOk.setOnTouchListener(this);
        Button Button0 = (Button) findViewById(R.id.text_fragment_step_know_tv_0);
        Button0.setOnTouchListener(this);
        Button ButtonAV = (Button) findViewById(R.id.text_fragment_step_know_tv_av);
        ButtonAV.setOnTouchListener(this);
        Button ButtonSignOut = (Button) findViewById(R.id.text_fragment_step_know_tv_signOut);
        ButtonSignOut.setOnTouchListener(this);
        Button ButtonBack = (Button) findViewById(R.id.text_fragment_step_know_tv_back);
        ButtonBack.setOnTouchListener(this);

        ImageButton ButtonVolAdd = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_vol_add);
        ButtonVolAdd.setOnTouchListener(this);
        ImageButton ButtonChAdd = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_ch_add);
        ButtonChAdd.setOnTouchListener(this);
        ImageButton ButtonVolSub = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_vol_sub);
        ButtonVolSub.setOnTouchListener(this);
        ImageButton ButtonChSub = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_ch_sub);
        ButtonChSub.setOnTouchListener(this);

        // Each arrow key registers both the arrow view and its ll_ container, and onClick maps
        // both ids to the same command, so a touch on either one sends it.
        findViewById(R.id.text_fragment_step_know_tv_up).setOnTouchListener(this);
        findViewById(R.id.ll_text_fragment_step_know_tv_up).setOnTouchListener(this);
        findViewById(R.id.text_fragment_step_know_tv_left).setOnTouchListener(this);
        findViewById(R.id.ll_text_fragment_step_know_tv_left).setOnTouchListener(this);
        findViewById(R.id.text_fragment_step_know_tv_right).setOnTouchListener(this);
        findViewById(R.id.ll_text_fragment_step_know_tv_right).setOnTouchListener(this);
        findViewById(R.id.text_fragment_step_know_tv_down).setOnTouchListener(this);
        findViewById(R.id.ll_text_fragment_step_know_tv_down).setOnTouchListener(this);


        ImageButton ButtonTVRewind = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_rewind);
        ButtonTVRewind.setOnTouchListener(this);
        ImageButton ButtonTVPlay = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_play);
        ButtonTVPlay.setOnTouchListener(this);
        ImageButton ButtonTVfastForward = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_fastForward);
        ButtonTVfastForward.setOnTouchListener(this);
        ImageButton ButtonTVVideotape = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_videotape);
        ButtonTVVideotape.setOnTouchListener(this);
        ImageButton ButtonTVSuspend = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_suspend);
        ButtonTVSuspend.setOnTouchListener(this);
        ImageButton ButtonTVstopIt = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_stopIt);
        ButtonTVstopIt.setOnTouchListener(this);
        ImageButton text_fragment_step_know_tv_open = (ImageButton) findViewById(R.id.text_fragment_step_know_tv_open);
        text_fragment_step_know_tv_open.setOnTouchListener(this);

        Button stb_setting = (Button) findViewById(R.id.text_fragment_step_know_stb_setting);
        stb_setting.setOnTouchListener(this);

        Button stb_live = (Button) findViewById(R.id.text_fragment_step_know_stb_live);
        stb_live.setOnTouchListener(this);

        Button stb_bunch = (Button) findViewById(R.id.text_fragment_step_know_stb_bunch);
        stb_bunch.setOnTouchListener(this);

    }

    private String infraredversion = "e20701040000";
    /**
     * Result of parsing the bean's device config JSON; a null result is treated as a bad config
     * and closes the screen.
     */
    private InfraredDeviceInfo deviceHelpInfo;
    /**
     * Infrared device object taken from the parsed config once parsing succeeds.
     */
    private InfraredDeviceInfo.InfraresDevice airdevice;

    private void initDatas() {
        // Reads the same key that startActivity writes; an intent without it leaves deviceBean
        // null and takes the error branch below.
        deviceBean = (DeviceBaseBean.DevicesBean) getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // Both extras are required: a null bean, or a home id that is null or empty, leads to the
        // error toast and finish.
        if (deviceBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceconfig = deviceBean.getDeviceConfig();
            Logutil.e("taylor =========deviceconfig=====" + deviceconfig);
            deviceHelpInfo = JsonUtil.json2pojo(deviceconfig, InfraredDeviceInfo.class);
            // json2pojo returning null means the config could not be parsed into
            // InfraredDeviceInfo, so the screen cannot issue commands and closes.
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                // finish() only asks for the activity to close; execution continues and returns to
                // initView normally.
                finish();
            } else {
                airdevice = deviceHelpInfo.getInfraresDevice();
            }
        } else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }
    }


    /**
     * Returns true for every action, so the view keeps getting the rest of the gesture up to
     * ACTION_UP and its own click handling never runs; commands go out only through the onClick
     * call below.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // An alpha of 100 out of 255 dims the key's background while it is held. Every
                // registered view must have a background drawable for this call to work.
                v.getBackground().setAlpha(100);  // 半透明
                break;
            }
            // Opacity goes back to 255 on both release and cancel, so a key never stays dimmed
            // when the gesture ends either way. Only a release over the key sends the command.
            case MotionEvent.ACTION_UP:
                // The bounds check uses view-local coordinates. For a key 120 pixels wide, a
                // release at x = 130 fails it, so dragging off a key before lifting sends nothing.
                if (event.getX() >= 0 && event.getX() < v.getWidth()
                        && event.getY() >= 0 && event.getY() < v.getHeight()) {
                    onClick(v);
                }
            case MotionEvent.ACTION_CANCEL:
                v.getBackground().setAlpha(255);  // 不透明
                break;
        }

        return true;
    }

    /**
     * Maps the touched view's id to a gateway method name plus a parameter string. The parameter
     * is empty except for the digit keys, which pass their digit.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.text_fragment_step_know_tv_open:
                control("on", "");
                break;
            case R.id.text_fragment_step_know_tv_menu:
                control("menu", "");
                break;
            case R.id.text_fragment_step_know_tv_mute:
                control("mute", "");
                break;
            // The power key sends off, while the open key sends on, so switching on and off are
            // separate keys.
            case R.id.text_fragment_step_know_tv_power:
                control("off", "");
                break;
            case R.id.text_fragment_step_know_tv_vol_add:
                control("upVolume", "");
                break;
            // The container id and the arrow's own id share one case, so both produce the same up
            // command.
            case R.id.ll_text_fragment_step_know_tv_up:
            case R.id.text_fragment_step_know_tv_up:
                control("up", "");
                break;
            case R.id.text_fragment_step_know_tv_ch_add:
                control("upChannel", "");
                break;
            case R.id.ll_text_fragment_step_know_tv_left:
            case R.id.text_fragment_step_know_tv_left:
                control("left", "");

                break;
            case R.id.text_fragment_step_know_tv_ok:
                control("confirm", "");
                break;
            case R.id.ll_text_fragment_step_know_tv_right:
            case R.id.text_fragment_step_know_tv_right:
                control("right", "");

                break;
            case R.id.text_fragment_step_know_tv_vol_sub:
                control("downVolume", "");
                break;
            case R.id.ll_text_fragment_step_know_tv_down:
            case R.id.text_fragment_step_know_tv_down:
                control("down", "");

                break;
            case R.id.text_fragment_step_know_tv_ch_sub:
                control("downChannel", "");
                break;
            // Digit keys all use the method channel and pass the digit as text; for example, key 7
            // sends method channel with params 7.
            case R.id.text_fragment_step_know_tv_1:
                control("channel", "1");
                break;
            case R.id.text_fragment_step_know_tv_2:
                control("channel", "2");

                break;
            case R.id.text_fragment_step_know_tv_3:
                control("channel", "3");

                break;
            case R.id.text_fragment_step_know_tv_4:
                control("channel", "4");

                break;
            case R.id.text_fragment_step_know_tv_5:
                control("channel", "5");

                break;
            case R.id.text_fragment_step_know_tv_6:
                control("channel", "6");

                break;
            case R.id.text_fragment_step_know_tv_7:
                control("channel", "7");

                break;
            case R.id.text_fragment_step_know_tv_8:
                control("channel", "8");

                break;
            case R.id.text_fragment_step_know_tv_9:
                control("channel", "9");

                break;

            case R.id.text_fragment_step_know_tv_signOut:
                control("out", "");
                break;

            case R.id.text_fragment_step_know_tv_0:
                control("channel", "0");

                break;

            // The back key sends clear, not a back command, and it does not close this screen.
            case R.id.text_fragment_step_know_tv_back:
                control("clear", "");

                break;
            case R.id.text_fragment_step_know_tv_av:
                control("av", "");

                break;
            case R.id.text_fragment_step_know_tv_rewind:
                control("retreat", "");

                break;
            case R.id.text_fragment_step_know_tv_play:
                control("play", "");

                break;
            case R.id.text_fragment_step_know_tv_fastForward:
                control("videotape", "");
                break;
            case R.id.text_fragment_step_know_tv_videotape:
                control("suspend", "");
                break;
            case R.id.text_fragment_step_know_tv_suspend:
                control("forward", "");
                break;
            case R.id.text_fragment_step_know_tv_stopIt:
                control("stop", "");

                break;
            // The three STB-only keys (setting, live, bunch) each send a method without
            // parameters, in the same way as the shared TV keys.
            case R.id.text_fragment_step_know_stb_setting:
                control("setting", "");
                break;
            case R.id.text_fragment_step_know_stb_live:
                control("live", "");
                break;
            case R.id.text_fragment_step_know_stb_bunch:
                control("bunch", "");
                break;
        }
    }


    /**
     * Converts the product id to a string by concatenating it with an empty string and passes it,
     * the method and params to the gateway. Both callbacks ignore mWhat and show the same fixed
     * toast whatever the command.
     */
    private void control(String method, String params) {
        GatewayManage.getInstance().sendControlInfrared(deviceBean.getProduct_id() + "", method, params, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int mWhat) {
                showToast("执行成功");
            }

            @Override
            public void failur(int mWhat) {
                showToast("执行失败");
            }
        });
    }

    /**
     * Launch helper for this screen. It stores the extras under the keys initDatas reads, so a
     * null bean or an empty home_id makes the new screen show its error toast and close.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean mDevices, String home_id) {
        context.startActivity(new Intent(context, DeviceKnowSTBActivity.class)
                .putExtra("deviceBean", mDevices)
                .putExtra("home_id", home_id));
    }
}
