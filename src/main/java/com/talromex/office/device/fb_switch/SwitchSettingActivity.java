/*
 * Shows one switch device passed in through startActivity. The user can turn it on or off, edit
 * its address, name and power, open its logs and timers, or delete it. initView reads the bean and
 * home id and parses the bean's config JSON into DeviceHelpInfo. settingSwitchAttru then fills the
 * labels and reads the relay state, and getDeviceLine asks the gateway whether the device is
 * online. The isOnline flag set by that query is shared with the slide listener, which sends
 * commands only while it is true. Edited values return through onActivityResult and update both
 * the views and the bean.
 */
package com.talromex.office.device.fb_switch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.demo.gateway.event.DeviceStatusEvent;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.activity.DeviceAlterPowerActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeviceLogsActivity;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.device.timer.DeviceTimerActivity;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.SlideButton;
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

public class SwitchSettingActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.btn_switch)
    SlideButton btn_switch;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_power)
    TextView tv_power;

    /**
     * The home the device belongs to. It is sent with the delete request and forwarded to every
     * child screen.
     */
    private String home_id;
    private DeviceHelpInfo deviceHelpInfo;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Starts false and is set true only by a successful online reply in getDeviceLine. The slide
     * listener reads it to decide whether to send a command.
     */
    private boolean isOnline;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_device_2_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.switch_details));
        Intent intent = getIntent();
        if (intent != null) {
            deviceBean = intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }

        // Both extras are required; without either one the screen closes before any view is
        // filled.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            finish();
            return;
        }
        // The device config is a JSON string. If it parses to null, the user is told to bind the
        // device again.
        deviceHelpInfo = JsonUtil.json2pojo(deviceBean.getDeviceConfig(), DeviceHelpInfo.class);

        if (deviceBean == null || deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_bind));
            finish();
            return;
        }

        // Power is shown with a watt suffix, so a stored "60" appears as "60 (w)";
        // onActivityResult formats edited values the same way.
        tv_power.setText(deviceBean.getPower() + " (w)");
        settingSwitchAttru();
        getDeviceLine();
    }

    private void settingSwitchAttru() {
        tv_device_name.setText(deviceBean.getType_name());
        tv_device_address.setText(deviceBean.getTag());

        String model_cover = deviceBean.getImg();
        ImageLoader.display(this, model_cover, iv_device_pic);


        tv_name.setText(deviceBean.getName());
        tv_address.setText(deviceBean.getTag());
        tv_snid.setText(deviceHelpInfo.getSnid());
        btn_switch.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton view, boolean isOpen) {

                // isOnline stays false until getDeviceLine's callback reports the device online,
                // so a slide made before that reply is reverted.
                if (!isOnline) {
                    // offline devices take no commands, so flip the switch back
                    showToast(getResources().getString(R.string.device_off_not_cmd));
                    // Setting the opposite of isOpen restores the previous position: a slide to
                    // open (true) is set back to closed.
                    btn_switch.setOpen(isOpen?false:true);
                } else {

                    // Open sends 1 and closed sends 0. Both callbacks are empty, so a failed
                    // command leaves the button in its new position.
                    int status = isOpen ? 1 : 0;
                    GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, (int) status, new GatewayManage.OnSucceedListener() {
                        @Override
                        public void succeed(int state) {

                        }

                        @Override
                        public void failur(int state) {

                        }
                    });
                }

            }
        });

        // Reads the current relay state once at start. A state of 1 opens the button and any other
        // value closes it; on failure the button keeps its layout default.
        GatewayManage.getswtichStatus(deviceHelpInfo, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                if (state == 1) {

                    btn_switch.setOpen(true);
                } else {
                    btn_switch.setOpen(false);
                }
            }

            @Override
            public void failur(int state) {

            }
        });

    }

    /**
     * Guards against events that arrive before initView has parsed the config or after the views
     * are gone. Only events whose uid matches this device move the button, and the update is
     * posted to the button's queue so it runs on the UI thread.
     */
    @Subscribe
    public void onEventbenMainThread(DeviceStatusEvent deviceStatusEvent) {
        if (deviceHelpInfo == null || btn_switch == null) {
            return;
        }
        btn_switch.post(new Runnable() {
            @Override
            public void run() {
                if (deviceStatusEvent.getUid() == deviceHelpInfo.getDeviceuid()) {
                    if (deviceStatusEvent.getState() == 1) {
                        btn_switch.setOpen(true);
                    } else {
                        btn_switch.setOpen(false);
                    }
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Each edit screen returns its value in an extra: request code 45 carries "address", 46
     * carries "name" and 54 carries "power". A non-empty value updates both the labels and
     * deviceBean, so screens opened later receive the edited bean; an empty one is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {

                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("alex =====返回数据错误了");
                }
            }
            if (requestCode == 46) {

                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);

                } else {
                    Logutil.e("alex =====返回数据错误了");
                }
            }
            if (requestCode == 54) {

                String power = data.getStringExtra("power");
                if (!TextUtils.isEmpty(power)) {
                    tv_power.setText(power + " (w)");
                    deviceBean.setPower(power);
                } else {
                    Logutil.e("alex =====返回数据错误了");
                }
            }

        }
    }

    /**
     * Sets isOnline from the gateway reply. State 0 means offline and any other value means
     * online; a failed query is treated as offline and shows the same red label.
     */
    public void getDeviceLine() {
        // Without the label view, no query is made and the device counts as offline, so every
        // slide is reverted.
        if (tv_online == null) {
            isOnline = false;
            return;
        }
        GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(),
                deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        if (state == 0) {
                            isOnline = false;
                            tv_online.setTextColor(getResources().getColor(R.color.red));
                            tv_online.setText(getResources().getString(R.string.device_off_line));
                        } else {
                            isOnline = true;
                            tv_online.setTextColor(getResources().getColor(R.color.main_color));
                            tv_online.setText(getResources().getString(R.string.device_on_line));
                        }
                    }

                    @Override
                    public void failur(int state) {
                        isOnline = false;
                        tv_online.setTextColor(getResources().getColor(R.color.red));
                        tv_online.setText(getResources().getString(R.string.device_off_line));
                    }
                });
    }

    /**
     * Deletes the device from the home on the server first. Only a reply with code 0 notifies
     * subscribers through AddDeviceEevent, removes the device from the gateway and closes the
     * screen; any other code shows the server's msg text.
     */
    public void remoteDelete() {
        Map<String, String> params = new HashMap<>();
        params.put("ieee", deviceBean.getIeee() + "");
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_GROUP_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                // A reply that is not valid JSON is only printed, and the progress bar has already
                // been hidden above.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(),
                                deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the extras under the same "deviceBean" and "home_id" keys that initView reads back.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, SwitchSettingActivity.class).putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    /**
     * Each handler below opens a child screen with the bean and home_id. onActivityResult acts
     * only on results with request codes 45, 46 and 54.
     */
    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_power)
    public void rl_power() {
        DeviceAlterPowerActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * Starts the delete request at once; no confirmation step comes between the tap and the server
     * call.
     */
    @OnClick(R.id.tv_remote)
    public void tv_remote() {
        remoteDelete();
    }

    @OnClick(R.id.rl_diary)
    public void rl_diary() {
        DeviceLogsActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.ll_timer)
    public void ll_timer() {
        DeviceTimerActivity.startActivity(this, deviceBean, home_id);
    }

}
