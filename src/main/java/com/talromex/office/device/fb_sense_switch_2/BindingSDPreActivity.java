/*
 * Shows a pre-binding screen for one device, then forwards to the device-selection screen or the
 * scene-management screen, chosen by the isDevice extra. initView reads the home id, the device
 * info and the flag from the intent. If the preference stored under the device's uid is already
 * true, it forwards at once and finishes. Otherwise a tap on the completion view forwards, saves
 * the checkbox state under that key and finishes.
 */
package com.talromex.office.device.fb_sense_switch_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.device.fb_sense_switch.SenseSwitchSceneManageActivity;
import com.talromex.office.device.fb_sense_switch.SenseSwitchSelectDeviceActivity;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

public class BindingSDPreActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    private String home_id;
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * True forwards to SenseSwitchSelectDeviceActivity; false, also the default when the extra is
     * missing, forwards to SenseSwitchSceneManageActivity.
     */
    private boolean isDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_sd_pre;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_scene_s_binding_device_s_pre));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
            deviceHelpInfo = getIntent().getParcelableExtra("deviceHelpInfo");
            isDevice = getIntent().getBooleanExtra("isDevice",false);
        }

        // On a missing home id or device info only a toast is shown, the skip check is not reached
        // and the activity stays open.
        if (TextUtils.isEmpty(home_id) || deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            return;
        }
        // skip this guide page when the user asked not to see it again for this device
        boolean isCheck = MyApplication.sp.getBoolean("scene_binding_device" + deviceHelpInfo.getDeviceuid(), false);
        if (isCheck) {
            if (isDevice) {
                SenseSwitchSelectDeviceActivity.startActivity(this, home_id, deviceHelpInfo);
                finish();
            } else {
                SenseSwitchSceneManageActivity.startActivity(this, home_id, deviceHelpInfo);
                finish();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImageLoader.display(this, R.drawable.scene_switch_barelevane_pr, iv_pic);
    }


    /**
     * Reached through the injector's debounced click listener on tv_comple.
     */
    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        if (isDevice){
            SenseSwitchSelectDeviceActivity.startActivity(this, home_id, deviceHelpInfo);
        }else {
            SenseSwitchSceneManageActivity.startActivity(this, home_id, deviceHelpInfo);
        }

        // Uses the same key initView reads. A device with uid "abc" is stored as
        // "scene_binding_deviceabc", so saving true makes later launches for that device skip this
        // screen, while false keeps showing it. commit writes synchronously, before finish.
        MyApplication.sp.edit()
                .putBoolean("scene_binding_device" + deviceHelpInfo.getDeviceuid(), checkbox.isChecked())
                .commit();
        finish();
    }


    /**
     * Puts the three values under exactly the keys initView reads back: "deviceHelpInfo",
     * "isDevice" and "home_ID", the last with uppercase ID.
     */
    public static void startActivity(Context context, String home_id, DeviceHelpInfo deviceHelpInfo,boolean isdevice) {
        context.startActivity(new Intent(context, BindingSDPreActivity.class).putExtra("deviceHelpInfo", deviceHelpInfo).putExtra("isDevice",isdevice).putExtra("home_ID",home_id));
    }
}
