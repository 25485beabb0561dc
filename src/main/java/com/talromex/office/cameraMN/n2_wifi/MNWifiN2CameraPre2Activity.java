/*
 * Second preparation step for binding an N2 camera. When the screen initialises it plays a prompt
 * to raise the volume and underlines the "no sound" link, and it stops the prompt whenever it
 * pauses. The link opens a help dialog. Continue opens MNWifiConfigActivity with the stored
 * extras, index 2 and type "N2". An AddDeviceEevent closes the screen.
 */
package com.talromex.office.cameraMN.n2_wifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.cameraMN.c_wifi.MNWifiConfigActivity;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.SoundUtils;
import com.talromex.office.view.MNCameraN2PreDialog;
import com.zj.public_lib.base.BaseSwipeActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 猫眼配置链接WIFI准备2
 */

public class MNWifiN2CameraPre2Activity extends BaseSwipeActivity {
    @InjectView(R.id.tv_no_hear_sound)
    TextView tv_no_hear_sound;

    private String home_id;
    private String type_name;//产品型号名字
    private String type_id;
    private String home_name;
    private String img;
    /**
     * Returned by SoundUtils.playSound in initData and handed back to SoundUtils.stopSound in
     * onPause.
     */
    private SoundPool soundPool;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_wifi_camera_pre_2;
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
        soundPool = SoundUtils.playSound(R.raw.raise_volume);
        // setFlags replaces every paint flag with underline, so anti-aliasing is set again
        // afterwards.
        tv_no_hear_sound.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_no_hear_sound.getPaint().setAntiAlias(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because the prompt stops on every pause, it also stops when tv_comple moves on to the
        // Wi-Fi screen.
        SoundUtils.stopSound(soundPool);
    }


    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Arguments follow MNWifiConfigActivity.startActivity: home_id, home_name, type_id,
        // type_name, img, index 2, add_dev_type "N2".
        MNWifiConfigActivity.startActivity(this, home_id, home_name, type_id, type_name, img,2,"N2");
    }

    @OnClick(R.id.tv_no_hear_sound)
    public void tv_no_hear_sound() {
        MNCameraN2PreDialog mnCameraN2PreDialog = new MNCameraN2PreDialog();
        mnCameraN2PreDialog.createAlertDialog(this);
        mnCameraN2PreDialog.show();
    }


    /**
     * The extra keys must match what initView reads; MNWifiN2CameraPreActivity calls this with its
     * own copied values.
     */
    public static void startActivity(Context context, String home_id, String home_name, String type_id, String type_name, String img) {
        context.startActivity(new Intent(context, MNWifiN2CameraPre2Activity.class)
                .putExtra("type_id", type_id)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id));
    }

}
