/*
 * Shows and edits one thermostat's settings. initView takes a device bean and a home id from the
 * intent, parses the bean's config JSON into a DeviceHelpInfo, fills the labels, shows the online
 * state and loads the push-notification switch from the server. Each change to the switch is
 * posted back to the server. The address and name rows open editors whose results come back
 * through onActivityResult and update both the labels and the bean. The remove button deletes the
 * device on the server and then through GatewayManage. initView closes the screen when the bean or
 * the parsed config cannot be obtained, before anything reads them.
 */
package com.talromex.office.device.fb_temperatureontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeviceLogsActivity;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.socket.event.FBWenControllerReceiveEvent;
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

public class ThemControllerSettingActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    @InjectView(R.id.switchButton)
    SlideButton switchButton;
    /**
     * Parsed from the bean's config JSON, this supplies the snid, the endpoint, the gateway
     * credentials and the uuid used below.
     */
    private DeviceHelpInfo deviceHelpInfo;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * getDeviceLine sets this to false when the bean's online value is 0 and to true for any other
     * value.
     */
    private boolean isOnline;
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_them_controller_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("温控器详细");
        Intent intent = getIntent();
        if (intent != null) {
            deviceBean = intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }
        // finish only schedules the screen to close, so the return is needed to keep the code
        // below from reading a null bean.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            finish();
            return;
        }
        // json2pojo can give null, which the check below handles by showing a toast and closing
        // the screen.
        deviceHelpInfo = JsonUtil.json2pojo(deviceBean.getDeviceConfig(), DeviceHelpInfo.class);
        if (deviceBean == null || deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_bind));
            finish();
            return;
        }
        // endpoint as two hex digits
        String enports = Integer.toHexString(deviceHelpInfo.getEndpoint());
        // For example, an endpoint of 10 gives "a", which is padded to "0a", so the log line ends
        // in _0a.
        Logutil.e("dev====DeviceConfig=UUID======" + deviceHelpInfo.getIEEE() + "_" + (enports.length() == 1 ? "0" + enports : enports));
        // The labels are filled first, then the online status, then the push-setting request,
        // which runs asynchronously; the switch listener is attached last.
        settingSwitchAttru();
        getDeviceLine();
        getPushSetting();
        switchButton.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton slideButton, boolean open) {
                updatePushSetting(open);
            }
        });
    }

    /**
     * Fills the labels from the bean, showing the tag both in the header and in the address row,
     * and takes the snid from the parsed config; both objects must be non-null.
     */
    private void settingSwitchAttru() {
        tv_device_name.setText(deviceBean.getType_name());
        tv_device_address.setText(deviceBean.getTag());
        String model_cover = deviceBean.getImg();
        ImageLoader.display(this, model_cover, iv_device_pic);
        tv_name.setText(deviceBean.getName());
        tv_address.setText(deviceBean.getTag());
        tv_snid.setText(deviceHelpInfo.getSnid());
    }


    @Subscribe
    public void onEventbenMainThread(FBWenControllerReceiveEvent wenControllerReceiveEvent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled editor leaves the labels and the bean
        // unchanged. Code 45 carries an "address" extra and code 46 a "name" extra, and an empty
        // value is logged and ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 45) {
                String strData = data.getStringExtra("address");
                if (!TextUtils.isEmpty(strData)) {
                    // tv_address, tv_device_address and the bean's tag all take the new value.
                    tv_address.setText(strData);
                    tv_device_address.setText(strData);
                    deviceBean.setTag(strData);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String strData = data.getStringExtra("name");
                if (!TextUtils.isEmpty(strData)) {
                    // A new name updates tv_name and the bean, but not tv_device_name, which shows
                    // the type name.
                    tv_name.setText(strData);
                    deviceBean.setName(strData);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
        }
    }

    /**
     * When online is exactly 0 the status shows the off-line text in red; any other value shows
     * the on-line text in the main color.
     */
    public void getDeviceLine() {
        if (deviceBean.getOnline() == 0) {
            isOnline = false;
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            isOnline = true;
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }

    /**
     * Sends the device's ieee and home_id, showing the progress bar until the callback hides it on
     * either outcome.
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
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "code" is missing or is not a number, so such a
                    // response takes the success path. On success an AddDeviceEevent is posted to
                    // EventBus subscribers, the gateway is told to delete the device by uuid using
                    // the credentials from the config, and the screen closes.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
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
     * Posts the product id with status "1" for open or "0" for closed. Neither the response nor an
     * error changes the UI, so the switch keeps the state the user chose. If either object is
     * null, it returns without sending a request.
     */
    private void updatePushSetting(boolean isOpen) {
        if (deviceHelpInfo == null || deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("status", (isOpen ? "1" : "0") + "");
        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.optInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server for the product's push state. With code 0, a "data" value of 1 opens the
     * switch, and any other value, including a missing one (optInt gives 0), closes it. Errors and
     * other codes leave the switch as it is.
     */
    public void getPushSetting() {
        if (deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        int data = jsonObject.optInt("data");
                        if (data == 1) {
                            switchButton.setOpen(true);
                        } else {
                            switchButton.setOpen(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * The device is deleted right away on tap, with no confirmation step in this screen.
     */
    @OnClick(R.id.tv_remote)
    public void tv_remote() {
        remoteDelete();
    }

    @OnClick(R.id.rl_diary)
    public void rl_diary() {
        DeviceLogsActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * Puts the bean in as a Parcelable extra and home_id as a string; initView closes the screen
     * if the bean is missing or the id is empty.
     */
    public static void startActivity(Context activity, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        Intent intent = new Intent(activity, ThemControllerSettingActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id);
        activity.startActivity(intent);
    }
}
