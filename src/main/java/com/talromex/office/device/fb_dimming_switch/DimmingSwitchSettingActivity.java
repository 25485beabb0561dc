/*
 * Shows and controls one paired device on a settings screen. initView closes the screen when the
 * device record or home id is missing, or when the device config cannot be parsed. Otherwise it
 * stores the parsed config in deviceHelpInfo and starts the online check. initData then fills the
 * labels and reads the current switch state through GatewayManage. The isOnline flag is set only
 * in getDeviceLine's callbacks and gates every command from the slide switch. Status events and
 * results from the name and address screens keep the view and deviceBean in step. Removal asks the
 * server first and clears the gateway entry only after it succeeds.
 */
package com.talromex.office.device.fb_dimming_switch;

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

public class DimmingSwitchSettingActivity extends BaseSwipeActivity {


    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_address)
    TextView tv_address;

    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.btn_switch)
    SlideButton btn_switch;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;


    private String home_id;
    /**
     * Starts false, so the switch refuses commands until the online query answers with a non-zero
     * state.
     */
    private boolean isOnline;
    /**
     * Device record from the intent; its name and tag are updated in place when the edit screens
     * return.
     */
    private DeviceBaseBean.DevicesBean deviceBean;

    /**
     * Gateway credentials, uuid and device uid parsed from the device config. Every gateway call
     * and the status-event match read from it.
     */
    private DeviceHelpInfo deviceHelpInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dimming_switch_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.dimming_switch_details));
        Intent intent = getIntent();

        if (intent != null) {
            deviceBean = intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }

        // A missing record or an empty home id closes the screen without a message.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            finish();
        } else {

            // A null result here is caught by the next check, which shows the rebind message and
            // closes the screen.
            deviceHelpInfo = JsonUtil.json2pojo(deviceBean.getDeviceConfig(), DeviceHelpInfo.class);

            if (deviceBean == null || deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_bind));
                finish();
            } else {
                // The online check waits for the parsed config because it needs the gateway
                // credentials and uuid.
                getDeviceLine();
            }

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        tv_device_name.setText(deviceBean.getType_name());
        // The tag appears both here and in tv_address, so an address change must update both, as
        // onActivityResult does.
        tv_device_address.setText(deviceBean.getTag());
        String model_cover = deviceBean.getImg();

        ImageLoader.display(this, model_cover, iv_device_pic);
        tv_name.setText(deviceBean.getName());
        tv_address.setText(deviceBean.getTag());
        tv_snid.setText(deviceHelpInfo.getSnid());
        btn_switch.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton view, boolean isOpen) {

                // When offline, the switch is flipped back to undo the user's slide and no command
                // is sent.
                if (!isOnline) {
                    showToast(getResources().getString(R.string.device_off_not_cmd));
                    btn_switch.setOpen(!isOpen);
                } else {
                    int state = isOpen ? 1 : 0;
                    // Both callbacks are empty, so a failed command leaves the switch where the
                    // user put it.
                    GatewayManage.getInstance().setDeviceStatu(deviceHelpInfo, state, new GatewayManage.OnSucceedListener() {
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


        // Reads the state once at start-up. Only 1 shows the switch open and any other value
        // closes it. A failure leaves the switch unchanged.
        GatewayManage.getInstance().getswtichStatus(deviceHelpInfo, new GatewayManage.OnSucceedListener() {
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
        // Status pushes are ignored until the config is parsed and the switch view is bound.
        if (deviceHelpInfo == null || btn_switch == null) {
            return;
        }
        // Posting to the switch view runs the update on the UI thread, whatever thread delivered
        // the event.
        btn_switch.post(new Runnable() {
            @Override
            public void run() {
                // Only events for this device's uid move the switch; state 1 means open and any
                // other value closed.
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

    /**
     * Each of these handlers passes the same device record and home id to the next screen.
     */
    @OnClick(R.id.ll_timer)
    public void ll_timer() {
        DeviceTimerActivity.startActivity(this, deviceBean, home_id);

    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);

    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);


    }


    @OnClick(R.id.rl_diary)
    public void rl_diary() {
        DeviceLogsActivity.startActivity(this, deviceBean, home_id);

    }

    @OnClick(R.id.tv_remote)
    public void tv_remote() {
        // Removal starts the server request directly, with no confirmation step here.
        remoteDelete();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only with RESULT_OK. Request code 45 returns an address and 46 returns a
        // name, and an empty value is only logged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {
                String s = data.getStringExtra("address");
                if (!TextUtils.isEmpty(s)) {
                    tv_address.setText(s);
                    tv_device_address.setText(s);
                    // Writing the tag back to deviceBean means screens opened later with this
                    // record get the new address.
                    deviceBean.setTag(s);
                } else {
                    Logutil.e("wen =====返回数据错误了");
                }


            }

            if (requestCode == 46) {
                String s = data.getStringExtra("name");
                if (!TextUtils.isEmpty(s)) {
                    tv_name.setText(s);
                    deviceBean.setName(s);
                } else {
                    Logutil.e("wen =====返回数据错误了");
                }


            }
        }
    }


    /**
     * 通过zigb但网关 获取设备是否在线
     */
    public void getDeviceLine() {
        // Skips the query when the status view is unbound, because both callbacks write to it.
        if (tv_online == null) {
            return;
        }
        // A state of 0 means offline and any other value online; a failed query is shown the same
        // as offline.
        GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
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
     * 远程删除
     */
    public void remoteDelete() {
        // The server identifies the device by its ieee value within this home.
        Map<String, String> map = new HashMap<>();
        map.put("ieee", deviceBean.getIeee() + "");
        map.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_GROUP_DEVICE_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On a network error the progress bar is hidden and the error is shown.
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 counts as removed. An AddDeviceEevent is posted, the gateway
                    // entry is deleted, and the screen then closes, in that order.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        // Any other code shows the server's msg text and keeps the screen open.
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed; the progress bar was already
                    // hidden above.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Callers must pass a device record and a non-empty home id, or initView closes the screen at
     * once.
     */
    public static void startActivity(Context mContext, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        mContext.startActivity(new Intent(mContext, DimmingSwitchSettingActivity.class).putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

}
