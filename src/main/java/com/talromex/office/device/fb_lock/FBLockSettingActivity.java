/*
 * Shows and manages one lock device. startActivity passes a home id and a device bean, and
 * initView parses the bean's config JSON into a DeviceHelpInfo and fills the name, address and
 * serial labels. Gateway queries then set the online and controllable labels, and server requests
 * set the push switch and the battery display. EventBus lock events keep the controllable label
 * current. Row clicks open the related screens, and remoteDelete removes the device from the
 * server and the gateway. One Handler runs posted UI work and is cleared in onDestroy.
 */
package com.talromex.office.device.fb_lock;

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
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeleteSenseRMLinkage;
import com.talromex.office.device.ElectricityRecordActivity;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.socket.event.FBLockReceiveEvent;
import com.talromex.office.utils.HandlerEleUtils;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FBLockSettingActivity extends BaseSwipeActivity {

    /**
     * The device as passed in by startActivity. Its product_id keys the delete and push-setting
     * requests.
     */
    private DeviceBaseBean.DevicesBean devicesBean;
    /**
     * Parsed from devicesBean's config JSON in initView. Its gateway user name, password, uuid and
     * deviceuid address every gateway call and the record request.
     */
    private DeviceHelpInfo deviceHelpInfo;
    private String home_id;

    @InjectView(R.id.tv_cmd_status)
    TextView tv_cmd_status;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_online)
    TextView tv_online;

    @InjectView(R.id.iv_ele)
    ImageView iv_ele;
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;

    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_setting;

    }

    @Override
    protected void initView() {

        initTopBarForLeft(getString(R.string.lock_details));

        // These keys must match the ones written in startActivity. A null bean or an empty home id
        // closes the screen before any label is filled.
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");

        if (devicesBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = devicesBean.getDeviceConfig();
        // When json2pojo returns null, the screen shows the same toast and closes, so later code
        // here can read deviceHelpInfo without checking.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);

        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        tv_address.setText(devicesBean.getTag());
        tv_name.setText(devicesBean.getName());
        tv_snid.setText(deviceHelpInfo.getSnid());

        // The fetch answers asynchronously and moves the switch with setChecked. That does not
        // fire the click listener below, so loading the stored flag never sends an update.
        getPushSetting();

        // The switch has already flipped when the click arrives, so isChecked() is the new state
        // to send. The switch is set back when the request fails or the server answers a non-zero code.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePushSetting(tb_setting.isChecked());
            }
        });

        getEle();
    }


    @SuppressWarnings("All")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 45 is read as an address result and code 46 as a name result. Both are
            // also written into devicesBean, so screens opened from here afterwards get the new
            // value.
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                    devicesBean.setTag(address);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    devicesBean.setName(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }


        }
    }

    /**
     * Both gateway queries read deviceHelpInfo, so they depend on the value initView sets.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        getDeviceLine();
        GetControlableState();
    }

    @Subscribe
    public void onEventMainThread(FBLockReceiveEvent event) {
        Logutil.e("dev===========" + event.toString());
        // The label change runs as a task posted to handler. Events for other devices fail the
        // deviceuid match and are dropped. Only CONTROL messages change the label: value 1 shows
        // controllable in black, and any other value shows uncontrollable in red. This is the same
        // mapping GetControlableState uses.
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (event.getDeviceuid() == deviceHelpInfo.getDeviceuid()) {

                    int value = event.getValue();

                    if (event.getMsgType() == FBLockReceiveEvent.CONTROL) {
                        if (value == 1) {
                            tv_cmd_status.setTextColor(getResources().getColor(R.color.text_color_black));
                            tv_cmd_status.setText(getResources().getString(R.string.controllable));
                        } else {
                            tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                            tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                        }
                    }


                }
            }
        });
    }

    @OnClick(R.id.rl_open_lock)
    public void rl_open_lock() {
        FBOpenLockActivity.startActivity(FBLockSettingActivity.this, home_id, devicesBean);
    }


    @OnClick(R.id.rl_address)
    public void rl_address() {

        DeviceAlterAddressActivity.startActivity(this, devicesBean, home_id);

    }

    @OnClick(R.id.rl_name)
    public void rl_name() {

        DeviceAlterNameActivity.startActivity(this, devicesBean, home_id);

    }


    @OnClick(R.id.rl_lock_record)
    public void rl_lock_record() {

        FBLockRecordActivity.startActivity(this, home_id, devicesBean);

    }


    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {

        // The gateway account and password from the bean go to the electricity record screen along
        // with the device id and home id.
        if (devicesBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        ElectricityRecordActivity.startActivity(this, home_id, devicesBean.getDeviceID(), devicesBean.getAccount(), devicesBean.getPassword());

    }

    @OnClick(R.id.rl_lock_password_manege)
    public void rl_lock_password_manege() {
        // Only shows a not-yet-available toast; no screen opens.
        showToast(getResources().getString(R.string.not_yet_open));

    }


    /**
     * Asks the gateway whether the lock can be controlled. A value of 1 shows controllable in
     * black; anything else shows uncontrollable in red. A failure leaves the label unchanged.
     */
    private void GetControlableState() {
        GatewayManage.getInstance().GetControlableState(deviceHelpInfo, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int value) {
                if (value == 1) {
                    tv_cmd_status.setTextColor(getResources().getColor(R.color.text_color_black));
                    tv_cmd_status.setText(getResources().getString(R.string.controllable));
                } else {
                    tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                    tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                }
            }

            @Override
            public void failur(int errCode) {

            }

        });


    }

    /**
     * Queries online state with the gateway credentials and uuid. A result of 0 shows offline in
     * red, and any other result shows online in the main color. A failed query also shows offline,
     * so the label never claims online without a positive answer.
     */
    public void getDeviceLine() {
        GatewayManage.getInstance().getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int result) {
                if (result == 0) {
                    tv_online.setTextColor(getResources().getColor(R.color.red));
                    tv_online.setText(getResources().getString(R.string.device_off_line));
                } else {
                    tv_online.setTextColor(getResources().getColor(R.color.main_color));
                    tv_online.setText(getResources().getString(R.string.device_on_line));
                }

            }

            @Override
            public void failur(int errCode) {
                tv_online.setTextColor(getResources().getColor(R.color.red));
                tv_online.setText(getResources().getString(R.string.device_off_line));
            }
        });

    }

    /**
     * The gateway deletion, the device-list event and the linkage cleanup run only after the
     * server confirms with code 0. A failed request hides the progress bar and shows the error.
     */
    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        Map<String, String> map = new HashMap<>();
        // product_id becomes a string by concatenation, so a number 12 is sent as "12".
        map.put("product_id", devicesBean.getProduct_id() + "");
        map.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The progress bar is hidden before parsing, so even a body that is not JSON
                // leaves no spinner. A JSONException is only printed.
                showProgressBar(false);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only code 0 counts as success. Any other code shows the server's msg text
                    // and keeps the screen open.
                    if (object.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));

                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());

                        EventBus.getDefault().post(new AddDeviceEevent());

                        DeleteSenseRMLinkage.startDelete(home_id, deviceHelpInfo.getDeviceuid());


                        // The close is posted 500 ms later on the handler. Once onDestroy has
                        // nulled handler the post is skipped, and a close already pending is
                        // removed by removeCallbacksAndMessages.
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);


                    } else {
                        if (object.optInt("code") != 0) {
                            showToast(object.optString("msg"));

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }
        });

    }


    /**
     * Sends the fixed seller, limit and type values with the gateway credentials and deviceuid,
     * then shows the first record returned. A failed request, a non-zero code or an empty list
     * leaves the battery views unchanged.
     */
    public void getEle() {


        if (deviceHelpInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("seller", "Feibi");
        map.put("userNo", deviceHelpInfo.getGateway_uname());                //网关用户名
        map.put("userPass", deviceHelpInfo.getGateway_passwd());  //网关密码
        map.put("uid", deviceHelpInfo.getDeviceuid() + "");  //设备id
        map.put("limit", "1");
        map.put("type", "6");


        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    if (code == 0) {
                        String data = object.optString("data");
                        ArrayList<RecordBean> beans = JsonUtil.json2beans(data, RecordBean.class);
                        if (beans != null && beans.size() != 0) {
                            RecordBean bean = beans.get(0);
                            // Value is parsed as a decimal int and halved with integer division
                            // before display, so "170" and "171" both give 85.
                            HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(bean.getValue()) / 2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * status is the switch state after the click. Code 0 confirms it. A non-zero code or a failed
     * request flips the switch back to !status, and a body that is not JSON leaves the switch in
     * its clicked state.
     */
    private void updatePushSetting(final boolean status) {
        if (deviceHelpInfo == null || devicesBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("product_id", devicesBean.getProduct_id() + "");
        map.put("status", status ? "1" : "0");

        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                tb_setting.setChecked(!status);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    if (code == 0) {
                        tb_setting.setChecked(status);
                    } else {
                        tb_setting.setChecked(!status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the stored push flag for this product. Code 0 with data 1 checks the switch, and any
     * other data unchecks it. Failures and non-zero codes leave the switch unchanged.
     */
    public void getPushSetting() {

        if (devicesBean == null) {
            return;

        }

        Map<String, String> map = new HashMap<>();
        map.put("product_id", devicesBean.getProduct_id() + "");

        Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    if (code == 0) {
                        int status = object.optInt("data");
                        if (status == 1) {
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
     * initView reads back the same two extra keys, and the bean travels as a Parcelable.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, FBLockSettingActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("devicesBean", devicesBean));

    }

    /**
     * Created with the activity on the thread constructing it, the main thread for an activity, so
     * posted runnables run there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the delayed finish and queued event updates from
        // running after destruction. Nulling the field makes remoteDelete skip its delayed post.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }


    /**
     * One entry of the list that getEle parses with JsonUtil.json2beans. Only Value is read, as a
     * string holding an integer.
     */
    public class RecordBean {

        private long Time;
        private String Value;

        public long getTime() {
            return Time;
        }

        public void setTime(long Time) {
            this.Time = Time;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }


}
