/*
 * Shows and edits the settings of one curtain device, which arrives in the launching intent as a
 * device bean plus a home id. initView reads those extras, parses the bean's config JSON into
 * DeviceHelpInfo and fills the static labels, and it closes the screen if any of these is missing.
 * initData asks the gateway for the position, on/off and online state, and asks the server for the
 * push switch. Clicks open the address, name, log and timer screens, whose results come back
 * through onActivityResult, or delete the device on the server. Status events from the event bus
 * are posted onto the main thread through a shared Handler that onDestroy clears.
 */
package com.talromex.office.device.fb_curtain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceBrightnessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeviceLogsActivity;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.device.timer.DeviceTimerActivity;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 窗帘灯设置界面
 */
public class FbCurtainSettingActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;  //设备图片

    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;  //设备名字

    @InjectView(R.id.tv_device_address)
    TextView tv_device_address; //设备所属地址

    @InjectView(R.id.tv_address)
    TextView tv_address;  //所属地址

    @InjectView(R.id.tv_status)
    TextView tv_status;  //状态在线离线

    @InjectView(R.id.tv_onof)
    TextView tv_onof; //开关状态

    @InjectView(R.id.tv_name)
    TextView tv_name;  //设备名字

    @InjectView(R.id.tv_progress)
    TextView tv_progress;  //进度值

    @InjectView(R.id.tv_snid)
    TextView tv_snid;  //snid

    @InjectView(R.id.seekBar)
    SeekBar seekBar;  //进速条

    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;  //推送开关

    /**
     * Parcelable passed in under the key "deviceBean". Its tag and name are updated in place when
     * the address or name screens return a result.
     */
    private DeviceBaseBean.DevicesBean deviceBean; //设备对象bean
    /**
     * Parsed from the bean's device config JSON. It supplies the snid, the device uid that status
     * events are matched against, and the gateway credentials and uuid used when deleting.
     */
    private DeviceHelpInfo deviceHelpInfo; //设备
    private String home_id;  //家庭id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curtain_setting;
    }

    @Override
    public void initView() {
        // Both extras are required, and startActivity at the bottom of this class puts them under
        // these same keys.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = deviceBean.getDeviceConfig();
        // A config string that fails to parse yields null here, which is treated the same as a
        // missing extra.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        ImageLoader.display(this, deviceBean.getImg(), iv_device_pic);
        // The tag is shown in both the header and the address row, and onActivityResult keeps the
        // two in step.
        tv_device_address.setText(deviceBean.getTag());
        tv_device_name.setText(deviceBean.getType_name());
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        tv_snid.setText(deviceHelpInfo.getSnid());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(getResources().getString(R.string.curtain_dayman_details));
        getCurtainProgress();
        getPushSetting();
        // This is a click listener rather than a checked-change listener, so the setChecked calls
        // in the network callbacks below do not send another update request. isChecked is passed
        // on as the requested state.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePushSetting(tb_setting.isChecked());
            }
        });
    }

    /**
     * Created on the main thread with that thread's looper, so posted runnables run where the
     * views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * 收到窗帘设备状态
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(final FBSwitchReceiveEvent event) {
        // Returns early for events that arrive after initView closed the screen without parsing
        // the config.
        if (deviceHelpInfo == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                    // Status 0 shows closed in red, 1 shows open in the main colour and 2 shows
                    // paused in orange. Any other value, or another device's uid, leaves the label
                    // unchanged.
                    if (event.getStatus() == 0) {
                        tv_onof.setTextColor(getResources().getColor(R.color.red));
                        tv_onof.setText(getResources().getString(R.string.close));
                    } else if (event.getStatus() == 1) {
                        tv_onof.setTextColor(getResources().getColor(R.color.main_color));
                        tv_onof.setText(getResources().getString(R.string.open));
                    } else if (event.getStatus() == 2) {
                        tv_onof.setTextColor(getResources().getColor(R.color.orange));
                        tv_onof.setText(getResources().getString(R.string.pause));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 45 returns an address extra and 46 returns a name extra. Each updates
            // its labels and the bean, so screens launched later from here receive the new value.
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                // An empty or absent extra leaves both the screen and the bean unchanged and only
                // logs an error.
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("devlog =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("devlog =====返回数据错误了");
                }
            }
        }
    }


    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_diary)
    public void rl_diary() {

        DeviceLogsActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_record)
    public void rl_record() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_timer)
    public void rl_timer() {
        DeviceTimerActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // Deletion is keyed by product id and home id, and the progress indicator shown below
        // stays up until either callback hides it.
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
                tv_status.setTextColor(getResources().getColor(R.color.red));
                tv_status.setText(getResources().getString(R.string.device_off_line));
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when code is absent or not numeric, so such a response
                    // counts as success. On success the device is also removed from the gateway
                    // using the config's credentials and uuid, and an AddDeviceEevent is posted on
                    // the default bus before the screen closes.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                        EventBus.getDefault().post(new AddDeviceEevent());
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                        tv_status.setTextColor(getResources().getColor(R.color.red));
                        tv_status.setText(getResources().getString(R.string.device_off_line));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON also marks the device offline, but shows no toast.
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_status.setText(getResources().getString(R.string.device_off_line));
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获得窗帘灯的进度
     */
    public void getCurtainProgress() {
        showProgressBar(true);
        // Asks the gateway for brightness, on/off and the online flag. Either listener method
        // hides the indicator shown just above.
        GatewayManage.getProgressStatus(deviceHelpInfo, new GatewayManage.OnSucceedBrightnessListener() {
            @Override
            public void succeed(DeviceBrightnessBean bean) {
                showProgressBar(false);
                int brightness = bean.getBrightness();
                // Brightness on a 0–255 scale becomes a whole percentage, truncated toward zero.
                // For example, 255 gives 100, 128 gives 50 (from 50.2) and 1 gives 0.
                int progress  = (int)(brightness/255f*100);
                tv_progress.setText(progress + "%");
                seekBar.setProgress(progress);
                // Any onoff value other than 0 counts as open, whereas the event handler also
                // recognises 2 as paused.
                if (bean.getOnoff() == 0) {
                    tv_onof.setTextColor(getResources().getColor(R.color.red));
                    tv_onof.setText(getResources().getString(R.string.close));
                } else {
                    tv_onof.setTextColor(getResources().getColor(R.color.main_color));
                    tv_onof.setText(getResources().getString(R.string.open));
                }
                if (bean.getOnline() == 0) {
                    isOnline = false;
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_status.setText(getResources().getString(R.string.device_off_line));
                } else {
                    isOnline = true;
                    tv_status.setTextColor(getResources().getColor(R.color.main_color));
                    tv_status.setText(getResources().getString(R.string.device_on_line));
                }
            }

            @Override
            public void failur(int state) {
                // On failure both the switch label and the status label show offline, and isOnline
                // is cleared.
                showProgressBar(false);
                isOnline = false;
                tv_onof.setTextColor(getResources().getColor(R.color.red));
                tv_onof.setText(getResources().getString(R.string.device_off_line));
                tv_status.setTextColor(getResources().getColor(R.color.red));
                tv_status.setText(getResources().getString(R.string.device_off_line));
            }
        });
    }

    /**
     * 是否推送信息
     *
     * @param checked 是否推送
     */
    private void updatePushSetting(final boolean checked) {
        // Guards against calls after initView closed the screen early, when these fields may be
        // null.
        if (deviceHelpInfo == null || deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        // The server takes the requested push state as "1" or "0".
        params.put("status", checked ? "1" : "0");
        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                // Puts the switch back to its state before the click, since the server never
                // confirmed the change.
                tb_setting.setChecked(!checked);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The switch is set on code 0. A refused request or a network error
                    // returns it to the state it had before the click.
                    if (jsonObject.optInt("code") == 0) {
                        tb_setting.setChecked(checked);
                    } else {
                        showToast(jsonObject.optString("msg"));
                        tb_setting.setChecked(!checked);
                    }
                } catch (JSONException e) {
                    // If the body is not JSON, the switch keeps the state the user tapped.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获得是否推送信息
     */
    public void getPushSetting() {
        // Only the bean is needed here, because the query sends just its product id.
        if (deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            // A failed query is ignored, and the switch keeps whatever state the layout gave it.
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // optInt yields 0 when data is absent, so only an explicit 1 turns the
                        // switch on.
                        int data = jsonObject.optInt("data");
                        if (data == 1) {
                            tb_setting.setChecked(true);
                        } else {
                            tb_setting.setChecked(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Set by getCurtainProgress from the gateway reply. It stays false until that reply arrives
     * and is set to false again after a failure.
     */
    private boolean isOnline;  //是否在线

    /**
     * Entry point for other screens. The two extras it puts are exactly the ones initView
     * requires.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbCurtainSettingActivity.class).putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null){
            // Dropping pending callbacks stops queued status updates from touching the views after
            // the screen is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
