/*
 * Shows the live stream of one EZVIZ camera. initData reads the camera and device from the intent,
 * closes the screen if either is missing, and creates the player with the verify code. onResume
 * starts the stream and onPause stops it. The toggle button picks play or stop from the playing
 * flag, and only the player's success message sets that flag to true. A snapshot therefore works
 * only after success has been reported, and it is written under the shared camera file folder by
 * serial and date.
 */
package com.talromex.office.cameraEZ;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.cameraMN.player.ManNiu4GPlayControl;
import com.talromex.office.cameraMN.utils.BitmapUtils;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.zj.public_lib.utils.TimeUtil;

import java.io.File;

/**
 * Live view of one EZVIZ camera, with play/stop and a snapshot into the device's album.
 */
public class EZRealPlayActivity extends EZPlayerActivity {
    private String serial;
    private TextView tvPlay;
    /**
     * True from MSG_REALPLAY_PLAY_SUCCESS until stop() or a fail message; it stays false while a
     * start is still connecting.
     */
    private boolean playing;

    @Override
    protected int getLayoutId() {
        return R.layout.camera_new_ez_real_play;
    }

    @Override
    protected void initView() {
        String tagName = getIntent().getStringExtra("tag_name");
        initTopBarForLeft(TextUtils.isEmpty(tagName) ? getString(R.string.camera_new_ez_live) : tagName);
        bindPlayerViews();
        tvPlay = (TextView) findViewById(R.id.camera_new_play_toggle);
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    stop();
                } else {
                    play();
                }
            }
        });
        findViewById(R.id.camera_new_play_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EZCameraInfo cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        EZDeviceInfo deviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        serial = deviceInfo == null ? null : deviceInfo.getDeviceSerial();
        // With no camera or no serial, no player is made, so onResume and onPause must check
        // player for null.
        if (cameraInfo == null || TextUtils.isEmpty(serial)) {
            finish();
            return;
        }
        createPlayer(serial, cameraInfo.getCameraNo());
        // Passed as given; it is null when the intent lacks the extra.
        player.setPlayVerifyCode(getIntent().getStringExtra("eZdevice_password"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            play();
        }
    }

    @Override
    public void onPause() {
        if (player != null) {
            stop();
        }
        super.onPause();
    }

    private void play() {
        // Only the status line changes here; playing and the button label wait for handleMessage.
        tvStatus.setText(R.string.camera_new_play_connecting);
        player.startRealPlay();
    }

    private void stop() {
        // The state is reset at once, without waiting for any player message.
        player.stopRealPlay();
        playing = false;
        tvStatus.setText(R.string.camera_new_play_stopped);
        tvPlay.setText(R.string.camera_new_play);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS) {
            playing = true;
            tvStatus.setText(R.string.camera_new_play_running);
            tvPlay.setText(R.string.camera_new_stop);
        } else if (msg.what == EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL) {
            playing = false;
            tvStatus.setText(R.string.camera_new_play_failed);
            tvPlay.setText(R.string.camera_new_play);
        }
        // Every message is reported as handled, including the ones not matched above.
        return true;
    }

    /** Saves the current picture as ALLCameraFileDir/serial/date/time.jpg, where the album looks. */
    private void capture() {
        // A grab is attempted only while playing; otherwise bitmap stays null and the failure
        // toast shows.
        Bitmap bitmap = playing ? player.capturePicture() : null;
        if (bitmap == null) {
            showToast(getString(R.string.screenshot_failure));
            return;
        }
        // The path is ALLCameraFileDir + serial + "/" + today's date folder, and the file is named
        // by the current milliseconds plus ".jpg".
        File dir = new File(ManNiu4GPlayControl.ALLCameraFileDir + serial + "/" + TimeUtil.getJavaDate(System.currentTimeMillis()));
        dir.mkdirs();
        BitmapUtils.saveBitmaptoFile(bitmap, new File(dir, System.currentTimeMillis() + ".jpg").getPath());
        showToast(getString(R.string.screenshot_succeed));
    }
}
