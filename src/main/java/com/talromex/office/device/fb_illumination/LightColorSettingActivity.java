/*
 * Shows and controls one colour light strip device. initView takes a device bean and home id from
 * the intent and parses the bean's config JSON into DeviceHelpInfo. It then fills the labels and
 * asks GatewayManage for the switch state and the online state. The slide switch sends on/off to
 * the gateway only while isOnline is true. The DeviceStatusEvent handler keeps the switch in step
 * with the reported state. Returned address, name and power values update both the labels and
 * deviceBean, and the delete row removes the device on the server first, then from the gateway.
 */
package com.talromex.office.device.fb_illumination;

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

public class LightColorSettingActivity extends BaseSwipeActivity {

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
     * Stays false until the online query answers. While it is false, switch moves are undone
     * instead of being sent.
     */
    private boolean isOnline;

    /**
     * Read from the intent and edited in place by onActivityResult, so screens opened later from
     * here receive the updated name, address and power.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Parsed from deviceBean's config JSON; it supplies the gateway credentials, uuid, device uid
     * and snid used in every gateway call.
     */
    private DeviceHelpInfo deviceHelpInfo;
    private String home_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ligth_color_device_2_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("彩灯带详情");
        Intent intent = getIntent();
        if (intent != null) {
            deviceBean = intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }
        // Both extras are required. A missing bean or an empty home id closes the screen before
        // any view is filled.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            finish();
            return;
        } else {
            String devicesBeanConfig = deviceBean.getDeviceConfig();
            // A null result from json2pojo takes the else branch below, which shows an error toast
            // and closes the screen.
            deviceHelpInfo = JsonUtil.json2pojo(devicesBeanConfig, DeviceHelpInfo.class);
            if (deviceBean != null && deviceHelpInfo != null) {
                // settingSwitchAttru runs before getDeviceLine, so the switch listener is active
                // while isOnline is still false.
                settingSwitchAttru();
                getDeviceLine();
            } else {
                showToast(getResources().getString(R.string.parame_error_again_bind));
                finish();
                return;
            }

        }
    }

    /**
     * 设置当前设备的信息
     */
    private void settingSwitchAttru() {
        tv_device_name.setText(deviceBean.getType_name());
        tv_device_address.setText(deviceBean.getTag());
        String model_cover = deviceBean.getImg();
        ImageLoader.display(this, model_cover, iv_device_pic);
        tv_name.setText(deviceBean.getName());
        tv_address.setText(deviceBean.getTag());
        // Power is shown with a " (w)" suffix, so "12" displays as "12 (w)". The same format is
        // used when a new power value comes back.
        tv_power.setText(deviceBean.getPower()+" (w)");
        tv_snid.setText(deviceHelpInfo.getSnid());
        btn_switch.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton view, boolean isOpen) {
                // isOpen is the new position, and setOpen with the opposite value puts it back.
                // For example, a slide to on while offline is reset to off.
                if (!isOnline) {
                    showToast(getResources().getString(R.string.device_off_not_cmd));
                    btn_switch.setOpen(isOpen ? false : true);
                    return;
                }

                // Maps the switch position to the gateway flag: on gives 1 and off gives 0. Both
                // result callbacks are empty, so neither outcome changes the switch.
                int flag = isOpen ? 1 : 0;
                GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, flag, new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int ports) {

                    }

                    @Override
                    public void failur(int failCount) {

                    }
                });

            }
        });
        // Sets the starting switch position: a reported value of 1 means on and any other value
        // means off. On failure the switch keeps the state it already had.
        GatewayManage.getswtichStatus(deviceHelpInfo, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int ports) {
                if (ports == 1) {
                    btn_switch.setOpen(true);
                } else {
                    btn_switch.setOpen(false);
                }
            }

            @Override
            public void failur(int failCount) {
            }
        });


    }


    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Request codes 45, 46 and 54 select address,
        // name and power.
        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {//设备地址
                // An empty returned value is only logged, and the display stays unchanged. Like
                // name and power, the address updates both the labels and deviceBean.
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("alex =====返回数据错误了");
                }
            }

            // The name only updates tv_name. The header tv_device_name keeps showing the type
            // name.
            if (requestCode == 46) {//设备名称
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("alex =====返回数据错误了");
                }
            }

            if (requestCode == 54) {//设备功率
                // The returned power is stored in deviceBean as text without being parsed, and
                // then shown with the " (w)" suffix.
                String power = data.getStringExtra("power");
                if (!TextUtils.isEmpty(power)) {
                    tv_power.setText(power+" (w)");
                    deviceBean.setPower(power);
                } else {
                    Logutil.e("alex =====返回数据错误了");
                }
            }


        }
    }
    /**
     * The update is posted to btn_switch, so the switch changes on the UI thread whichever thread
     * delivered the event.
     */
    @Subscribe
    public void onEventbenMainThread(DeviceStatusEvent en) {
        // deviceHelpInfo stays null when initView closed the screen before parsing, and btn_switch
        // is null before injection or after reset.
        if (deviceHelpInfo != null) {
            if (btn_switch != null) {
                btn_switch.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only events whose uid equals this device's uid apply. State 1 means on
                        // and any other state means off, the same rule getswtichStatus uses.
                        if (en.getUid() == deviceHelpInfo.getDeviceuid()) {
                            if (en.getState() == 1) {
                                btn_switch.setOpen(true);
                            } else {
                                btn_switch.setOpen(false);
                            }
                        }
                    }
                });


            }

        }
    }


    /**
     * 设备是否在线  0 不在线  其他 在线
     */
    public void getDeviceLine() {
        // Without the online label nothing is queried, and the device counts as offline.
        if (tv_online == null) {
            isOnline = false;
        } else {
            // The query uses the gateway uname, password and uuid from deviceHelpInfo. A reply of
            // 0 means offline, and any other value means online.
            GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int ports) {
                    if (ports == 0) {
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
                public void failur(int failCount) {
                    // A failed query is handled like an offline reply: the label turns red and the
                    // switch stays locked.
                    isOnline = false;
                    tv_online.setTextColor(getResources().getColor(R.color.red));
                    tv_online.setText(getResources().getString(R.string.device_off_line));

                }
            });
        }
    }


    /**
     * The server delete runs first. Only on code 0 is the device also removed from the gateway,
     * other screens notified through AddDeviceEevent, and this screen closed. Any other code shows
     * the server's msg, and a network error hides the progress bar and shows the error.
     */
    public void remoteDelete() {
        // The request identifies the device by its ieee value turned into text, together with
        // home_id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("ieee", "" + deviceBean.getIeee());
        params.put("home_id", home_id);
        // The progress bar is shown here and hidden first thing in both callbacks.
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
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON only prints the stack trace. The progress bar is
                    // already hidden, and the screen stays open with no toast.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each row handler opens a screen with the current deviceBean and home_id. Because deviceBean
     * is edited in place, changes made earlier on this screen are included.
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

    /**
     * deviceBean travels as a Parcelable under "deviceBean" and home_id as a string. initView
     * closes the screen if either is missing.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, LightColorSettingActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }
}
