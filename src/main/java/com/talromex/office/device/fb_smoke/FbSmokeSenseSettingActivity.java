/*
 * Shows one smoke sensor's details and lets the user rename it, change its location, toggle alarm
 * pushes, open its battery and sensor records, and delete it. initView reads the device bean and
 * home id from the launching intent and parses the device config JSON into deviceHelpInfo. It then
 * fills the static labels and loads the push switch state. initData asks the gateway for online
 * status and asks the server for the latest battery reading. Live sensor events arrive through the
 * EventBus subscriber and update the smoke and break labels, while child screens return new names
 * or addresses through onActivityResult. The shared handler carries that UI work and the delayed
 * close after deletion, and onDestroy clears it.
 */
package com.talromex.office.device.fb_smoke;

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
import com.talromex.office.socket.event.FBSenseReceiveEvent;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.HandlerEleUtils;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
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

//烟雾传感器设置界面
public class FbSmokeSenseSettingActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    @InjectView(R.id.iv_ele)
    ImageView iv_ele;
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_online)
    TextView tv_online;

    @InjectView(R.id.tv_smoke)
    TextView tv_smoke;
    @InjectView(R.id.tv_break)
    TextView tv_break;

    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;

    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;

    /**
     * Device passed in by the caller. Its tag and name are updated in place when a child screen
     * returns a new address or name, and its product id keys the push setting and delete requests.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Parsed from the device config JSON. It holds the gateway login, uuid, snid and deviceuid
     * used by the gateway calls, the battery query and the sensor event filter.
     */
    private DeviceHelpInfo deviceHelpInfo;

    /**
     * Created while the activity is constructed, so it posts to that thread's looper. onDestroy
     * removes its pending work and sets it to null.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smoke_sense_setting;
    }

    @Override
    public void initView() {
        // Both extras are put under these keys by startActivity below. A missing bean or an empty
        // home id shows an error toast and finishes before any view is filled.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = deviceBean.getDeviceConfig();
        // A config that parses to null also closes the screen, so the label code after this check
        // can read deviceHelpInfo directly.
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

        getPushSetting();

        // The switch's checked state is read when the click is handled and sent as the requested
        // value. updatePushSetting then sets the switch again from the server reply.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePushSetting(tb_setting.isChecked());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getDeviceline and getEle both start asynchronous requests and each handles a null
        // deviceHelpInfo itself: the first shows the device as offline and the second does
        // nothing.
        initTopBarForLeft("烟雾传感器设备详情");
        getDeviceline();
        getEle();
    }

    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        // The label updates are posted to the handler, so they run on the handler's thread
        // whichever thread delivered the event.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only sensor messages are handled, and only for the device whose deviceuid
                // matches deviceHelpInfo. Every other event is ignored.
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG) {
                    if (deviceHelpInfo.getDeviceuid() != event.getDeviceuid()) {
                        return;
                    }
                    String value = event.getValue();
                    Logutil.e("huang========value=====" + value);
                    // After conversion, the first character is read as the smoke flag and the
                    // third as the break flag. For a converted value of "100", smoke reads 1 and
                    // shows abnormal in red, while break reads 0 and shows normal.
                    value = ChangeTool.binaryToDecimal(value);
                    Logutil.e("huang========value=====" + value);
                    int anInt_smoke = Integer.parseInt(value.substring(0, 1));
                    int anInt_break = Integer.parseInt(value.substring(2, 3));

                    // A flag of 1 shows abnormal in red. Any other digit, including 0, shows
                    // normal in the main color.
                    if (anInt_smoke == 1) {
                        //异常报警
                        tv_smoke.setTextColor(getResources().getColor(R.color.red));
                        tv_smoke.setText(getResources().getString(R.string.abnormal));
                    } else {
                        tv_smoke.setTextColor(getResources().getColor(R.color.main_color));
                        tv_smoke.setText(getResources().getString(R.string.normal));
                    }

                    if (anInt_break == 1) {
                        //异常报警
                        tv_break.setTextColor(getResources().getColor(R.color.red));
                        tv_break.setText(getResources().getString(R.string.abnormal));
                    } else {
                        tv_break.setTextColor(getResources().getColor(R.color.main_color));
                        tv_break.setText(getResources().getString(R.string.normal));
                    }
                }

            }
        });
    }

    //判断设备是否在线
    public void getDeviceline() {
        // With no config, the device is shown as offline without asking the gateway.
        if (deviceHelpInfo == null) {
            Logutil.e("huang ===123=====deviceConfig=11111111111111");
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            Logutil.e("huang ===123=====deviceConfig=222222222222222");
            Logutil.e("huang====Deviceuid=" + deviceHelpInfo.getDeviceuid());
            // The gateway reports a mode: 0 is shown as offline and any other value as online. A
            // failed lookup is also shown as offline.
            GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(),
                    deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
                        @Override
                        public void succeed(int mode) {
                            if (mode == 0) {
                                tv_online.setTextColor(getResources().getColor(R.color.red));
                                tv_online.setText(getResources().getString(R.string.device_off_line));
                            } else {
                                tv_online.setTextColor(getResources().getColor(R.color.main_color));
                                tv_online.setText(getResources().getString(R.string.device_on_line));
                            }
                        }

                        @Override
                        public void failur(int errorCode) {
                            tv_online.setTextColor(getResources().getColor(R.color.red));
                            tv_online.setText(getResources().getString(R.string.device_off_line));
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 45 carries a new address and 46 a new name. Both the labels and the
        // in-memory deviceBean are updated, so screens opened later from here receive the new
        // values. An empty extra leaves everything unchanged.
        if (resultCode == RESULT_OK) { // 结果码一致
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("huang =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String reName = data.getStringExtra("name");
                if (!TextUtils.isEmpty(reName)) {
                    tv_name.setText(reName);
                    deviceBean.setName(reName);
                } else {
                    Logutil.e("huang =====返回数据错误了");
                }
            }
        }
    }


    //电量记录
    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        // This handler checks deviceBean before use. It passes the device id and the account
        // credentials on to the battery record screen.
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        ElectricityRecordActivity.startActivity(FbSmokeSenseSettingActivity.this, home_id, deviceBean.getDeviceID(),
                deviceBean.getAccount(), deviceBean.getPassword());
    }

    //传感器记录
    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        // Opens the sensor record screen with the whole device bean and the home id.
        FBSmokeSenseRecordActivity.startActivity(this, home_id, deviceBean);
    }

    //修改地址
    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    //修改名称
    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }


    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // Nothing is sent until the user confirms the dialog; clickNO leaves the device as it is.
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), getResources().getString(
                R.string.you_complete_delete_device_delete_scene), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                Map<String, String> params = new HashMap<>();
                params.put("product_id", deviceBean.getProduct_id() + "");
                params.put("home_id", home_id);
                // The progress bar is hidden on both the error path and the response path before
                // anything else there is handled.
                showProgressBar(true);
                Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        showToast(e.getDisplayMessage());
                        showProgressBar(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showProgressBar(false);
                        try {
                            JSONObject object = new JSONObject(response);
                            // On code 0 the device is also removed from the gateway and
                            // subscribers receive an AddDeviceEevent.
                            // DeleteSenseRMLinkage.startDelete is called with the home id and
                            // deviceuid, and the screen closes 500 ms later. Any other code shows
                            // the server's msg and keeps the screen open.
                            if (object.optInt("code") == 0) {
                                showToast(getResources().getString(R.string.remote_succeed));
                                GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(),
                                        deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                                EventBus.getDefault().post(new AddDeviceEevent());
                                DeleteSenseRMLinkage.startDelete(home_id, deviceHelpInfo.getDeviceuid());
                                // The finish is posted with a delay on the handler instead of
                                // being called directly. If onDestroy runs first, it removes this
                                // pending finish along with the handler's other work.
                                if (handler != null) handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            } else if (object.optInt("code") != 0) {
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void clickNO() {
            }
        });
    }

    //获取电量
    public void getEle() {
        // Without a config there is no gateway login or deviceuid to query, so no request is made.
        if (deviceHelpInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        // limit 1 asks for a single record, and only the first element of the returned list is
        // used.
        params.put("limit", "1");
        params.put("type", "6");

        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            // A request error leaves the battery labels as they are.
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("code") == 0) {
                        ArrayList<RecordBean> list = JsonUtil.json2beans(object.optString("data"), RecordBean.class);

                        // An empty or unparsable data list returns without touching the battery
                        // labels.
                        if (list == null || list.size() == 0) {
                            return;
                        }

                        // The record's value is parsed as an integer and halved before display. A
                        // stored 180 is passed to handlerEle as 90, and because of integer
                        // division 181 also gives 90.
                        int value = Integer.parseInt(list.get(0).getValue());

                        HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, value / 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //修改推送状态
    private void updatePushSetting(final boolean isChecked) {
        if (deviceHelpInfo == null || deviceBean == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        // The desired state travels as "1" for checked and "0" for unchecked.
        params.put("status", isChecked ? "1" : "0");
        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // A failed request sets the switch to the opposite of the requested state, which
                // is the state it had before the click.
                tb_setting.setChecked(!isChecked);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A non-zero code returns the switch to the state before the click. It is
                    // set again only when the server accepts the change.
                    if (object.optInt("code") == 0) {
                        tb_setting.setChecked(isChecked);
                    } else {
                        tb_setting.setChecked(!isChecked);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //在线报警状态
    public void getPushSetting() {
        // Sets the switch from the server's stored value. A data value of 1 checks it, and any
        // other value unchecks it, including a missing field that optInt reads as 0. A non-zero
        // code or a request error leaves the switch untouched.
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
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("code") == 0) {
                        int data = object.optInt("data");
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
     * One row of the device record response. getEle reads only Value and parses it as an integer.
     */
    public class RecordBean {
        private long Time;
        private String Value;

        public long getTime() {
            return Time;
        }

        public void setTime(long time) {
            Time = time;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * Puts the two extras that initView reads back, under the same keys.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbSmokeSenseSettingActivity.class).putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    /**
     * Clearing the handler drops queued sensor updates and the delayed finish. After this, the
     * null check in remoteDelete's response stops a new finish from being scheduled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
