/*
 * Shows a TV remote keypad for one infrared device and sends each pressed key through the gateway
 * as a named command. The launch data, a device bean and a home id, arrives in the intent extras
 * that startActivity sets. initDatas reads them and parses the device's JSON config, closing the
 * screen when any of these is missing or null. initViews then makes this activity the touch
 * listener of every key, so onTouch dims a key while it is pressed and passes it to onClick when
 * the finger lifts inside it. onClick maps the view id to a command name and value, and control
 * sends them with the device's product id, toasting the gateway's success or failure.
 */
package com.talromex.office.device.fb_tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.OnClick;

import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.device.gateway.GatewayManage;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

/**
 * Implements OnTouchListener instead of using click listeners because onTouch both drives the
 * pressed look and decides when a command fires.
 */
public class DeviceKnowTVActivity extends BaseSwipeActivity implements View.OnTouchListener {
    /**
     * 获得设备的信息
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * 家庭id
     */
    private String home_id;
    /**
     * 获得红外设备的信息
     */
    private InfraredDeviceInfo deviceHelpInfo;
    /**
     * Infrared sub-record read from the parsed config at the end of initDatas; it stays null when
     * initDatas stops early.
     */
    private InfraredDeviceInfo.InfraresDevice airdevice;
    /**
     * 电视版本说明
     */
    private String infraredversion = "e20701040000";
    @Override
    protected int getLayoutId() {
        // Layout that holds every key looked up in initViews; each of those ids must exist in it,
        // because the findViewById results are used without null checks.
        return R.layout.activity_infrared_device_know_tv;
    }

    @Override
    protected void initView() {
        // Data is loaded before the keys are wired. finish() inside initDatas only requests the
        // close, so initViews still runs after a failed load.
        initDatas();
        initViews();
    }

    /**
     * Left empty; all setup runs from initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Every key gets the same listener, this activity, and only its view id decides the command
     * later in onClick, so a new key needs both a line here and a case there.
     */
    private void initViews() {
        // Each cast must match the widget type in the layout, or a ClassCastException is thrown
        // when the screen opens.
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


        // Each arrow has a container view and an inner view, both wired and both mapped to the
        // same command in onClick. A press that lands on the inner view is consumed there, because
        // onTouch returns true, so the container does not send it a second time.
        View ButtonTVUp = findViewById(R.id.ll_fragment_step_know_tv_up);
        ButtonTVUp.setOnTouchListener(this);
        View ButtonTVLeft = findViewById(R.id.ll_text_fragment_step_know_tv_left);
        ButtonTVLeft.setOnTouchListener(this);
        View ButtonTVRight = findViewById(R.id.ll_text_fragment_step_know_tv_right);
        ButtonTVRight.setOnTouchListener(this);
        View ButtonTVDown = findViewById(R.id.ll_text_fragment_step_know_tv_down);
        ButtonTVDown.setOnTouchListener(this);


        View ButtonTVUp2 = findViewById(R.id.text_fragment_step_know_tv_up);
        ButtonTVUp2.setOnTouchListener(this);
        View ButtonTVLeft2 = findViewById(R.id.text_fragment_step_know_tv_left);
        ButtonTVLeft2.setOnTouchListener(this);
        View ButtonTVRight2 = findViewById(R.id.text_fragment_step_know_tv_right);
        ButtonTVRight2.setOnTouchListener(this);
        View ButtonTVDown2 = findViewById(R.id.text_fragment_step_know_tv_down);
        ButtonTVDown2.setOnTouchListener(this);

        //下面其他按钮
        Button ButtonTVA = (Button) findViewById(R.id.text_fragment_step_know_tv_a);
        ButtonTVA.setOnTouchListener(this);
        Button ButtonTVB = (Button) findViewById(R.id.text_fragment_step_know_tv_b);
        ButtonTVB.setOnTouchListener(this);
        Button ButtonTVC = (Button) findViewById(R.id.text_fragment_step_know_tv_c);
        ButtonTVC.setOnTouchListener(this);
        Button ButtonTVD = (Button) findViewById(R.id.text_fragment_step_know_tv_d);
        ButtonTVD.setOnTouchListener(this);

        // The command each media key sends is set by its case in onClick, not by the name of the
        // view.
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

        // These eight keys send the commands base1 to base8 in onClick.
        Button ButtonTVBase1 = (Button) findViewById(R.id.text_fragment_step_know_tv_base1);
        ButtonTVBase1.setOnTouchListener(this);
        Button ButtonTVBase2 = (Button) findViewById(R.id.text_fragment_step_know_tv_base2);
        ButtonTVBase2.setOnTouchListener(this);
        Button ButtonTVBase3 = (Button) findViewById(R.id.text_fragment_step_know_tv_base3);
        ButtonTVBase3.setOnTouchListener(this);
        Button ButtonTVBase4 = (Button) findViewById(R.id.text_fragment_step_know_tv_base4);
        ButtonTVBase4.setOnTouchListener(this);
        Button ButtonTVBase5 = (Button) findViewById(R.id.text_fragment_step_know_tv_base5);
        ButtonTVBase5.setOnTouchListener(this);
        Button ButtonTVBase6 = (Button) findViewById(R.id.text_fragment_step_know_tv_base6);
        ButtonTVBase6.setOnTouchListener(this);
        Button ButtonTVBase7 = (Button) findViewById(R.id.text_fragment_step_know_tv_base7);
        ButtonTVBase7.setOnTouchListener(this);
        Button ButtonTVBase8 = (Button) findViewById(R.id.text_fragment_step_know_tv_base8);
        ButtonTVBase8.setOnTouchListener(this);
    }

    /**
     * 数据初始化
     */
    private void initDatas() {
        // These keys must match the ones put by startActivity; deviceBean has to be passed as a
        // Parcelable extra.
        deviceBean =  getIntent().getParcelableExtra("deviceBean");
        home_id=getIntent().getStringExtra("home_id");
        // TextUtils.isEmpty treats both null and "" as missing. home_id is only checked here and
        // is not read again in this class.
        if(deviceBean==null||TextUtils.isEmpty(home_id)){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        /**
         * 获得红外设备的信息
         */
        String  deviceconfig  =  deviceBean.getDeviceConfig();
        Logutil.e("huang =========deviceconfig====="+deviceconfig);
        // A null result from parsing the config closes the screen the same way as missing extras.
        deviceHelpInfo =  JsonUtil.json2pojo(deviceconfig,InfraredDeviceInfo.class);
        if(deviceHelpInfo==null){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        airdevice = deviceHelpInfo.getInfraresDevice();
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction() is not masked, so the pointer-down and pointer-up actions of a second finger
        // do not equal any case and fall to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // An alpha of 100 out of 255 dims the key's background to show that it is pressed.
                v.getBackground().setAlpha(100);//设置完透明度按键才会有变化
                break;
            // ACTION_UP sends the command only when released over the key; ACTION_CANCEL sends
            // nothing. Both then restore full opacity.
            case MotionEvent.ACTION_UP:
                // The release point is in the view's own coordinates, so inside means 0 <= x <
                // width and 0 <= y < height; on a key 120 pixels wide, a finger slid off to x =
                // 130 sends nothing.
                if (event.getX() >= 0 && event.getX() < v.getWidth()
                        && event.getY() >= 0 && event.getY() < v.getHeight()) {
                    onClick(v);
                }
            case MotionEvent.ACTION_CANCEL:
                v.getBackground().setAlpha(255);//255是透明度最大值，0是完全透明
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so the view also gets the later UP or CANCEL.
        // It also means regular click listeners on these keys never fire, which is why onClick is
        // called directly.
        return true;
    }

    /**
     * ViewInjector binds this to rl_back through a debounced click listener, not through onTouch,
     * so the back control is never dimmed.
     */
    @OnClick(R.id.rl_back)
    public  void rl_back(){
        finish();
    }

    /**
     * Called only from onTouch, not registered as a click listener. An id with no case falls
     * through the switch and sends nothing.
     */
    public void onClick(View v) {
        switch (v.getId()){
            // Each case ends with break, except the paired arrow ids, which share one body, so the
            // order of the cases does not change the result.
            case R.id.text_fragment_step_know_tv_menu://menu  菜单
                control("menu","");
                break;
            case R.id.text_fragment_step_know_tv_mute://mute  静音
                control("mute","");
                break;
            case R.id.text_fragment_step_know_tv_power://on    开关
                control("on","");
                break;
            // Volume keys send a step value of "1"; other keys without a digit send an empty
            // value.
            case R.id.text_fragment_step_know_tv_vol_add://upVolume  声音大
                control("upVolume","1");
                break;
            case R.id.text_fragment_step_know_tv_up://up  上
            case R.id.ll_fragment_step_know_tv_up:
                control("up","");
                break;
            case R.id.text_fragment_step_know_tv_ch_add://upChannel   频道+下一曲
                control("upChannel","");
                break;
            case R.id.text_fragment_step_know_tv_left://left
            case R.id.ll_text_fragment_step_know_tv_left:
                control("left","");
                break;
            case R.id.text_fragment_step_know_tv_ok://confirm 确定
                control("confirm","");
                break;
            case R.id.text_fragment_step_know_tv_right:
            case R.id.ll_text_fragment_step_know_tv_right:
                control("right","");
                break;
            case R.id.text_fragment_step_know_tv_vol_sub://downVolume  声音小
                control("downVolume","1");
                break;
            case R.id.text_fragment_step_know_tv_down://down   下
            case R.id.ll_text_fragment_step_know_tv_down:
                control("down","");
                break;
            case R.id.text_fragment_step_know_tv_ch_sub://downChannel   频道- 上一曲
                control("downChannel","");
                break;
            // Digit keys send the command "channel" with the digit as its value, so key 7 sends
            // ("channel", "7").
            case R.id.text_fragment_step_know_tv_1://channel  1
                control("channel","1");
                break;
            case R.id.text_fragment_step_know_tv_2://channel  2
                control("channel","2");
                break;
            case R.id.text_fragment_step_know_tv_3://channel  3
                control("channel","3");
                break;
            case R.id.text_fragment_step_know_tv_4://channel  4
                control("channel","4");
                break;
            case R.id.text_fragment_step_know_tv_5://channel  5
                control("channel","5");
                break;
            case R.id.text_fragment_step_know_tv_6://channel  6
                control("channel","6");
                break;
            case R.id.text_fragment_step_know_tv_7://channel  7
                control("channel","7");
                break;
            case R.id.text_fragment_step_know_tv_8://channel  8
                control("channel","8");
                break;
            case R.id.text_fragment_step_know_tv_9://channel   9
                control("channel","9");
                break;
            case R.id.text_fragment_step_know_tv_signOut://out   信号源
                control("out","");
                break;
            case R.id.text_fragment_step_know_tv_0://channel  0
                control("channel","0");
                break;
            case R.id.text_fragment_step_know_tv_back://back  返回
                control("back","");
                break;
            case R.id.text_fragment_step_know_tv_av://av
                control("av","");
                break;
            case R.id.text_fragment_step_know_tv_rewind://retreat  倒退
                control("retreat","");
                break;
            case R.id.text_fragment_step_know_tv_play://play  播放/暂停
                control("play","");
                break;
            case R.id.text_fragment_step_know_tv_fastForward://videotape    快进
                control("videotape","");
                break;
            case R.id.text_fragment_step_know_tv_videotape://suspend  录像
                control("suspend","");
                break;
            case R.id.text_fragment_step_know_tv_suspend://forward  暂停
                control("forward","");
                break;
            case R.id.text_fragment_step_know_tv_stopIt://stop   停止
                control("stop","");
                break;
            case R.id.text_fragment_step_know_tv_a:
                control("a","");
                break;
            case R.id.text_fragment_step_know_tv_b:
                control("b","");
                break;
            case R.id.text_fragment_step_know_tv_c:
                control("c","");
                break;
            case R.id.text_fragment_step_know_tv_d:
                control("d","");
                break;
            case R.id.text_fragment_step_know_tv_base1:
                control("base1","");
                break;
            case R.id.text_fragment_step_know_tv_base2:
                control("base2","");
                break;
            case R.id.text_fragment_step_know_tv_base3:
                control("base3","");
                break;
            case R.id.text_fragment_step_know_tv_base4:
                control("base4","");
                break;
            case R.id.text_fragment_step_know_tv_base5:
                control("base5","");
                break;
            case R.id.text_fragment_step_know_tv_base6:
                control("base6","");
                break;
            case R.id.text_fragment_step_know_tv_base7:
                control("base7","");
                break;
            case R.id.text_fragment_step_know_tv_base8:
                control("base8","");
                break;
        }
    }

    /**
     * Sends one command for this device; the product id is turned into a string by concatenation,
     * and the gateway reports back through the listener.
     */
    private void control(String control, String value) {
        // Each press makes its own request with no queue or throttle here, so fast presses send
        // several commands in turn.
        GatewayManage.getInstance().sendControlInfrared(""+deviceBean.getProduct_id(), control, value, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int msgType) {
                // A toast is shown for every press that the gateway reports as done.
                showToast("执行成功");
            }

            @Override
            public void failur(int msgType) {
                // A failed press is not retried; the user has to press the key again.
                showToast("执行失败");
            }
        });

    }

    /**
     * Starts this screen with the two extras that initDatas reads. A null devicesBean or an empty
     * home_id makes the screen close right after it opens.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean devicesBean, String home_id) {
        context.startActivity(new Intent(context, DeviceKnowTVActivity.class).putExtra("deviceBean",devicesBean).putExtra("home_id",home_id));
    }
}
