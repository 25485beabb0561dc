/*
 * This screen sends the chosen Wi-Fi SSID, password and user id to a nearby device as sound, then
 * waits for the device to report back. initView reads the intent extras, builds a VoicePlayer on
 * 26 fixed frequencies and encodes two payloads. It then starts a SoundThread that plays the Wi-Fi
 * payload and then the user payload. Player callbacks switch the layout between the sending and
 * finished states. When MNBindDevProcessor calls OnRequestToBindDevice, the reported JSON decides
 * one of three outcomes: open BindingMNCameraAddressActivity, show an already-bound dialog, or
 * query the device model first. onDestroy stops the player, clears the handler and unregisters.
 */
package com.talromex.office.cameraMN.c_wifi;

import RENVERA.MNBindDevProcessor;
import RENVERA.inface.IMNBindDeviceFace;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talromex.office.R;
import com.talromex.office.cameraMN.c_4g.BindingMNCameraAddressActivity;
import com.talromex.office.cameraMN.encode.DataEncoder;
import com.talromex.office.cameraMN.view.CustomDialog;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.DialogUtil;
import com.restful.ServerApi;
import com.restful.bean.BaseBean;
import com.restful.bean.BindDevBeean;
import com.restful.bean.DevIsOnlineBean;
import com.restful.bean.DevModelBean;
import com.restful.presenter.AddDevHelper;
import com.restful.presenter.DevModelHelper;
import com.restful.presenter.vinterface.AddDevView;
import com.restful.presenter.vinterface.DevDodelView;
import com.restful.presenter.vinterface.DevIsOnlineView;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class BindDevSendSoundWifiActivity extends BaseActivity implements AddDevView, DevIsOnlineView, IMNBindDeviceFace, DevDodelView {

    @InjectView(R.id.next_ok)
    Button nextOk;
    @InjectView(R.id.iv_volume)
    ImageView ivVolume;
    @InjectView(R.id.send_before)
    LinearLayout sendBefore;
    @InjectView(R.id.sending)
    TextView sending;
    @InjectView(R.id.send_end)
    LinearLayout sendEnd;
    @InjectView(R.id.iv_volume_gif)
    ImageView ivVolumeGif;
    @InjectView(R.id.iv_whait)
    ImageView ivWhait;
    @InjectView(R.id.id_wiat)
    LinearLayout llWiat;
    /**
     * These are all filled from intent extras in initView. Extras the caller never set stay null.
     */
    private String ssid, img, home_id, type_name, home_name, password, type_id;
    public VoicePlayer player;
    /**
     * Filled by initVoicePlayer with the 26 tone frequencies handed to the player.
     */
    private int[] CODE_FREQUENCY = new int[26];
    private AudioManager audio;
    private String wifiPayload, userPayload;
    /**
     * Guards startSend so only one send runs at a time. SoundThread sets it back to true only
     * after both play calls return normally.
     */
    boolean isEnd = true;
    private SoundThread soundThread;
    /**
     * False until the SoundThread has been started once. A Thread can be started only once, so
     * later sends run its body on new threads.
     */
    private boolean isOk = false;
    /**
     * Makes the onPlayEnd listener skip the first end event after each startSend.
     */
    private boolean isonPlayEnd = true;
    private AddDevHelper addDevHelper;
    private String ADD_DEV_TYPE = "";//用于判定设备类型,显示不同的UI
    /**
     * Bound to the thread that creates the activity. onDestroy sets it to null, and every poster
     * copies it to a local and skips the post when it is null.
     */
    private Handler handler = new Handler();

    static {
        // Loads the native voiceRecog library once, when the class is initialised and before any
        // VoicePlayer is created here.
        System.loadLibrary("voiceRecog");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_wifi_receive_new;
    }

    @Override
    protected void initView() {
        // onDestroy undoes this registration with unregister.
        MNBindDevProcessor.getInstance().register(this);
        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("password");
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        type_id = getIntent().getStringExtra("type_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
        ADD_DEV_TYPE = getIntent().getStringExtra("add_dev_type");
        addDevHelper = new AddDevHelper(this);
        // Must run before setListener below, because it creates player.
        initVoicePlayer();
        soundThread = new SoundThread();
        ivVolume.setImageResource(R.drawable.home_add_send_acoustic_click);
        player.setListener(new VoicePlayerListener() {
            @Override
            public void onPlayStart(VoicePlayer voicePlayer) {
                // The field is read once into a local so a concurrent onDestroy cannot null it
                // between the check and the post.
                Handler h = handler;
                if (h == null) {
                    return;
                }
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        // The views switch to the sending state only once per send, but the GIF is
                        // reloaded on every play start.
                        if (ivVolumeGif.getVisibility() != View.VISIBLE) {
                            ivVolumeGif.setVisibility(View.VISIBLE);
                            sendBefore.setVisibility(View.GONE);
                            sending.setVisibility(View.VISIBLE);
                            sendEnd.setVisibility(View.GONE);
                            nextOk.setVisibility(View.GONE);
                        }
                        Glide.with(BindDevSendSoundWifiActivity.this).asGif().load(R.drawable.volume).into(ivVolumeGif);
                    }
                });
            }

            @Override
            public void onPlayEnd(VoicePlayer voicePlayer) {
                // After startSend this flag is true, so the first end event only clears it. The
                // next end event restores the finished UI: the volume button, and the next button
                // now enabled.
                if (isonPlayEnd) {
                    isonPlayEnd = false;
                } else {
                    BindDevSendSoundWifiActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Once the user has pressed next (isC true), the send-finished panel
                            // stays hidden.
                            if (!isC) {
                                sendEnd.setVisibility(View.VISIBLE);
                            }
                            nextOk.setVisibility(View.VISIBLE);
                            sending.setVisibility(View.GONE);
                            ivVolume.setImageResource(R.drawable.home_add_send_acoustic_click);
                            nextOk.setEnabled(true);
                            ivVolumeGif.setVisibility(View.GONE);
                            ivVolume.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Both payloads are encoded before startSend; SoundThread reads wifiPayload and userPayload.
        wifiPayload = DataEncoder.encodeSSIDWiFi(ssid, password);
        userPayload = DataEncoder.encodeManniuString(ServerApi.USER_ID);
        startSend();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = "";
        // N2, N2s and cloudHead share the same title. Any other type gets an empty title.
        if ("N2".equals(ADD_DEV_TYPE)||"N2s".equals(ADD_DEV_TYPE)) {
            title = "连接无线网";
        } else if ("cloudHead".equals(ADD_DEV_TYPE)) {
            title = "连接无线网";
        }
        initTopBarForLeft(title, new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                exit();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @OnClick({R.id.iv_volume, R.id.next_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_volume:
                startSend();
                break;
            case R.id.next_ok:
                // isC stops a later onPlayEnd from showing sendEnd again. The rest of this branch
                // leaves only the waiting panel visible.
                isC = true;
                ivVolume.setVisibility(View.GONE);
                nextOk.setVisibility(View.GONE);
                sendEnd.setVisibility(View.GONE);
                sendBefore.setVisibility(View.GONE);
                ivVolume.setVisibility(View.GONE);
                ivVolumeGif.setVisibility(View.GONE);
                llWiat.setVisibility(View.VISIBLE);
                // A type not listed here leaves ivWhait without a new image.
                if ("N2".equals(ADD_DEV_TYPE)||"N2s".equals(ADD_DEV_TYPE)) {
                    ImageLoader.display(this, R.drawable.wifi_newconnect, ivWhait);
                } else if ("DoorBell".equals(ADD_DEV_TYPE)) {
                    Glide.with(this).load(R.drawable.doorbell_wifi_wait).into(ivWhait);
                } else if ("cloudHead".equals(ADD_DEV_TYPE)) {
                    ImageLoader.display(this, R.drawable.yuntai, ivWhait);
                }else if ("StrongBox".equals(ADD_DEV_TYPE)) {
                    Glide.with(this).load(R.drawable.add_box).into(ivWhait);
                }
                break;
        }
    }

    private void startSend() {
        // Taps on the volume button while a send is running do nothing until SoundThread resets
        // isEnd.
        if (isEnd) {
            isEnd = false;
            isonPlayEnd = true;
            ivVolume.setVisibility(View.GONE);
            // Calling start on the same Thread twice would throw. Later sends therefore call
            // soundThread.run() directly on a new Thread.
            if (isOk) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        soundThread.run();
                    }
                }).start();
            } else {
                // Runs only on the first send; isOk then routes every later send through the
                // branch above.
                soundThread.start();
                isOk = true;
            }
        }
    }

    class SoundThread extends Thread {
        /**
         * Lets the overridden start call super.start only while true. run sets it back to true
         * when it finishes.
         */
        private boolean isTh = true;

        @Override
        public void run() {
            try {
                Logutil.e("NewReceive", ssid + "," + userPayload);
                player.play(wifiPayload, 1, 1000);
                player.play(userPayload, 1, 2000);
                // If either play call throws, this line is skipped and isEnd stays false, so
                // startSend ignores further taps.
                isEnd = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            isTh = true;
        }

        @Override
        public synchronized void start() {
            if (isTh) {
                isTh = false;
                super.start();
            }
        }
    }

    private String deviceSn;
    private String deviceVn;

    private void goBindingDevice() {
        // Uses deviceSn and deviceVn from the latest OnRequestToBindDevice callback, so it must
        // only run after they are set. It also closes this screen.
        BindingMNCameraAddressActivity.startActivity(this, home_id, deviceSn, 1, type_id, type_name, img, deviceVn, "",true);
        finish();
    }

    @Override
    public void onSucc(BaseBean result) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onGetOnLineStateSucc(DevIsOnlineBean result) {

    }

    @Override
    public void onGetOnLineStateFailed(String msg) {

    }


    @Override
    public void OnRequestToBindDevice(final String pszJson, int nlen) {
        // Hands the JSON to the main-thread handler. Callbacks that arrive after onDestroy are
        // dropped.
        Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                if (addDevHelper!=null){
                    // The raw JSON is forwarded to addDevHelper before any checks, even when it is
                    // null or empty.
                    addDevHelper.sendSDKCallBack(pszJson);
                }
                if (pszJson != null && !"".equals(pszJson)) {
                    Logutil.e("huang================pszJson==" + pszJson);
                    // JSON containing bindState is mapped to BindDevBeean. Any other JSON is read
                    // below as plain deviceSn and vn fields.
                    if (pszJson.contains("bindState")) {
                        BindDevBeean bindDevBeean = JsonUtil.json2pojo(pszJson, BindDevBeean.class);
                        if (bindDevBeean == null) {
                            showToast("网关异常,稍后重新...");
                        }else {
                            deviceSn = bindDevBeean.getDeviceSn() ;
                            deviceVn = bindDevBeean.getVn();
                            // An empty serial number is treated the same as a JSON string that
                            // cannot be parsed: only a toast is shown.
                            if (TextUtils.isEmpty(deviceSn)){
                                showToast("网关异常,稍后重新...");
                            }else {
                                int bindState = bindDevBeean.getBindState();
                                Logutil.e("huang================bindState==" + bindState);
                                //未被绑定
                                if (bindState == 0) {
                                    goBindingDevice();
                                } else{
                                    switch (bindState){
                                        //未被绑定
                                        case 3000:
                                            goBindingDevice();
                                            break;
                                        //已被其他用户绑定，提示先解绑
                                        case 3001:
                                            DialogUtil.showPublicDialog(BindDevSendSoundWifiActivity.this, "该设备被其他用户绑定,请先解绑再绑定!", null);
                                            break;
                                        //当前用户已绑定设备
                                        case 3002:
                                            handlerYetMeBinding();
                                            break;
                                    }
                                }
                            }
                        }
                    } else {
                        // optString yields an empty string for absent keys. The binding screen
                        // opens only when both deviceSn and vn are non-empty; otherwise nothing
                        // happens.
                        try {
                            JSONObject jsonObject = new JSONObject(pszJson);
                            deviceSn = jsonObject.optString("deviceSn");
                            deviceVn = jsonObject.optString("vn");
                            if (!TextUtils.isEmpty(deviceSn)&&!TextUtils.isEmpty(deviceVn)){
                                goBindingDevice();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网关异常,稍后重新...");
                        }
                    }
                } else {
                    showToast("网关异常,稍后重新...");
                }
            }
        });

    }

    @Override
    public void onSuccDevListsData(DevModelBean result) {
        // Only code 2000 with a non-null device opens the binding screen. The device is passed as
        // JSON and the last argument is false, whereas goBindingDevice passes an empty string and
        // true. Any other result shows the already-bound dialog.
        if (result.getCode() == 2000 && result.getDevice() != null) {
            BindingMNCameraAddressActivity.startActivity(this, home_id, deviceSn, 1, type_id, type_name, img, deviceVn, JsonUtil.obj2json(result.getDevice()),false);
        } else {
            DialogUtil.showPublicDialog(this, "该设备被其他用户绑定,请先解绑再绑定!", null);
        }
    }

    @Override
    public void onErrorDevListsData(String msg) {
        showToast("网络异常,请重新!");
    }
    //处理当前用户已经绑定了改设备
    private void handlerYetMeBinding() {
        // Passes this activity as the DevDodelView, which is where onSuccDevListsData and
        // onErrorDevListsData are implemented.
        DevModelHelper devModelHelper = new DevModelHelper(this);
        devModelHelper.getDevModel(deviceSn);
    }
    /**
     * 初始化播放器
     */
    private void initVoicePlayer() {
        player = new VoicePlayer();
        player.setPlayerType(1);
        // Each of the 26 slots gets 4000 + 150 × i: i = 0 gives 4000, i = 1 gives 4150, and i = 25
        // gives 7750.
        for (int i = 0; i < 26; i++) {
            CODE_FREQUENCY[i] = 4000 + (150 * i);
        }
        player.setFreqs(CODE_FREQUENCY);
    }

    private void exit() {
        initDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player.stop is called on a separate thread, while the handler cleanup and unregister
        // below run immediately.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.stop();
                }
            }
        }).start();
        // Removing all callbacks drops pending UI posts. Setting the field to null makes later
        // listener and bind callbacks return early.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        MNBindDevProcessor.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Volume keys adjust the music stream, showing the system volume UI, and return true so
        // the key is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
            // Back does not finish the activity directly. It opens the exit dialog, and only its
            // cancel action posts AddDeviceEevent and finishes.
            case KeyEvent.KEYCODE_BACK:
                exit();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    CustomDialog customDialog;
    boolean isC = false;
    private void initDialog() {
        // The dialog is built only on the first exit and reused afterwards. It is shown only while
        // the activity is not finishing.
        if (customDialog == null){
            customDialog = new CustomDialog(this, 3, new CustomDialog.onBtnCancelListener() {
                @Override
                public void onCancel() {
                    customDialog.dismiss();
                    // The posted event reaches every subscriber of AddDeviceEevent, including this
                    // activity's onEventMainThread, before finish is called here.
                    EventBus.getDefault().post(new AddDeviceEevent());
                    finish();
                }
            });
            if (!isFinishing()){
                customDialog.show();
            }
        }else{
            if (!isFinishing()){
                customDialog.show();
            }
        }
    }

    /**
     * @param deviceImg  设备图片
     * @param home_name  家名称
     * @param home_id    家id
     * @param typeName   类型名称
     * @param type_id    类型id
     * @param ADD_DEV_TYPE  添加设备类型
     */
    public static void startActivity(Context mActivity, String home_id, String home_name, String type_id, String typeName, String deviceImg, String ssid, String password, String ADD_DEV_TYPE) {
        // The values are passed under the extra keys read back in initView; type_name is put twice
        // with the same value.
        mActivity.startActivity(new Intent(mActivity, BindDevSendSoundWifiActivity.class)
                .putExtra("type_id", type_id)
                .putExtra("home_name", home_name)
                .putExtra("img", deviceImg)
                .putExtra("type_name", typeName)
                .putExtra("ssid", ssid)
                .putExtra("password", password)
                .putExtra("type_name", typeName)
                .putExtra("add_dev_type", ADD_DEV_TYPE)
                .putExtra("home_id", home_id));
    }
}
