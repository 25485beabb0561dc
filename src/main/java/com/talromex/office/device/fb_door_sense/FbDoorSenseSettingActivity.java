/*
 * Shows the details of one door sensor in a screen and lets the user edit, configure or delete it.
 * The caller supplies a device bean and a home id. initView checks them, parses the device config
 * into deviceHelpInfo and fills static labels. initData then asks the gateway whether the device
 * is online and posts HTTP queries for the latest battery and door records. Door and tamper state
 * arrive by two paths: the latest stored record, and live sensor events delivered over EventBus.
 * Both set the same two labels from characters 0 and 2 of a converted value string. The push
 * switch, the rename and address screens, and deletion each report their results back into these
 * shared fields and views.
 */
package com.talromex.office.device.fb_door_sense;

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

/**
 * Most network work needs deviceBean, home_id and deviceHelpInfo, which are set only in initView.
 * Any exit there calls finish before anything else is started.
 */
public class FbDoorSenseSettingActivity extends BaseSwipeActivity {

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
    @InjectView(R.id.tv_open_status)
    TextView tv_open_status;
    @InjectView(R.id.tv_break)
    TextView tv_break;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    /**
     * The push-notification switch. Its state is set from the server in getPushSetting and
     * reverted in updatePushSetting whenever a change is not accepted.
     */
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;

    /**
     * The device passed in through the "deviceBean" extra. The edit results in onActivityResult
     * change its tag and name in place, so later screens opened from here receive the edited
     * values.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Parsed from deviceBean's config JSON. It holds the gateway login, uuid, snid and device uid
     * used by the gateway calls, the record queries and the event filter.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Created during construction, so it is tied to the main thread's looper. It is nulled in
     * onDestroy, which is why later users check it first.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_sense_setting;
    }

    @Override
    public void initView() {
        // The extra keys must match the ones written by startActivity at the bottom of this class.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // The return matters: finish does not stop this method, and the lines below would
        // dereference the missing bean.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = deviceBean.getDeviceConfig();
        // json2pojo yielding null is handled the same way as a missing extra: a toast, then the
        // screen closes.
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
        // The initial fetch only sets the switch. The click listener is added after it, and a
        // listener is not triggered by setChecked calls.
        getPushSetting();
        // By the time onClick runs, the SwitchButton has already toggled itself. isChecked
        // therefore gives the new state the user wants, and updatePushSetting confirms or reverts
        // it.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePushSetting(tb_setting.isChecked());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title string is passed to the base class's top bar with a left-side back control.
        initTopBarForLeft("门磁传感器设备详情");
        // These three requests start independently, and their callbacks may finish in any order.
        // Each one writes to different views.
        getDeviceline();
        getEle();
        getDeviceRecord();
    }

    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        // The work is re-posted onto the main-thread handler, so the views are touched only on
        // that thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Events are filtered by type and by device uid. deviceuid is compared with ==, so
                // both sides are numeric here.
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG && deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                    String value = event.getValue();
                    Logutil.e("huang========value=====" + value);
                    // Live values go through binaryToDecimal, while stored records in
                    // getDeviceRecord go through intToBinry. In both cases only characters 0 and 2
                    // of the result are read afterwards.
                    value = ChangeTool.binaryToDecimal(value);
                    Logutil.e("huang========value=====" + value);
                    // Character 0 gives the door state and character 2 gives the tamper state.
                    // Character 1 is skipped. For example, "101" sets the first text, "开门", and
                    // the abnormal label in red.
                    int value1 = Integer.parseInt(value.substring(0, 1));
                    int value2 = Integer.parseInt(value.substring(2, 3));

                    if (value1 == 1) {
                        tv_open_status.setText("开门");
                    } else {
                        tv_open_status.setText("关门");
                    }

                    if (value2 == 1) {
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

    /**
     * The deviceHelpInfo null branch covers calls that happen before initView has parsed the
     * config.
     */
    public void getDeviceline() {
        if (deviceHelpInfo == null) {
            Logutil.e("huang ===123=====deviceConfig=11111111111111");
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            Logutil.e("huang ===123=====deviceConfig=222222222222222");
            Logutil.e("huang====Deviceuid=" + deviceHelpInfo.getDeviceuid());
            // The query goes to the gateway using the gateway credentials and the device uuid. The
            // answer comes back through OnSucceedListener.
            GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int devOnlineStatus) {
                    // Only a status of exactly 0 counts as offline. Any other number shows online
                    // in the main color.
                    if (devOnlineStatus == 0) {
                        tv_online.setTextColor(getResources().getColor(R.color.red));
                        tv_online.setText(getResources().getString(R.string.device_off_line));
                    } else {
                        tv_online.setTextColor(getResources().getColor(R.color.main_color));
                        tv_online.setText(getResources().getString(R.string.device_on_line));
                    }
                }

                @Override
                public void failur(int devOnlineStatus) {
                    tv_online.setTextColor(getResources().getColor(R.color.red));
                    tv_online.setText(getResources().getString(R.string.device_off_line));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A request code of 45 carries an "address" extra. The address is written to both
            // labels that show the tag and to deviceBean, so later screens see it too.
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
            // A request code of 46 carries a "name" extra. An empty name is logged, and the
            // displayed name stays as it was.
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("huang =====返回数据错误了");
                }
            }
        }
    }

    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        // The electricity history needs the device id and the account credentials taken from
        // deviceBean.
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
    }

    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        // The door history screen receives the whole bean together with the home id.
        FBDoorSenseRecordActivity.startActivity(this, home_id, deviceBean);
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // Nothing is sent until the user confirms. clickNO leaves everything unchanged.
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), getResources().getString(R.string.you_complete_delete_device_delete_scene), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                // The server deletes by product_id within home_id. The value is converted to text
                // with + "".
                Map<String, String> params = new HashMap<>();
                params.put("product_id", deviceBean.getProduct_id() + "");
                params.put("home_id", home_id);
                // Each path that leaves the HTTP callbacks hides the progress bar. onError calls
                // showToast before hiding it.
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
                            JSONObject jsonObject = new JSONObject(response);
                            // The only success signal is code 0. Any other code shows the server's
                            // msg text instead.
                            if (jsonObject.optInt("code") == 0) {
                                showToast(getResources().getString(R.string.remote_succeed));
                                // After the server confirms, the device is also removed from the
                                // gateway. An AddDeviceEevent is posted on the default EventBus,
                                // and removal of the device's linkages starts using its uid.
                                GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                                EventBus.getDefault().post(new AddDeviceEevent());
                                DeleteSenseRMLinkage.startDelete(home_id, deviceHelpInfo.getDeviceuid());
                                // finish is delayed by 500 ms. If onDestroy has already nulled the
                                // handler, no finish is scheduled.
                                if (handler != null) handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500L);
                            } else if (jsonObject.optInt("code") != 0) {
                                showToast(jsonObject.optString("msg"));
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

    /**
     * Fetches the single latest record of type 3 and fills the door and tamper labels from it.
     */
    public void getDeviceRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        params.put("limit", "1");
        // The record type is the only difference between this request and getEle. That call uses
        // type 6 and reads a battery value instead.
        params.put("type", "3");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // The "data" string is parsed into RecordBean items. An empty or
                        // unparseable list leaves the labels unchanged.
                        ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        RecordBean recordBean = data.get(0);
                        String value = recordBean.getValue();
                        // The stored Value must be a decimal integer string, which is converted
                        // with intToBinry before characters 0 and 2 are read. A Value that fails
                        // to parse throws NumberFormatException, and the JSONException catch does
                        // not catch that.
                        value = ChangeTool.intToBinry(Integer.parseInt(value));

                        int value1 = Integer.parseInt(value.substring(0, 1));
                        int value2 = Integer.parseInt(value.substring(2, 3));
                        if (value1 == 1) {
                            tv_open_status.setText("开门");
                        } else {
                            tv_open_status.setText("关门");
                        }
                        if (value2 == 1) {
                            tv_break.setTextColor(getResources().getColor(R.color.red));
                            tv_break.setText(getResources().getString(R.string.abnormal));
                        } else {
                            tv_break.setTextColor(getResources().getColor(R.color.main_color));
                            tv_break.setText(getResources().getString(R.string.normal));
                        }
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
     * Removing every pending callback cancels the delayed finish and any sensor updates that have
     * not run yet.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Runs only when a config was parsed. Errors are ignored silently, and no progress bar is
     * shown.
     */
    public void getEle() {
        if (deviceHelpInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("seller", "Feibi");
            params.put("userNo", deviceHelpInfo.getGateway_uname());
            params.put("userPass", deviceHelpInfo.getGateway_passwd());
            params.put("uid", deviceHelpInfo.getDeviceuid() + "");
            params.put("limit", "1");
            params.put("type", "6");
            Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                            ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                            if (data == null || data.size() == 0) {
                                return;
                            }
                            RecordBean recordBean = data.get(0);
                            int value = Integer.parseInt(recordBean.getValue());
                            // The raw value is halved with integer division before display. For
                            // example, a value of 199 is passed as 99, and an odd 7 becomes 3.
                            HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, value / 2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /*
     * 设置推送配置
     * */
    private void updatePushSetting(final boolean isChecked) {
        // Returns before any request if initView never finished parsing. In that case the switch
        // keeps whatever position the tap gave it.
        if (deviceHelpInfo == null || deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        // The new switch position is sent as "1" for on and "0" for off.
        params.put("status", (isChecked ? "1" : "0"));

        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // A network error reverts the switch to its position before the tap.
                tb_setting.setChecked(!isChecked);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // Code 0 confirms the position the tap produced. Any other code reverts
                        // it. A reply that is not JSON leaves the switch as tapped.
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

    /*
     * 获取推送配置
     * */
    public void getPushSetting() {
        // Without a bean the switch keeps its layout default.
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
                        // optInt returns 0 when "data" is missing or not a number. Only an exact 1
                        // turns the switch on, and everything else turns it off.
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
     * One history record, a long Time and a string Value, filled by JsonUtil.json2beans. The
     * callers here read only Value, and they parse it as an integer.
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

    /**
     * Opens this screen with the two extras that initView requires. A null bean or an empty
     * home_id makes the screen close again at once.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbDoorSenseSettingActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id)
        );
    }
}
