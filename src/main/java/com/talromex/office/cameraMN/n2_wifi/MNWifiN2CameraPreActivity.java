/*
 * First preparation step for binding an N2 camera. It shows the product picture and plays a prompt
 * about checking the blue light, and it stops that sound when the screen pauses. A link opens a
 * dialog for the case where the light does not flicker. Continue forwards the five intent extras
 * unchanged to MNWifiN2CameraPre2Activity. An AddDeviceEevent closes the screen.
 */
package com.talromex.office.cameraMN.n2_wifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.SoundUtils;
import com.talromex.office.view.MNBlueLightNoFlitckerDialog;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

/**
 * 猫眼2代wifi链接准备1
 */

public class MNWifiN2CameraPreActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @InjectView(R.id.tv_blue_light_no_flicker)
    TextView tv_blue_light_no_flicker;

    private String home_id;
    private String type_name;//产品型号名字
    private String type_id;
    private String img;
    private String home_name;
    /**
     * Holds the prompt started in initData so onPause can stop it.
     */
    private SoundPool soundPool;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_wifi_camera_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备绑定准备");
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        type_id = getIntent().getStringExtra("type_id");
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");
        // setFlags replaces every paint flag with underline, so anti-aliasing is turned back on on
        // the next line.
        tv_blue_light_no_flicker.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_blue_light_no_flicker.getPaint().setAntiAlias(true);
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The blue-light prompt starts as soon as the screen initialises.
        soundPool = SoundUtils.playSound(R.raw.check_blue_light);
        // The picture always comes from a fixed drawable and not from the img extra, which is only
        // forwarded.
        ImageLoader.display(this, R.drawable.mn_home_add_img_newproduct, iv_pic);
    }

    @OnClick(R.id.tv_blue_light_no_flicker)
    public void tv_blue_light_no_flicker() {
        MNBlueLightNoFlitckerDialog mnCameraPreDialog = new MNBlueLightNoFlitckerDialog();
        mnCameraPreDialog.createAlertDialog(this);
        mnCameraPreDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The prompt stops on any pause, including when tv_comple opens the next step.
        SoundUtils.stopSound(soundPool);
    }


    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // The arguments go in the order home_id, home_name, type_id, type_name, img, matching
        // MNWifiN2CameraPre2Activity.startActivity.
        MNWifiN2CameraPre2Activity.startActivity(this, home_id, home_name, type_id, type_name, img);
    }


    /**
     * The extra keys here must match the ones initView reads.
     */
    public static void startActivity(Context context, String home_id, String home_name, String type_id, String type_name, String img) {
        context.startActivity(new Intent(context, MNWifiN2CameraPreActivity.class)
                .putExtra("type_id", type_id)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("type_name", type_name)
                .putExtra("home_id", home_id));
    }

}
