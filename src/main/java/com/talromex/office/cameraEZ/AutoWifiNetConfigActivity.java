/*
 * Lets the user confirm the current Wi-Fi network and type its password, then pick how the camera
 * joins the network. The device details arriving as extras are read once in init and copied,
 * together with the SSID label and the password, into the intent for whichever next screen matches
 * the chosen mode. onResume rechecks Wi-Fi each time the screen returns and, if Wi-Fi is off,
 * blocks the screen with a dialog that leads to the system settings. An AddDeviceEevent closes the
 * screen. The nested AutoWifiPrepareStepOneActivity is an earlier step that forwards all of its
 * own extras either here or to the reset screen.
 */
package com.talromex.office.cameraEZ;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.hikvision.wifi.configuration.BaseUtil;
import com.talromex.office.R;
import com.talromex.office.event.AddDeviceEevent;
import com.videogo.ui.devicelist.ResetIntroduceActivity;
import com.videogo.util.ConnectionDetector;
import com.videogo.widget.BoldSpan;
import com.zj.public_lib.base.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Wi-Fi password entry and choice of the device network configuration mode.
 */
public class AutoWifiNetConfigActivity extends BaseSwipeActivity {

    /**
     * These codes are matched to dialog rows through list_types in showSelectNetConfig and are the
     * case labels of its click switch.
     */
    protected static final int CONFIG_TYPE_WIRED_CONNECTION = 0; // wired connection
    protected static final int CONFIG_TYPE_SMARTCONFIG = 1; // smart connection
    protected static final int CONFIG_TYPE_SOUNDWAVE = 2; // sound wave connection
    protected static final int CONFIG_TYPE_AP = 3; // hotspot connection
    protected static final int CONFIG_TYPE_SMART_SOUNDWAVE = 4; // smart connection plus sound wave

    /**
     * Extra keys read by the next setup screens; they must match the names those screens read.
     */
    public static final String WIFI_SSID = "wifi_ssid";
    public static final String WIFI_PASSWORD = "wifi_password";
    public static final String SUPPORT_NET_WORK = "support_net_work";

    public static final String DEVICE_TYPE = "device_type";

    private TextView tvSSID;
    private EditText edtPassword;

    /**
     * Filled from the launching intent in init and forwarded unchanged to the next screen; any
     * string extra that is absent stays null.
     */
    private String seriaNo;
    private String veryCode = null;
    private String home_id;
    private String home_name;
    private String type_id;
    private boolean isSupportNetWork = false;
    private boolean isFromDeviceSetting; // true when opened from the device settings

    private String deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.auto_wifi_net_config;
    }

    @Override
    protected void initView() {
        // Order matters: init must fill isFromDeviceSetting before initUI reads it, and findViews
        // must run before initUI writes to tvSSID and edtPassword; initUI also replaces the title
        // set by initTitleBar.
        init();
        initTitleBar();
        findViews();
        initUI();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * EventBus delivers each posted AddDeviceEevent here, and the screen closes once a device has
     * been added.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {

        finish();
    }

    /**
     * 初始化导航条
     */
    private void initTitleBar() {
        initTopBarForLeft(getResources().getString(R.string.auto_wifi_cer_config_title1));
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must either go to
     * settings or leave the screen through onBackPressed.
     */
    private void showWifiRequiredDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.auto_wifi_dialog_title_wifi_required)
                .setMessage(R.string.please_open_wifi_network)
                .setNegativeButton(R.string.auto_wifi_dialog_btn_wifi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                        // On API levels above 10 the general settings screen opens; on older ones
                        // the wireless settings screen opens.
                        if (Build.VERSION.SDK_INT > 10) {
                            startActivity(new Intent(
                                    Settings.ACTION_SETTINGS));
                        } else {
                            startActivity(new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS));
                        }
                    }
                }).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AutoWifiNetConfigActivity.this.onBackPressed();
            }
        }).setCancelable(false).create().show();
    }

    /**
     * Runs on every return to the screen, including from the settings opened by the dialog or by
     * settingWifi, so the SSID label and the Wi-Fi check stay current.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 3 is the Wi-Fi connection type of ConnectionDetector
        boolean isWifi = ConnectionDetector.getConnectionType(this) == 3;
        if (!isWifi) {
            // isWifi is false and mark the SSID to unknown.
            tvSSID.setText(R.string.unknow_ssid);

            showWifiRequiredDialog();
        } else {
            // get the SSID of WIFI when enter the page
            tvSSID.setText(BaseUtil.getWifiSSID(AutoWifiNetConfigActivity.this));
        }
    }

    /**
     * Missing string extras come back as null and missing boolean extras as false, so a bare
     * launch yields null ids and every flag off.
     */
    private void init() {
        seriaNo = getIntent().getStringExtra("SerialNo");
        veryCode = getIntent().getStringExtra("very_code");
        home_id = getIntent().getStringExtra("home_id");
        home_name = getIntent().getStringExtra("home_name");
        type_id = getIntent().getStringExtra("type_id");
        isSupportNetWork = getIntent().getBooleanExtra(SUPPORT_NET_WORK, false);
        isFromDeviceSetting = getIntent().getBooleanExtra(ResetIntroduceActivity.IS_FROM_DEVICE_SETTING, false);
        deviceType = getIntent().getStringExtra(DEVICE_TYPE);
    }

    /**
     * 初始化部件
     */
    private void findViews() {
        tvSSID = (TextView) findViewById(R.id.tv_ssid);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
    }

    /**
     * The title depends on whether the screen was opened from the device settings or during a new
     * device setup.
     */
    private void initUI() {
        if (this.isFromDeviceSetting) {
            initTopBarForLeft(getResources().getString(R.string.auto_wifi_cer_config_title1));
        } else {
            initTopBarForLeft(getResources().getString(R.string.auto_wifi_cer_config_title2));
        }
        // get SSID of Wifi in default
        tvSSID.setText(BaseUtil.getWifiSSID(this));
        WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        if (mWifiInfo != null) {
            mWifiInfo.getBSSID();
        }
        // The password field is cleared on every setup, so the user has to type it each time.
        String password = "";
        edtPassword.setText(password);
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        showSelectNetConfig();
    }

    @OnClick(R.id.tv_setting_wifi)
    public void settingWifi() {
        // Opens the system Wi-Fi list; onResume refreshes the SSID label when the user comes back.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Builds two parallel lists: list holds the row labels and list_types holds the mode code at
     * the same index, so the tapped row index picks the mode. Example: with support_Wifi and
     * support_Ap true and the other flags false, the rows are wired, smart and AP, the codes are
     * 0, 1 and 3, and tapping row 2 yields 3, the AP branch. The wired row is always first.
     */
    private void showSelectNetConfig() {
        List<String> list = new ArrayList<String>();
        final List<Integer> list_types = new ArrayList<Integer>();

        list.add(getString(R.string.string_wired_connection));
        list_types.add(CONFIG_TYPE_WIRED_CONNECTION);

        // The support flags are read from the intent on each click rather than stored in init.
        boolean support_Wifi = getIntent().getBooleanExtra(
                "support_Wifi", false);
        boolean support_Ap = getIntent().getBooleanExtra(
                "support_Ap", false);
        boolean support_sound_wave = getIntent().getBooleanExtra(
                "support_sound_wave", false);
        boolean support_unknow_mode = getIntent().getBooleanExtra(
                "support_unknow_mode", false);

        // With support_unknow_mode set, smart and AP are offered with their generic labels
        // whatever the other flags say, and sound wave is not offered.
        if (support_unknow_mode) {
            list.add(getString(R.string.string_smart_connection_normal));
            list_types.add(CONFIG_TYPE_SMARTCONFIG);

            list.add(getString(R.string.string_ap_connection_normal));
            list_types.add(CONFIG_TYPE_AP);
        } else {
            if (support_Wifi) {
                list.add(getString(R.string.string_smart_connection));
                list_types.add(CONFIG_TYPE_SMARTCONFIG);
            }
            if (support_sound_wave) {
                list.add(getString(R.string.string_sound_wave_connection));
                list_types.add(CONFIG_TYPE_SOUNDWAVE);
            }
            if (support_Ap) {
                list.add(getString(R.string.string_ap_connection));
                list_types.add(CONFIG_TYPE_AP);
            }
        }
        // The array is sized exactly, so toArray fills it in place and keeps the row order of
        // list.
        String[] items = new String[list.size()];
        list.toArray(items);

        new AlertDialog.Builder(this).setTitle(R.string.string_device_network_mode).setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                // i is the tapped row, and the earlier example holds here: row 2 maps to code 3.
                switch (list_types.get(i)) {
                    case CONFIG_TYPE_AP:
                        // The AP intent carries the SSID, password, home and device ids but not
                        // SUPPORT_NET_WORK, IS_FROM_DEVICE_SETTING or DEVICE_TYPE, unlike the
                        // other branches.
                        Intent intent_ap = new Intent(AutoWifiNetConfigActivity.this,
                                APWifiConfigActivity.class);

                        intent_ap.putExtra(
                                WIFI_SSID,
                                tvSSID.getText()
                                        .toString());
                        // An empty password field is replaced by the literal in the ternary, so
                        // the next screen never receives an empty password; the same rule repeats
                        // in every Wi-Fi branch below.
                        intent_ap.putExtra(
                                WIFI_PASSWORD,
                                TextUtils.isEmpty(edtPassword.getText()
                                        .toString()) ? "smile" : edtPassword.getText()
                                        .toString());
                        intent_ap.putExtra("home_id", home_id);
                        intent_ap.putExtra("home_name", home_name);
                        intent_ap.putExtra("type_id", type_id);
                        intent_ap.putExtra(
                                "SerialNo", seriaNo);
                        intent_ap.putExtra(
                                "very_code", veryCode);
                        startActivity(intent_ap);
                        break;

                    // Opens the shared connecting screen with only support_sound_wave set, which
                    // selects the sound wave mode there.
                    case CONFIG_TYPE_SOUNDWAVE:
                        Intent intent_sound = new Intent(
                                AutoWifiNetConfigActivity.this,
                                AutoWifiConnectingActivity.class);
                        intent_sound.putExtra(WIFI_SSID, tvSSID.getText().toString());
                        intent_sound.putExtra(WIFI_PASSWORD,
                                TextUtils.isEmpty(edtPassword.getText().toString()) ? "smile" : edtPassword.getText().toString());
                        intent_sound.putExtra("SerialNo", seriaNo);
                        intent_sound.putExtra("very_code", veryCode);
                        intent_sound.putExtra("support_sound_wave", true);
                        intent_sound.putExtra("home_id", home_id);
                        intent_sound.putExtra("home_name", home_name);
                        intent_sound.putExtra("type_id", type_id);
                        intent_sound.putExtra(SUPPORT_NET_WORK, isSupportNetWork);
                        intent_sound.putExtra(ResetIntroduceActivity.IS_FROM_DEVICE_SETTING, isFromDeviceSetting);
                        intent_sound.putExtra(DEVICE_TYPE, deviceType);
                        startActivity(intent_sound);
                        break;

                    // Opens the same connecting screen with only support_Wifi set, which selects
                    // the smart mode.
                    case CONFIG_TYPE_SMARTCONFIG:
                        Intent intent_smart = new Intent(AutoWifiNetConfigActivity.this,
                                AutoWifiConnectingActivity.class);
                        intent_smart.putExtra(WIFI_SSID, tvSSID.getText().toString());
                        intent_smart.putExtra(WIFI_PASSWORD,
                                TextUtils.isEmpty(edtPassword.getText().toString()) ? "smile" : edtPassword.getText().toString());
                        intent_smart.putExtra("SerialNo", seriaNo);
                        intent_smart.putExtra("very_code", veryCode);
                        intent_smart.putExtra("support_Wifi", true);

                        intent_smart.putExtra("home_id", home_id);
                        intent_smart.putExtra("home_name", home_name);
                        intent_smart.putExtra("type_id", type_id);
                        intent_smart.putExtra(SUPPORT_NET_WORK, isSupportNetWork);
                        intent_smart.putExtra(ResetIntroduceActivity.IS_FROM_DEVICE_SETTING, isFromDeviceSetting);
                        intent_smart.putExtra(DEVICE_TYPE, deviceType);
                        startActivity(intent_smart);
                        break;
                    // Sets both support_sound_wave and support_Wifi, so the connecting screen
                    // receives both modes at once.
                    case CONFIG_TYPE_SMART_SOUNDWAVE:
                        Intent soundWaveIntent = new Intent(AutoWifiNetConfigActivity.this,
                                AutoWifiConnectingActivity.class);
                        soundWaveIntent.putExtra(WIFI_SSID, tvSSID.getText().toString());
                        soundWaveIntent.putExtra(WIFI_PASSWORD,
                                TextUtils.isEmpty(edtPassword.getText().toString()) ? "smile" : edtPassword.getText().toString());
                        soundWaveIntent.putExtra("SerialNo", seriaNo);
                        soundWaveIntent.putExtra("very_code", veryCode);
                        soundWaveIntent.putExtra("support_sound_wave", true);
                        soundWaveIntent.putExtra("home_id", home_id);
                        soundWaveIntent.putExtra("home_name", home_name);
                        soundWaveIntent.putExtra("type_id", type_id);
                        soundWaveIntent.putExtra("support_Wifi", true);
                        soundWaveIntent.putExtra(SUPPORT_NET_WORK, isSupportNetWork);
                        soundWaveIntent.putExtra(ResetIntroduceActivity.IS_FROM_DEVICE_SETTING, isFromDeviceSetting);
                        soundWaveIntent.putExtra(DEVICE_TYPE, deviceType);
                        startActivity(soundWaveIntent);
                        break;
                    // A wired device is already on the network and needs no Wi-Fi: a new one goes
                    // straight to the room choice, as after a Wi-Fi configuration, and from the
                    // device settings the screen just closes.
                    case CONFIG_TYPE_WIRED_CONNECTION:
                        if (isFromDeviceSetting) {
                            finish();
                        } else {
                            CameraEUAddressActivity.startActivity(AutoWifiNetConfigActivity.this, deviceType,
                                    home_id, seriaNo, type_id, home_name, veryCode);
                        }
                        break;
                }
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Earlier setup step that asks whether the device's voice prompt was heard. A yes leads to
     * AutoWifiNetConfigActivity and a no leads to AutoWifiResetActivity, and each carries over
     * every extra this screen received.
     */
    public static class AutoWifiPrepareStepOneActivity extends BaseSwipeActivity implements View.OnClickListener {
        // Content View
        private TextView topTip;
        private ImageView imageBg;
        private AnimationDrawable aminBg;
        private Button btnNext;
        private Button btnIntroduce;

        private String deviceType;

        @Override
        protected int getLayoutId() {
            return R.layout.auto_wifi_prepare_step_on;
        }

        @Override
        protected void initView() {
            initTitleBar();
            initUI();
        }

        @Override
        protected void initData(Bundle savedInstanceState) {

        }

        private void initTitleBar() {
            initTopBarForLeft(getResources().getString(R.string.auto_wifi_step_one_title));
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        /**
         * Views are looked up by hand, and this class is registered as the click listener for both
         * buttons.
         */
        private void initUI() {
            topTip = (TextView) findViewById(R.id.topTip);
            imageBg = (ImageView) findViewById(R.id.imageBg);
            btnNext = (Button) findViewById(R.id.btnNext);
            btnIntroduce = (Button) findViewById(R.id.btnIntroduce);

            btnNext.setOnClickListener(this);
            btnIntroduce.setOnClickListener(this);

            // Colours and bolds the characters at positions 12 and 13 of the tip (the end index 14
            // is exclusive). The resource string must be at least 14 characters long in every
            // translation, or setSpan throws.
            SpannableString spanStr = new SpannableString(getString(R.string.tip_heard_voice));
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.auto_wifi_tip_red)),
                    12, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new BoldSpan(0), 12, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            topTip.setText(spanStr);

            imageBg.setImageResource(R.drawable.video_camera1_3);
            btnNext.setText(R.string.autowifi_heard_voice);
            btnIntroduce.setText(R.string.autowifi_not_heard_voice);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnNext:
                    Intent next = new Intent(AutoWifiPrepareStepOneActivity.this,
                            AutoWifiNetConfigActivity.class);
                    // putExtras copies all extras of the incoming intent, so the serial, verify
                    // code, home ids and support flags reach the next screen unchanged.
                    next.putExtras(getIntent());
                    startActivity(next);
                    break;
                case R.id.btnIntroduce:
                    Intent intro = new Intent(AutoWifiPrepareStepOneActivity.this,
                            AutoWifiResetActivity.class);
                    intro.putExtras(getIntent());
                    startActivity(intro);
                    break;
            }
        }

        @Override
        protected void onDestroy() {
            // Stops the animation only when one was set and drops the reference before the base
            // class tears down.
            if (aminBg != null) {
                aminBg.stop();
                aminBg = null;
            }
            super.onDestroy();
        }
    }
}
