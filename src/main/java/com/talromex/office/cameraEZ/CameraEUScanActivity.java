/*
 * Gets a camera's serial, verify code and model, either from a QR decoded by ZBarView or from two
 * typed fields. It then calls found, which asks whether the camera is already online. Yes opens
 * CameraEUAddressActivity with the home and type from the starting intent. No opens the first
 * Wi-Fi preparation step, carrying the same values. The camera preview runs between onStart and
 * onStop, and an AddDeviceEevent closes the screen.
 */
package com.talromex.office.cameraEZ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.talromex.office.R;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.DialogUtil;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * First step of adding an EZVIZ camera: its label QR (or the serial and verify code typed in) gives
 * serial, verify code and model. A camera already on the network goes straight to choosing its room;
 * otherwise the Wi-Fi setup starts.
 */
public class CameraEUScanActivity extends BaseSwipeActivity implements QRCodeView.Delegate {
    /**
     * \b keeps each match from being part of a longer word. The three patterns are 9 capitals or
     * digits, 6 capitals, and CS- followed by anything up to whitespace.
     */
    private static final Pattern SERIAL = Pattern.compile("\\b[A-Z0-9]{9}\\b");
    private static final Pattern VERIFY_CODE = Pattern.compile("\\b[A-Z]{6}\\b");
    private static final Pattern MODEL = Pattern.compile("\\bCS-\\S+");

    private ZBarView zbarView;
    private EditText etSerial;
    private EditText etCode;
    /**
     * Home, home name and type come from startActivity below and are passed on unchanged to the
     * next screen.
     */
    private String home_id;
    private String home_name;
    private String type_id;

    @Override
    protected int getLayoutId() {
        return R.layout.camera_new_ez_scan;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getString(R.string.title_camera_add));
        zbarView = (ZBarView) findViewById(R.id.camera_new_zbarview);
        etSerial = (EditText) findViewById(R.id.camera_new_serial);
        etCode = (EditText) findViewById(R.id.camera_new_verify_code);
        zbarView.setDelegate(this);
        findViewById(R.id.camera_new_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed and upper-cased, so " d12345678 " becomes "D12345678"; matches then
                // needs the whole text to fit the pattern.
                String serial = etSerial.getText().toString().trim().toUpperCase();
                String code = etCode.getText().toString().trim().toUpperCase();
                if (!SERIAL.matcher(serial).matches() || !VERIFY_CODE.matcher(code).matches()) {
                    showToast(getString(R.string.camera_new_ez_serial_wrong));
                } else {
                    // A typed entry has no model, so an empty one is passed on.
                    found(serial, code, "");
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
        home_name = getIntent().getStringExtra("home_name");
        type_id = getIntent().getStringExtra("type_id");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera runs only while the screen is visible, and onStop releases it.
        zbarView.startCamera();
        zbarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zbarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zbarView.onDestroy();
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    /** The label QR holds the serial (9 letters/digits), the verify code (6 capitals) and the model (CS-...). */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null result is treated as empty text, which fails both finds.
        String text = result == null ? "" : result;
        Matcher serial = SERIAL.matcher(text);
        Matcher code = VERIFY_CODE.matcher(text);
        Matcher model = MODEL.matcher(text);
        // find takes the first match anywhere: "ABC123456 QWERTY CS-X1" gives serial ABC123456,
        // code QWERTY and model CS-X1. A missing model becomes "".
        if (serial.find() && code.find()) {
            found(serial.group(), code.group(), model.find() ? model.group() : "");
        } else {
            showToast(getString(R.string.not_qr_find_deivce));
            // Detection starts again so another QR can be tried.
            zbarView.startSpot();
        }
    }

    private void found(final String serial, final String code, final String model) {
        DialogUtil.showPublicDialogs(this, getString(R.string.camera_new_ez_online_question), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                // Yes means the camera is taken as already online, so the Wi-Fi setup is skipped.
                CameraEUAddressActivity.startActivity(CameraEUScanActivity.this, model, home_id, serial, type_id, home_name, code);
            }

            @Override
            public void clickNO() {
                // The values go on under the same keys that AutoWifiConnectingActivity reads back,
                // SerialNo and very_code among them.
                startActivity(new Intent(CameraEUScanActivity.this, AutoWifiNetConfigActivity.AutoWifiPrepareStepOneActivity.class)
                        .putExtra("SerialNo", serial)
                        .putExtra("very_code", code)
                        .putExtra("home_id", home_id)
                        .putExtra("home_name", home_name)
                        .putExtra("type_id", type_id)
                        .putExtra(AutoWifiNetConfigActivity.DEVICE_TYPE, model)
                        .putExtra("support_unknow_mode", true));
            }
        });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast(getString(R.string.open_camera_failure));
    }

    /**
     * Entry point for this screen; initData reads the three values back.
     */
    public static void startActivity(Context context, String home_id, String home_name, String type_id) {
        context.startActivity(new Intent(context, CameraEUScanActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("home_name", home_name)
                .putExtra("type_id", type_id));
    }
}
