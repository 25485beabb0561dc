/*
 * Shows one door sensor: its name, location, online state, battery level, door open state, tamper
 * state and a push notification switch. initView reads the device from the launching intent and
 * parses its config into deviceHelpInfo, and a bad config closes the screen. The gateway
 * credentials and device uid in deviceHelpInfo drive the record queries and the matching of
 * FBSenseReceiveEvent messages. The door and tamper views have two writers: the record fetched on
 * start and live events that arrive later, whichever is latest wins. Row taps open the record,
 * address and name screens, and the address and name results are written back on return.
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
import com.talromex.office.device.ElectricityRecordActivity;
import com.talromex.office.socket.event.FBSenseReceiveEvent;
import com.talromex.office.utils.ChangeTool;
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

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门磁传感页面
 */
public class FbDoorSenseActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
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
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;
    /**
     * The device passed in through startActivity. It is handed on to the child screens, and its
     * name is updated in place when the name screen returns.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Stays null until initView parses the device config. getDeviceRecord, getEle and
     * updatePushSetting send no request while it is null.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Created together with the activity on the main thread, so anything posted to it runs on the
     * main looper.
     */
    private Handler handler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_sense;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // A missing device, a null or empty home_id, or a config that yields a null DeviceHelpInfo
        // all show the same toast and finish the screen.
        if (deviceBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = deviceBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            } else {
                tv_address.setText(deviceBean.getTag());
                tv_name.setText(deviceBean.getName());
                // The switch keeps its layout default until this response sets the stored value.
                getPushSetting();
                // Sends the checked state at the moment of the tap. updatePushSetting then keeps
                // that state or reverts it, depending on the server's answer.
                tb_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updatePushSetting(tb_setting.isChecked());
                    }
                });
            }
        } else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These calls are independent. getDeviceline only reads deviceBean, while getEle and
        // getDeviceRecord each send their own query, so their responses can arrive in either
        // order.
        initTopBarForLeft(getResources().getString(R.string.door_sense));
        getDeviceline();
        getEle();//获取电量
        getDeviceRecord();//获取传感的状态,加防拆报警的信息
    }

    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses only sensor messages for this device's uid that have zone type 0x0015. All
                // other messages are ignored.
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG) {
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        if (event.getZonetype() == 0x0015) {
                            String value = event.getValue();
                            Logutil.e("dev========value=====" + value);
                            // After conversion, the first character is read as the open flag and
                            // the third as the tamper flag; the second is skipped. For example,
                            // "101" gives the open-door text and a red abnormal label, while "000"
                            // gives the closed text and the normal label in the main color.
                            value = ChangeTool.binaryToDecimal(value);
                            Logutil.e("dev========value=====" + value);
                            int open = Integer.parseInt(value.substring(0, 1));
                            int chaidong = Integer.parseInt(value.substring(2, 3));
                            if (open == 1) {
                                tv_open_status.setText("开门");
                            } else {
                                tv_open_status.setText("关门");
                            }
                            if (chaidong == 1) {
                                tv_break.setTextColor(getResources().getColor(R.color.red));
                                tv_break.setText(getResources().getString(R.string.abnormal));
                            } else {
                                tv_break.setTextColor(getResources().getColor(R.color.main_color));
                                tv_break.setText(getResources().getString(R.string.normal));
                            }

                        }
                    }
                }

            }
        });

    }

    /**
     * 获取设备的上下线
     */
    public void getDeviceline() {
        if (deviceBean == null) {
            return;
        }
        // An online value of 0 means offline, and any other value is shown as online. Only the
        // value from the launch bean is shown, and nothing here refreshes it.
        if (deviceBean.getOnline() == 0) {
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            // Only the label changes here. deviceBean's tag keeps its old value.
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            // Unlike the address, the new name is also written into deviceBean, so screens opened
            // later with it see the new name.
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }

        }
    }

    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {//点击电量曲线图
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
        }
    }

    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {//门磁记录
        FBDoorSenseRecordActivity.startActivity(this, home_id, deviceBean);
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {//设备位置
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);

    }

    @OnClick(R.id.rl_name)
    public void rl_name() {//设备名字
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);

    }

    /**
     * One element of the response's data array, built by JsonUtil.json2beans. Value must be a
     * decimal integer string, because callers pass it to Integer.parseInt.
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
     * Requests one record (limit 1) of type 3 for this device and shows its flags the same way the
     * event handler does. The progress bar is hidden on both success and error, before the body is
     * parsed.
     */
    public void getDeviceRecord() {
        if (deviceHelpInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // seller, the gateway name and password, and uid identify the device. type picks the kind
        // of record: 3 here, 6 in getEle.
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        params.put("limit", "1");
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
                    // optInt reads a missing code as 0, so that case counts as success. A success
                    // with an empty data array changes nothing, and any other code shows the
                    // server's msg.
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> list = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        if (list != null && list.size() != 0) {
                            RecordBean recordBean = list.get(0);
                            // The integer value is converted with intToBinry, and then characters
                            // 0 and 2 are read as in onEventMainThread.
                            String value = ChangeTool.intToBinry(Integer.parseInt(recordBean.getValue()));
                            int open = Integer.parseInt(value.substring(0, 1));
                            int chaidong = Integer.parseInt(value.substring(2, 3));
                            if (open == 1) {
                                tv_open_status.setText("开门");
                            } else {
                                tv_open_status.setText("关门");
                            }
                            if (chaidong == 1) {
                                tv_break.setTextColor(getResources().getColor(R.color.red));
                                tv_break.setText(getResources().getString(R.string.abnormal));
                            } else {
                                tv_break.setTextColor(getResources().getColor(R.color.main_color));
                                tv_break.setText(getResources().getString(R.string.normal));
                            }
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
     * Requests one record of type 6 and passes half of its integer value to HandlerEleUtils, which
     * fills the battery text and icon. With integer division a value of 181 becomes 90. Errors and
     * non-zero codes leave the display unchanged without any message.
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
                            ArrayList<RecordBean> list = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                            if (list != null && list.size() != 0) {
                                RecordBean recordBean = list.get(0);
                                HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(recordBean.getValue()) / 2);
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
     * Sends the requested state and sets the switch to it only when the server answers code 0. On
     * error or another code the switch returns to the state it had before the tap.
     */
    private void updatePushSetting(final boolean checked) {
        if (deviceHelpInfo != null && deviceBean != null) {
            Map<String, String> params = new HashMap<>();
            // The push setting is keyed by product id, not by device uid.
            params.put("product_id", deviceBean.getProduct_id() + "");
            params.put("status", checked ? "1" : "0");
            Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    tb_setting.setChecked(!checked);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            tb_setting.setChecked(checked);
                        } else {
                            tb_setting.setChecked(!checked);
                            showToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * If data is 1, the switch is checked. Any other value, including a missing data key that
     * optInt reads as 0, unchecks it. A network error or a non-zero code leaves the switch as it
     * was.
     */
    public void getPushSetting() {
        if (deviceBean != null) {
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
     * Stores the extras under the keys initView reads. home_id must be non-empty, or the new
     * screen closes itself.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbDoorSenseActivity.class).putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending runnables keeps a queued sensor update from touching the views after
        // the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}
