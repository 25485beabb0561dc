/*
 * Shows the state of one gas sensor device passed in by the intent and lets the user change its
 * name, location and push-notification switch. initView parses the device's JSON config into
 * deviceHelpInfo, which the gateway record requests need for the gateway user, password and device
 * uid. initData then fills the online state and starts the battery and latest-status requests.
 * Status also arrives live as FBSenseReceiveEvent, whose handler reads the same two flags as the
 * record request and updates the same two text views. Row clicks open other screens, and name and
 * address edits come back through onActivityResult.
 */
package com.talromex.office.device.fb_lel_sense;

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

public class FbLELSenseActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_ele)
    ImageView iv_ele;  //电池电量
    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;  //消息提醒
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;     //电量的值
    @InjectView(R.id.tv_address)
    TextView tv_address;      //设备位置
    @InjectView(R.id.tv_online)
    TextView tv_online;       //是否在线
    @InjectView(R.id.tv_name)
    TextView tv_name;        //设备名称
    @InjectView(R.id.tv_human_status)
    TextView tv_human_status;      //检测状态
    @InjectView(R.id.tv_break)
    TextView tv_break;        //防拆报警


    /**
     * Parsed from deviceBean's config string in initView; stays null if parsing fails, and the
     * gateway requests then return early.
     */
    private DeviceHelpInfo deviceHelpInfo;
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;

    /**
     * Created during activity construction, so it posts to the main thread; event updates run
     * through it and onDestroy clears it.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lel_sense;
    }

    /**
     * Reads the device and home id from the intent. If either is missing or the config does not
     * parse, it shows an error toast and finishes. Otherwise it fills name and address and loads
     * the push setting.
     */
    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = deviceBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            } else {
                tv_address.setText(deviceBean.getTag());
                tv_name.setText(deviceBean.getName());
                getPushSetting();
                // The click sends the switch's checked state as it stands after the tap;
                // updatePushSetting reverts it if the server refuses.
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

    /**
     * Each of the three loaders checks its own null guard, so they do nothing when initView found
     * bad input.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(getResources().getString(R.string.gas_sense));
        getDeviceline();
        getEle();
        getDeviceRecord();
    }

    /**
     * The view updates are posted through handler so they run on the main thread whatever thread
     * delivered the event.
     */
    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only sensor messages for this device's uid with zone type 0x15 are handled;
                // others are ignored.
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG
                        && deviceHelpInfo.getDeviceuid() == event.getDeviceuid()
                        && event.getZonetype() == 0x15) {
                    String value = event.getValue();
                    Logutil.e("dev========value=====" + value);
                    // After ChangeTool.binaryToDecimal, the first character is the gas flag and
                    // the third is the tamper flag. For a result of "101", both flags are 1,
                    // giving the have-gas text and a red "abnormal" tamper text.
                    value = ChangeTool.binaryToDecimal(value);

                    Logutil.e("dev========value=====" + value);
                   int haveGas = Integer.parseInt(value.substring(0, 1));
                   int breakSt = Integer.parseInt(value.substring(2, 3));

                   if (haveGas == 1){
                       tv_human_status.setText(getResources().getString(R.string.have_gas));
                   }else {
                       tv_human_status.setText(getResources().getString(R.string.not_have_gas));
                   }

                    if (breakSt == 1) {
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
     * Sets the network icon and online text once from the online value in deviceBean: 0 is shown
     * as offline, any other value as online.
     */
    public void getDeviceline() {
        if (deviceBean == null) {
            return;
        }
        if (deviceBean.getOnline() == 0) {// 0离线
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }

    /**
     * Only successful results are handled. Request code 45 reads "address" and code 46 reads
     * "name"; an empty value is logged and the screen is left unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    // The new name is also stored in deviceBean, so screens opened later with
                    // deviceBean get it; the address only updates the text view.
                    deviceBean.setName(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
        }
    }

    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
        }
    }

    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        FBLELSenseRecordActivity.startActivity(this,home_id,deviceBean);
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
     * Asks the gateway record endpoint for one record (limit "1") of type "3". It decodes the
     * first record's value into the same gas and tamper display as the live event handler.
     */
    public void getDeviceRecord() {
        if (deviceHelpInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", "" + deviceHelpInfo.getDeviceuid());
        params.put("limit", "1");
        params.put("type", "3");
        // The progress bar is hidden in both onError and onResponse, so it never stays up after
        // the call ends.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int Sch) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int Sch) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // An empty or missing data list leaves the status views as they were.
                        ArrayList<RecordBean> recordBeans = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        if (recordBeans == null || recordBeans.size() == 0) {
                            return;
                        }
                        RecordBean recordBean = recordBeans.get(0);
                        // The record value is parsed as an int and turned into a string by
                        // ChangeTool.intToBinry; characters 0 and 2 are then read as the gas and
                        // tamper flags. If that string is "100", gas shows present and tamper
                        // shows normal in the main color.
                        String value = ChangeTool.intToBinry(Integer.parseInt(recordBean.getValue()));
                        int haveGas = Integer.parseInt(value.substring(0, 1));
                        int breakSt = Integer.parseInt(value.substring(2, 3));

                        if (haveGas == 1){
                            tv_human_status.setText(getResources().getString(R.string.have_gas));
                        }else {
                            tv_human_status.setText(getResources().getString(R.string.not_have_gas));
                        }

                        if (breakSt == 1) {
                            tv_break.setTextColor(getResources().getColor(R.color.red));
                            tv_break.setText(getResources().getString(R.string.abnormal));
                        } else {
                            tv_break.setTextColor(getResources().getColor(R.color.main_color));
                            tv_break.setText(getResources().getString(R.string.normal));
                        }
                    } else if (jsonObject.optInt("code") != 0) {
                        // Any non-zero code shows the server's msg text as a toast.
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取电量
     *
     */
    public void getEle() {
        // Same endpoint and credentials as getDeviceRecord, but with type "6". It shows no
        // progress bar, and errors, empty results and non-zero codes are dropped without notice.
        if (deviceHelpInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("seller", "Feibi");
            params.put("userNo", deviceHelpInfo.getGateway_uname());
            params.put("userPass", deviceHelpInfo.getGateway_passwd());
            params.put("uid", "" + deviceHelpInfo.getDeviceuid());
            params.put("limit", "1");
            params.put("type", "6");
            Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call request, ApiException e, int Sch) {
                }

                @Override
                public void onResponse(String response, int Sch) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                            ArrayList<RecordBean> recordBeans = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                            if (recordBeans == null || recordBeans.size() == 0) {
                                return;
                            }
                            RecordBean recordBean = recordBeans.get(0);
                            // The first record's value is halved with integer division before
                            // being passed on. For example, "180" gives 90 and "181" also gives
                            // 90.
                            HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(recordBean.getValue()) / 2);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Holds one entry of the record endpoint's data array. Time and Value keep capitalized names,
     * and Value is a numeric string that callers parse with Integer.parseInt.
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
     * Sends the requested switch state for this product as "1" or "0", then sets the switch to
     * match the outcome.
     */
    private void updatePushSetting(final boolean status) {
        if (deviceHelpInfo == null || deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", "" + deviceBean.getProduct_id());
        params.put("status", status ? "1" : "0");
        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException ex, int Sch) {
                // A failed request puts the switch back to the state it had before the tap.
                tb_setting.setChecked(!status);
            }

            @Override
            public void onResponse(String response, int Sch) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // On code 0 the switch keeps the requested state. Any other code reverts
                        // it and shows the server's msg text.
                        tb_setting.setChecked(status);
                    } else {
                        tb_setting.setChecked(!status);
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Loads the saved push setting for this product. A data value of exactly 1 turns the switch
     * on; anything else turns it off. Errors leave the switch as it is.
     */
    public void getPushSetting() {
        if (deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", "" + deviceBean.getProduct_id());

        Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException ex, int Sch) {

            }

            @Override
            public void onResponse(String response, int Sch) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        int status = jsonObject.optInt("data");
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
     * Launches this screen with the two extras that initView requires; a null device or an empty
     * home_id makes it close right away.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbLELSenseActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
