/*
 * Shows one switch socket's details and lets the user toggle it, edit it or remove it. The device
 * record and a home id come in through the intent from startActivity. initView parses the record's
 * device config into deviceHelpInfo, fills the labels, wires the slide button and asks the gateway
 * whether the device is online. Toggles only reach the gateway when isOnline is true. Gateway
 * status events and returned edit results update the labels and deviceBean in place. Removal first
 * posts to the server; only after a code of 0 does it notify subscribers, tell the gateway and
 * close the screen.
 */
package com.talromex.office.device.fb_socket;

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

/**
 * 开关设置
 */

public class SocketSwitchSettingActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;

    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;

    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;

    @InjectView(R.id.tv_address)
    TextView tv_address;

    @InjectView(R.id.tv_online)
    TextView tv_online;

    @InjectView(R.id.tv_name)
    TextView tv_name;

    @InjectView(R.id.tv_power)
    TextView tv_power;

    @InjectView(R.id.tv_snid)
    TextView tv_snid;

    @InjectView(R.id.btn_switch)
    SlideButton btn_switch;

    /**
     * This is the record passed to every sub screen. onActivityResult keeps its tag, name and
     * power in line with the labels, so screens opened later receive the edited values.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * This is parsed from deviceBean's config JSON. It supplies the snid, the gateway login, the
     * uuid and the device uid used for every gateway call and for event matching.
     */
    private DeviceHelpInfo deviceHelpInfo;

    private String home_id;
    /**
     * This starts false and is set only by getDeviceLine's callback. Slides made before the
     * gateway answers are therefore refused as offline.
     */
    private boolean isOnline;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_socket_switch_device_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.socket_details));
        Intent intent = getIntent();
        if (intent != null) {
            deviceBean = intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }
        // Both extras are required. A missing record or an empty home id closes the screen before
        // any view is filled.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            finish();
            return;
        }
        // A config that does not parse into DeviceHelpInfo leaves this null. That is reported as a
        // parameter error and the screen closes, because every later gateway call needs it.
        deviceHelpInfo = JsonUtil.json2pojo(deviceBean.getDeviceConfig(), DeviceHelpInfo.class);
        if (deviceBean == null || deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_bind));
            finish();
            return;
        }
        // The labels and the slide listener are set before the online query. The query's callback
        // only changes tv_online and isOnline.
        settingSwitchAttru();
        getDeviceLine();
    }

    private void settingSwitchAttru() {
        tv_device_name.setText(deviceBean.getType_name());//实际是分类
        tv_device_address.setText(deviceBean.getTag());

        String model_cover = deviceBean.getImg();
        ImageLoader.display(this,model_cover,iv_device_pic);

        tv_name.setText(deviceBean.getName());
        tv_address.setText(deviceBean.getTag());
        // Power is shown with a unit suffix; for example, a stored power of "15" displays as "15
        // (w)". onActivityResult formats edits the same way.
        tv_power.setText(deviceBean.getPower() + " (w)");
        tv_snid.setText(deviceHelpInfo.getSnid());
        btn_switch.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton view, boolean isOpen) {
                // While the device is not known to be online, a slide only shows a toast and sends
                // nothing to the gateway.
                if (!isOnline) {
                    showToast(getResources().getString(R.string.device_off_not_cmd));
                    return;
                }
                // An open button sends status 1 and a closed one sends 0. The slide is the only
                // visible result, because both callbacks are empty.
                if (isOpen) {
                    GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, 1, new GatewayManage.OnSucceedListener() {
                        @Override
                        public void succeed(int state) {
                        }

                        @Override
                        public void failur(int state) {
                        }
                    });

                } else {
                    GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, 0, new GatewayManage.OnSucceedListener() {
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
        // This asks the gateway for the current switch state once, when the screen is filled. A
        // state of 1 shows the button open; any other value, for example 0, shows it closed.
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


    @Subscribe
    public void onEventbenMainThread(final DeviceStatusEvent event) {
        if (deviceHelpInfo == null || btn_switch == null){
            return;
        }
        btn_switch.post(new Runnable() {
            @Override
            public void run() {
               // Only events whose uid equals this device's uid change the button. Events for
               // other devices on the same gateway are ignored.
               if (event.getUid() == deviceHelpInfo.getDeviceuid()) {
                   if (event.getState() == 1) {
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
    @OnClick(R.id.rl_diary)
    public void rl_diary() {
       DeviceLogsActivity.startActivity(this,deviceBean,home_id);
    }
    @OnClick(R.id.rl_power)
    public void rl_power() {
        DeviceAlterPowerActivity.startActivity(this,deviceBean,home_id);
    }
    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this,deviceBean,home_id);
    }
    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this,deviceBean,home_id);
    }
    @OnClick(R.id.ll_timer)
    public void ll_timer() {
         DeviceTimerActivity.startActivity(this,deviceBean,home_id);
    }

    @OnClick(R.id.tv_remote)
    public void tv_remote() {
        remoteDelete();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed sub screens change nothing. Each request code reads its own extra,
        // "address", "name" or "power".
        if (resultCode == RESULT_OK) {
            // address edited
            if (requestCode == 45) {
                // An empty value is only logged and the old text stays. Both labels and
                // deviceBean take the new tag.
                String name = data.getStringExtra("address");
                if (!TextUtils.isEmpty(name)) {
                    tv_address.setText(name);
                    tv_device_address.setText(name);
                    deviceBean.setTag(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            // name edited
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            // power edited
            if (requestCode == 54) {
                String power = data.getStringExtra("power");
                if (!TextUtils.isEmpty(power)) {
                    tv_power.setText(power + " (w)");
                    deviceBean.setPower(power);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
        }
    }

    /**
     * If tv_online is null, for example when views are unbound, the device is marked offline and
     * the gateway is not queried.
     */
    public void getDeviceLine() {
        if (tv_online == null) {
            isOnline = false;
            return;
        }
        GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                // A reported state of 0 means offline; any other value counts as online and lets
                // slides through to the gateway.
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
                // A failed query is treated the same as offline, so toggling stays blocked.
                isOnline = false;
                tv_online.setTextColor(getResources().getColor(R.color.red));
                tv_online.setText(getResources().getString(R.string.device_off_line));
            }
        });
    }

    /**
     * This deletes the device through the server using its ieee and the home id. A progress bar
     * covers the request.
     */
    public void remoteDelete() {
        Map<String, String> params = new HashMap<>();
        // The ieee is turned into a String by concatenation because the parameter map holds only
        // strings.
        params.put("ieee", deviceBean.getIeee() + "");
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_GROUP_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // A network error hides the progress bar and shows the error; the screen stays
                // open.
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The progress bar is hidden before parsing, so it also disappears when the body
                // is not valid JSON.
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "code" is missing or not a number, so such a reply
                    // also takes the success path. Any other code shows the server's "msg" and
                    // keeps the screen open.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        // The gateway removal comes only after the server has confirmed the
                        // delete. The AddDeviceEevent post lets subscribers refresh their device
                        // lists, and finish then closes this screen.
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
     * The extra keys "deviceBean" and "home_id" must match the keys initView reads. A null or
     * empty home_id makes the new screen finish at once.
     */
    public static void startActivity(Context mContext, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        mContext.startActivity(new Intent(mContext, SocketSwitchSettingActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }
}
