/*
 * Shows and edits the settings of one curtain switch device. `initView` reads the device bean and
 * home id from the intent, parses the device's config into `deviceHelpInfo`, fills the labels and
 * asks the server for the push setting. `initData` then queries the gateway for the open/close and
 * online state, using the `deviceHelpInfo` that `initView` set. Switch events from the event bus
 * keep the open/close label current. Row clicks open editor screens, whose results are written
 * back into both the labels and `deviceBean`. `remoteDelete` removes the device on the server and
 * then on the gateway.
 */
package com.talromex.office.device.fb_curtain_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.activity.DeviceAlterPowerActivity;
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

public class FbCurtainSwitchControlSettingActivity extends BaseSwipeActivity {
    /**
     * Passed to every editor screen, and updated in `onActivityResult` so later editors receive
     * the edited tag, name and power.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Filled by the view injector from the layout, so each id must exist in
     * `activity_curtain_switch_setting`.
     */
    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_onof)
    TextView tv_onof;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    @InjectView(R.id.tv_power)
    TextView tv_power;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;
    /**
     * Sent with delete requests and passed to editor screens; `initView` refuses to continue when
     * it is empty.
     */
    private String home_id;
    /**
     * Parsed from the device's JSON config; supplies the device uid for event matching and the
     * gateway credentials and uuid used on delete.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Records the last online state reported by the gateway: true only after a successful query
     * with a non-zero online flag.
     */
    private boolean isOnline;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curtain_switch_setting;
    }

    @Override
    public void initView() {
        // The keys match those written by the static `startActivity`.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // The return after `finish()` is needed because `finish` does not stop this method;
        // without it, the lines below would dereference the missing bean.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = deviceBean.getDeviceConfig();
        // A config that cannot be parsed gives null here and closes the screen the same way as
        // missing extras.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        ImageLoader.display(this, deviceBean.getImg(), iv_device_pic);
        tv_device_address.setText(deviceBean.getTag());
        tv_device_name.setText(deviceBean.getType_name());
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        tv_snid.setText(deviceHelpInfo.getSnid());
        // Power is shown as the raw string plus " (w)", e.g. "40" becomes "40 (w)"; the power
        // editor result is formatted identically.
        tv_power.setText(deviceBean.getPower() + " (w)");
        // Asynchronous; the switch shows its default state until the server replies.
        getPushSetting();
        // The switch's checked state at click time is sent as the wanted push state; the request
        // callback then keeps or reverts it.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePushSetting(tb_setting.isChecked());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(getResources().getString(R.string.curtain_switch_control_details));
        // Runs the gateway status query that fills `tv_onof` and `tv_status`.
        getCurtainProgress();
    }

    /**
     * Created during construction on the main thread, so runnables posted to it update views on
     * the main thread.
     */
    private Handler handler = new Handler();


    @Subscribe
    public void onEventMainThread(final FBSwitchReceiveEvent event) {
        if (deviceHelpInfo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        if (event.getStatus() == 0) {
                            tv_onof.setTextColor(getResources().getColor(R.color.red));
                            tv_onof.setText(getResources().getString(R.string.close));
                        }else if (event.getStatus() == 1) {
                            tv_onof.setTextColor(getResources().getColor(R.color.main_color));
                            tv_onof.setText(getResources().getString(R.string.open));
                        }else if (event.getStatus() == 2) {
                            tv_onof.setTextColor(getResources().getColor(R.color.orange));
                            tv_onof.setText(getResources().getString(R.string.pause));
                        }

                    }
                }
            });
        }
    }


    /**
     * Each request code expects its own extra: 45 an address, 46 a name, 54 a power. An empty or
     * absent extra only logs an error and leaves the old value in place. Results that are not
     * `RESULT_OK` are ignored.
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
                    // The address is stored as the bean's tag, the same field `initView` shows in
                    // both address labels.
                    deviceBean.setTag(address);
                } else
                    Logutil.e("dev =====返回数据错误了");
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else
                    Logutil.e("dev =====返回数据错误了");
            }
            if (requestCode == 54) {
                String power = data.getStringExtra("power");
                if (!TextUtils.isEmpty(power)) {
                    tv_power.setText(power + " (w)");
                    deviceBean.setPower(power);
                } else
                    Logutil.e("dev =====返回数据错误了");
            }
        }
    }

    /**
     * Each row opens its screen with the current bean and home id; edited values come back through
     * `onActivityResult`.
     */
    @OnClick(R.id.rl_power)
    public void rl_power() {
        DeviceAlterPowerActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_record)
    public void rl_record() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_diary)
    public void rl_diary() {
        DeviceLogsActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_timer)
    public void rl_timer() {
        DeviceTimerActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * Posts `product_id` and `home_id` to the delete endpoint. On code 0 it also removes the
     * device from the gateway, posts `AddDeviceEevent` for subscribers and closes. A non-zero code
     * shows the server's msg and marks the device offline. `optInt` yields 0 when "code" is
     * absent, so such a response takes the success path. For example, {"code":3,"msg":"busy"}
     * toasts "busy" and turns the status label red.
     */
    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("home_id", home_id);
        // Every callback path hides the progress bar again, including a network error.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
                tv_status.setTextColor(getResources().getColor(R.color.red));
                tv_status.setText(getResources().getString(R.string.device_off_line));
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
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
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_status.setText(getResources().getString(R.string.device_off_line));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the gateway for the device state through `deviceHelpInfo`. In `succeed`, onoff 0 shows
     * close and any other value shows open; online 0 shows offline and any other value shows
     * online. `failur` shows offline in both labels.
     */
    public void getCurtainProgress() {
        showProgressBar(true);
        GatewayManage.getProgressStatus(deviceHelpInfo, new GatewayManage.OnSucceedBrightnessListener() {
            @Override
            public void succeed(DeviceBrightnessBean bean) {
                showProgressBar(false);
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
                showProgressBar(false);
                isOnline = false;
                tv_onof.setTextColor(getResources().getColor(R.color.red));
                tv_onof.setText(getResources().getString(R.string.device_off_line));
                tv_status.setTextColor(getResources().getColor(R.color.red));
                tv_status.setText(getResources().getString(R.string.device_off_line));
            }
        });
    }

    //开启或关闭推送设置
    private void updatePushSetting(final boolean isPush) {
        // Sends status "1" or "0" for the product. Code 0 keeps the switch at `isPush`; any other
        // code or a network error sets it back to `!isPush`. A reply that is not JSON leaves the
        // switch as the user left it.
        if (deviceHelpInfo != null && deviceBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("product_id", deviceBean.getProduct_id() + "");
            params.put("status", isPush ? "1" : "0");
            Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int code) {
                    tb_setting.setChecked(!isPush);
                }

                @Override
                public void onResponse(String response, int code) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                            tb_setting.setChecked(isPush);
                        } else {
                            tb_setting.setChecked(!isPush);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    // 查询推送状态
    public void getPushSetting() {
        // A reply with code 0 and data 1 checks the switch; any other data value, or a missing one
        // (read as 0), unchecks it. Errors and non-zero codes leave the switch unchanged.
        if (deviceBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("product_id", deviceBean.getProduct_id() + "");
            Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int code) {

                }

                @Override
                public void onResponse(String response, int code) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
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
    }


    /**
     * The caller must pass a non-null bean and a non-empty home id, or the new screen shows an
     * error and closes.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbCurtainSwitchControlSettingActivity.class)
                .putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes pending label updates so none run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
