/*
 * Prepares a camera for network setup: it plays the raw raise_volume sound, offers a dialog when
 * the user hears nothing, and on completion passes the home and type extras to
 * MNWifiConfigActivity. The extras come from startActivity and are read in initView; the sound
 * starts in initData and stops in onPause. An AddDeviceEevent closes the screen.
 */
package com.talromex.office.cameraMN.c_wifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.SoundUtils;
import com.talromex.office.view.MNCameraCloudNoSoundDialog;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 满牛模块的摄像头准备连接网络.
 */

public class MNWifiCloudCameraPreActivity extends BaseSwipeActivity {
    @InjectView(R.id.no_hear_sound)
    TextView no_hear_sound;
    /**
     * Filled from the Intent in initView and passed on unchanged by tv_comple.
     */
    private String home_id, type_name, type_id, home_name, img;
    /**
     * Kept so that onPause can stop the sound that initData started.
     */
    private SoundPool soundPool;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_wifi_cloud_camera_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        type_id = getIntent().getStringExtra("type_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");

    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // setFlags replaces every paint flag, so antialiasing is switched on again after
        // underlining.
        no_hear_sound.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        no_hear_sound.getPaint().setAntiAlias(true);
        soundPool = SoundUtils.playSound(R.raw.raise_volume);
    }

    @Override
    public void onPause() {
        super.onPause();
        // In this class only initData starts the sound, so it stays stopped after the screen
        // resumes.
        SoundUtils.stopSound(soundPool);
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Adds the fixed values 1 and "cloudHead" to the five stored strings.
        MNWifiConfigActivity.startActivity(this, home_id, home_name, type_id, type_name, img, 1, "cloudHead");
    }

    @OnClick(R.id.no_hear_sound)
    public void no_hear_sound() {
        MNCameraCloudNoSoundDialog mnCameraCloudNoSoundDialog = new MNCameraCloudNoSoundDialog();
        mnCameraCloudNoSoundDialog.createAlertDialog(this);
        mnCameraCloudNoSoundDialog.show();
    }

    public static void startActivity(Context context, String home_id, String home_name, String type_id, String type_name, String img) {
        // The keys must match those read in initView.
        context.startActivity(new Intent(context, MNWifiCloudCameraPreActivity.class).putExtra("type_id", type_id).putExtra("home_name", home_name).putExtra("img", img).putExtra("type_name", type_name).putExtra("home_id", home_id));
    }

}
