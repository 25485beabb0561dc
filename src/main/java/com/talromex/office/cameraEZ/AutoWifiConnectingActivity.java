/*
 * Runs the EZOpenSDK Wi-Fi setup for one camera. initData reads the serial and verify code from
 * the intent and calls startConfig. startConfig passes them, the network name and password from
 * the intent, and the bits from configMode to startConfigWifi, with this activity as the callback.
 * Status reports update the text until the camera registers with the platform, which stops the
 * setup and calls configured. An unrecognised status stops the setup and shows retry, which calls
 * startConfig again, and onDestroy stops the setup whatever state it is in.
 */
package com.talromex.office.cameraEZ;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.event.AddDeviceEevent;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.ui.devicelist.ResetIntroduceActivity;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Hands the Wi-Fi network to an EZVIZ camera by smart config and/or sound wave and waits until the
 * camera has joined it and registered with its cloud; then the camera is put into a room of the home
 * (or, when re-networking from its settings, the screen just closes).
 */
public class AutoWifiConnectingActivity extends BaseSwipeActivity implements EZOpenSDKListener.EZStartConfigWifiCallback {
    private TextView tvStatus;
    private View btnRetry;
    protected String serial;
    protected String verifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.camera_new_ez_wifi_connecting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getString(R.string.camera_new_ez_wifi_connecting));
        tvStatus = (TextView) findViewById(R.id.camera_new_wifi_status);
        btnRetry = findViewById(R.id.camera_new_wifi_retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startConfig();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These extra keys are the ones CameraEUScanActivity sets when it starts the Wi-Fi path.
        serial = getIntent().getStringExtra("SerialNo");
        verifyCode = getIntent().getStringExtra("very_code");
        startConfig();
    }

    /** The ways the camera is told the network, from the flags of the previous screen. */
    protected int configMode() {
        // The bits are combined with OR: both flags true gives smart plus wave, and neither gives
        // 0. APWifiConfigActivity overrides this with the hotspot mode alone.
        int mode = 0;
        if (getIntent().getBooleanExtra("support_Wifi", false)) {
            mode |= EZConstants.EZWiFiConfigMode.EZWiFiConfigSmart;
        }
        if (getIntent().getBooleanExtra("support_sound_wave", false)) {
            mode |= EZConstants.EZWiFiConfigMode.EZWiFiConfigWave;
        }
        return mode;
    }

    private void startConfig() {
        // Each attempt hides retry and resets the text; retry shows again only on failure.
        btnRetry.setVisibility(View.GONE);
        tvStatus.setText(R.string.camera_new_ez_wifi_sending);
        EZOpenSDK.getInstance().startConfigWifi(this, serial, verifyCode,
                getIntent().getStringExtra(AutoWifiNetConfigActivity.WIFI_SSID),
                getIntent().getStringExtra(AutoWifiNetConfigActivity.WIFI_PASSWORD), configMode(), this);
    }

    @Override
    public void onStartConfigWifiCallback(String deviceSerial, final EZConstants.EZWifiConfigStatus status) {
        // The callback may arrive off the UI thread, so the views are updated through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A status that arrives while the screen is closing is ignored.
                if (isFinishing()) {
                    return;
                }
                if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED) {
                    tvStatus.setText(R.string.camera_new_ez_wifi_joined);
                } else if (status == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
                    // The setup is stopped here before moving on, since it is complete once the
                    // camera is on the platform.
                    EZOpenSDK.getInstance().stopConfigWiFi();
                    configured();
                } else if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING) {
                    tvStatus.setText(R.string.camera_new_ez_wifi_sending);
                } else {
                    // Any other status counts as failure: the setup is stopped and the user may
                    // retry.
                    EZOpenSDK.getInstance().stopConfigWiFi();
                    tvStatus.setText(R.string.camera_new_ez_wifi_failed);
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void configured() {
        // When re-networking from the camera's settings, no room is chosen and only a toast shows.
        if (getIntent().getBooleanExtra(ResetIntroduceActivity.IS_FROM_DEVICE_SETTING, false)) {
            showToast(getString(R.string.camera_new_ez_wifi_done));
        } else {
            CameraEUAddressActivity.startActivity(this, getIntent().getStringExtra(AutoWifiNetConfigActivity.DEVICE_TYPE),
                    getIntent().getStringExtra("home_id"), serial, getIntent().getStringExtra("type_id"),
                    getIntent().getStringExtra("home_name"), verifyCode);
        }
        // Closes in both cases, so going back from the room screen skips this one.
        finish();
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        // An added-device event closes this screen too.
        finish();
    }

    @Override
    protected void onDestroy() {
        EZOpenSDK.getInstance().stopConfigWiFi();
        super.onDestroy();
    }
}
