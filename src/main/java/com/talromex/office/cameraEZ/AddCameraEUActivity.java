/*
 * Camera-add screen. startActivity packs home and device details into the intent. initData reads
 * them back and closes the screen at once when home_id is empty; otherwise it shows the device
 * model and id. The user enters a password and can toggle its visibility. The preview and add
 * buttons both refuse an empty trimmed password with a toast. Add then closes the screen, as does
 * an incoming AddDeviceEevent.
 */
package com.talromex.office.cameraEZ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.event.AddDeviceEevent;
import com.zj.public_lib.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 添加摄像头页面
 */
public class AddCameraEUActivity extends BaseActivity {


    @InjectView(R.id.iv_eye)
    ImageView iv_eye;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.tv_device_id)
    TextView tv_device_id;
    @InjectView(R.id.tv_device_model)
    TextView tv_device_model;
    /**
     * These five fields are filled only from intent extras in initData and are null when an extra
     * is absent.
     */
    private String device_model;
    private String device_id;
    private String home_id;
    private String home_name;
    private String deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_camera_eu;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(getResources().getString(R.string.title_camera_add));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            device_id = getIntent().getStringExtra("device_id");
            device_model = getIntent().getStringExtra("device_model");
            home_name = getIntent().getStringExtra("home_name");
            deviceType = getIntent().getStringExtra("deviceType");
        }
        // An empty or absent home_id ends the screen before any text is set. Otherwise a missing
        // model or id shows as the text null; for example, model "M" with no id gives "M( null )".
        if (TextUtils.isEmpty(home_id)) {
            finish();
        } else {
            tv_device_model.setText(device_model + "( " + device_id + " )");
            tv_device_id.setText(device_id);
        }

    }

    //收到添加设备事件，关闭页面
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }


    @OnClick(R.id.rl_eye)
    public void rl_eye() {
        int inp = et_password.getInputType();//获取文本框内容的类型
        iv_eye.requestFocus();
        // 隐藏密码的输入类型是 129，显示密码是144，所以当inp==144 表示是显示密码，点击后变为隐藏密码
        if (inp == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            et_password.setInputType(129);
            iv_eye.setImageResource(R.drawable.wlan_secret);
        } else {//状态是隐藏密码
            iv_eye.setImageResource(R.drawable.netword_show_password);
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

    }

    @OnClick(R.id.tv_device_preview)
    public void tv_device_preview() {
        // Trimming makes a password of only spaces count as empty, so it gets the toast.
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
        } else {
            String ezopenUrl = "{\"ezopenUrl\":\"" + "ezopen://" + password + "@open.ys7.com/" + device_id + "/1.hd.live\"}";
        }
    }

    @OnClick(R.id.tv_add_enter_home)
    public void tv_add_enter_home() {
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
        } else {
            String ezopenUrl = "{\"ezopenUrl\":\"" + "ezopen://" + password + "@open.ys7.com/" + device_id + "/1.hd.live\"}";
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The extra keys must match the ones read in initData, and home_id must be non-empty or the
     * screen closes immediately.
     */
    public static void startActivity(Context context, String home_id, String home_name, String device_id, String device_model, String deviceType) {

        // No FLAG_ACTIVITY_NEW_TASK is added, so callers are expected to pass an Activity context.
        context.startActivity(new Intent(context, AddCameraEUActivity.class).
                putExtra("device_model", device_model).
                putExtra("device_id", device_id).
                putExtra("home_id", home_id).
                putExtra("deviceType", deviceType).
                putExtra("home_name", home_name));


    }


}
