/*
 * Shows one sensor device's details and latest readings, and lets the user rename or relocate it,
 * delete it, or toggle its push alerts. initView takes deviceBean and home_id from the launching
 * intent and parses the device config into deviceHelpInfo, and it finishes the screen if either is
 * missing. initData then sets the online label and sends one electricity request and five record
 * requests. Each record response fills its own label through hanlderRecord, or through cached
 * values in initTempCon when a request fails. FBPMSenseReceiveEvent deliveries overwrite the same
 * labels with live values, and edits made on other screens return through onActivityResult.
 */
package com.talromex.office.device.fb_pm25_sensor;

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
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.ElectricityRecordActivity;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.socket.event.FBPMSenseReceiveEvent;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.HandlerEleUtils;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FbPM25SenseSettingActivity extends BaseSwipeActivity {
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
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;
    @InjectView(R.id.tv_pm25)
    TextView tv_pm25;
    @InjectView(R.id.tv_pm10)
    TextView tv_pm10;
    @InjectView(R.id.tv_pm1_0)
    TextView tv_pm1_0;
    @InjectView(R.id.tv_temp)
    TextView tv_temp;
    @InjectView(R.id.tv_humidity)
    TextView tv_humidity;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;

    /**
     * Device taken from the "deviceBean" intent extra. Its name and tag are updated in place when
     * the rename or address screens return.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Parsed from deviceBean's deviceConfig JSON. It supplies the snid label, and the gateway
     * credentials and uuid used by getEle and remoteDelete.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Runnables posted here from event deliveries run on the thread that created the activity.
     * onDestroy sets the field to null.
     */
    private Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pm25_sense_setting;
    }

    @Override
    public void initView() {
        // Both extras are written by startActivity below under the same keys.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // Each failed check shows a toast, finishes the activity and returns, so the rest of the
        // setup never runs with missing data.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = deviceBean.getDeviceConfig();
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        ImageLoader.display(FbPM25SenseSettingActivity.this, deviceBean.getImg(), iv_device_pic);
        tv_device_address.setText(deviceBean.getTag());
        tv_device_name.setText(deviceBean.getType_name());
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        tv_snid.setText(deviceHelpInfo.getSnid());
        // The current push state is requested before the click listener is attached, and the
        // response sets the switch only when the server returns code 0.
        getPushSetting();
        // The click sends the switch's state as read at click time. updatePushSetting then keeps
        // that state or reverts it, depending on the reply.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePushSetting(tb_setting.isChecked());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(getResources().getString(R.string.pm25_device_details));
        // Uses only the online flag already held in deviceBean; no request is made.
        getDeviceline();

        // Fills the electricity label from a single record request.
        getEle();
        // latest record of temperature (1), humidity (2), pm2.5 (10), pm1.0 (14), pm10 (15)
        getDeviceRecord(1);

        getDeviceRecord(2);

        getDeviceRecord(10);

        getDeviceRecord(14);

        getDeviceRecord(15);
    }

    @Subscribe
    public void onEventMainThread(final FBPMSenseReceiveEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Events for other devices are dropped by comparing the device id with the event's
                // uid turned into a string.
                if (!deviceBean.getDeviceID().equals("" + event.getDeviceuid())) {
                    return;
                }
                // The five checks are independent, and each one updates only the label for its
                // message type. PM values go through HesToIntNO with no unit.
                if (event.getMsgType() == FBPMSenseReceiveEvent.PM25) {
                    tv_pm25.setText(ChangeTool.HesToIntNO(event.getValue()));
                    Logutil.e("mira=-===PM25===sss=1===" + event.getValue());
                    Logutil.e("mira=-===PM25===sss=1===" + ChangeTool.HesToIntNO(event.getValue()));
                }

                if (event.getMsgType() == FBPMSenseReceiveEvent.PM1_0) {
                    Logutil.e("mira=-==PM1_0====sss=2===" + event.getValue());
                    Logutil.e("mira=-==PM1_0====sss=2===" + ChangeTool.HesToIntNO(event.getValue()));
                    tv_pm1_0.setText(ChangeTool.HesToIntNO(event.getValue()));
                }

                if (event.getMsgType() == FBPMSenseReceiveEvent.PM10) {
                    Logutil.e("mira=-===PM10===sss=2===" + event.getValue());
                    Logutil.e("mira=-===PM10===sss=2===" + ChangeTool.HesToIntNO(event.getValue()));
                    tv_pm10.setText(ChangeTool.HesToIntNO(event.getValue()));
                }

                if (event.getMsgType() == FBPMSenseReceiveEvent.TEMP) {
                    Logutil.e("mira=-===TEMP===sss=2===" + event.getValue());
                    Logutil.e("mira=-====TEMP==sss=2===" + ChangeTool.HesToIntNO(event.getValue()));
                    // Temperature and humidity go through HesToInt instead, and get a ℃ or %
                    // suffix.
                    tv_temp.setText(ChangeTool.HesToInt(event.getValue()) + "℃");
                }

                if (event.getMsgType() == FBPMSenseReceiveEvent.HUMIDITY) {
                    Logutil.e("mira=-====HUMIDITY==sss=2===" + event.getValue());
                    Logutil.e("mira=-====HUMIDITY==sss=2===" + ChangeTool.HesToIntNO(event.getValue()));
                    tv_humidity.setText(ChangeTool.HesToInt(event.getValue()) + "%");
                }
            }
        });
    }


    public void getDeviceline() {
        // An online value of 0 shows the red offline text, and any other value shows the online
        // text in the main color.
        if (deviceBean.getOnline() == 0) {
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the labels and deviceBean unchanged.
        if (resultCode == RESULT_OK) {
            // Request 45 returns from the address editor and 46 from the name editor. An address
            // change updates both labels and deviceBean's tag.
            if (requestCode == 45) {
                String name = data.getStringExtra("address");
                // An empty returned value is only logged, and the current labels stay as they
                // were.
                if (!TextUtils.isEmpty(name)) {
                    tv_address.setText(name);
                    tv_device_address.setText(name);
                    deviceBean.setTag(name);
                } else {
                    Logutil.e("mira =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("mira =====返回数据错误了");
                }
            }

        }
    }

    /**
     * Fallback used when a record fetch fails or returns nothing. It shows values cached in
     * MyApplication.sp under the key deviceID plus a suffix, defaulting to 0 for PM, 26 for T and
     * 30 for H. The overload taking a tag sets only the reading of that record type; this one
     * sets all five through it.
     */
    private void initTempCon() {
        for (String tag : new String[]{"10", "15", "14", "1", "2"}) {
            initTempCon(tag);
        }
    }

    /**
     * The tag strings are the record type codes used in initData, and a tag not listed sets
     * nothing. For example, with device id "abc" and no "abcT" entry in the store, the temperature
     * label reads "26℃".
     */
    private void initTempCon(String tag) {
        String id = deviceBean.getDeviceID();
        switch (tag) {
            case "10":
                tv_pm25.setText(MyApplication.sp.getString(id + "pm25", "0"));
                break;
            case "15":
                tv_pm10.setText(MyApplication.sp.getString(id + "pm10", "0"));
                break;
            case "14":
                tv_pm1_0.setText(MyApplication.sp.getString(id + "pm1_0", "0"));
                break;
            case "1":
                tv_temp.setText(MyApplication.sp.getString(id + "T", "26") + "℃");
                break;
            case "2":
                tv_humidity.setText(MyApplication.sp.getString(id + "H", "30") + "%");
                break;
        }
    }

    /**
     * Opens the electricity history, passing the home id and the device id and credentials from
     * deviceBean.
     */
    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        DeviceAlterAddressActivity.startActivity(FbPM25SenseSettingActivity.this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        DeviceAlterNameActivity.startActivity(FbPM25SenseSettingActivity.this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_alarm_record)
    public void rl_alarm_record() {
        Pm25AlarnRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
    }

    /**
     * Deletes the device on the server, identified by product_id and home_id. The progress bar
     * stays up until either callback hides it.
     */
    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", "" + deviceBean.getProduct_id());
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }


            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On code 0 the device is also removed through the gateway using
                    // deviceHelpInfo's credentials and uuid. Subscribers get an AddDeviceEevent,
                    // and the screen closes.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                        EventBus.getDefault().post(new AddDeviceEevent());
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
     * Requests one record (limit 1) of type 6 using the gateway credentials from deviceHelpInfo,
     * whereas getDeviceRecord uses the account and password from deviceBean. Errors are ignored,
     * so the label keeps its layout value.
     */
    public void getEle() {
        if (deviceHelpInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", "" + deviceHelpInfo.getDeviceuid());
        params.put("limit", "1");
        params.put("type", "" + 6);
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }


            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        RecordBean recordBean = data.get(0);
                        // The value is halved with integer division before display, so a value of
                        // "75" is passed on as 37.
                        HandlerEleUtils.handlerEle(tv_ele_value,iv_ele, Integer.parseInt(recordBean.getValue()) / 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * status is "1" for on and "0" for off. On code 0 the switch is set to the requested state,
     * and on an error it returns to the previous state.
     */
    private void updatePushSetting(final boolean checked) {
        // Without device data no request is sent, and the switch keeps the state the user just
        // set.
        if (deviceHelpInfo == null || deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("status", checked ? "1" : "0");
        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // A failed request puts the switch back to the state it had before the tap.
                tb_setting.setChecked(!checked);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        tb_setting.setChecked(checked);
                    } else {
                        tb_setting.setChecked(!checked);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the current push setting. A data value of 1 turns the switch on, and any other value,
     * including a missing one that optInt reads as 0, turns it off. Errors leave the switch as it
     * is.
     */
    public void getPushSetting() {
        if (deviceBean == null) {
            return;
        }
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

    /**
     * Requests the latest record of one type. Every failure path (no device, request error,
     * non-zero code or bad JSON) falls back to initTempCon for this tag only, except a missing
     * device, which fills all five.
     */
    public void getDeviceRecord(final int tag) {
        if (deviceBean == null) {
            initTempCon();

            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceBean.getAccount());
        params.put("userPass", deviceBean.getPassword());
        params.put("uid", deviceBean.getDeviceID());
        params.put("limit", "1");
        // The type is sent as a string, and tag + "" below gives the same string that the switches
        // in hanlderRecord and initTempCon match on.
        params.put("type", "" + tag);
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                initTempCon(tag + "");
            }


            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        hanlderRecord(tag + "", data);
                    } else {
                        initTempCon(tag + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    initTempCon(tag + "");
                }
            }
        });
    }

    /**
     * An empty list or a null first record falls back to cached values. Otherwise only the first
     * record is shown.
     */
    public void hanlderRecord(String tag, ArrayList<RecordBean> data) {
        if (data == null || data.size() == 0) {
            initTempCon(tag);
            return;
        }

        RecordBean bean = data.get(0);
        if (bean == null) {
            initTempCon(tag);
            return;
        }
        switch (tag) {
            case "10":
                // PM values are shown exactly as the server returned them.
                tv_pm25.setText(bean.getValue());
                break;
            case "15":
                tv_pm10.setText(bean.getValue());
                break;
            case "14":
                tv_pm1_0.setText(bean.getValue());
                break;
            case "1":
                // Temperature and humidity are divided by 100 and formatted to two decimals, so
                // "2534" shows as 25.34℃ and "5" as 0.05℃.
                float temp = Float.parseFloat(bean.getValue()) / 100f;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                tv_temp.setText(decimalFormat.format(temp) + "℃");
                break;
            case "2":
                float shidu = Float.parseFloat(bean.getValue()) / 100f;
                DecimalFormat format = new DecimalFormat("0.00");
                tv_humidity.setText(format.format(shidu) + "%");
                break;
        }
    }

    /**
     * The extra keys must match the ones read in initView, or the screen finishes at once.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbPM25SenseSettingActivity.class).putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every pending runnable stops queued event updates from touching views after
            // the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * One server record as parsed by JsonUtil. Value stays a string and is parsed to a number only
     * where hanlderRecord or getEle needs one.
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
