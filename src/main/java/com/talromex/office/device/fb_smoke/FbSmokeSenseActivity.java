/*
 * Shows one smoke sensor's online state, its smoke and break flags, a value from its latest record
 * and its push setting, and opens the screens that list or edit its data. initView takes the
 * device bean and home id from the launching intent and parses the bean's config JSON into
 * DeviceHelpInfo; if either step fails it shows a toast and closes the screen. Sensor events from
 * the event bus are filtered by message type, device uid and zone type, then posted to the handler
 * before they update the labels. The push switch is loaded from the server and written back on
 * each tap, and the server's reply decides its final state.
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
 * 烟感
 */
public class FbSmokeSenseActivity extends BaseSwipeActivity {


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
    @InjectView(R.id.tv_smoke)
    TextView tv_smoke;
    @InjectView(R.id.tv_break)
    TextView tv_break;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;

    /**
     * These three fields are filled from the intent in initView, and every request and event check
     * below reads them.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private DeviceHelpInfo deviceHelpInfo;
    private String home_id;
    /**
     * Created along with the activity, so posted runnables run on the looper of the thread that
     * built it; onDestroy clears it and sets it to null.
     */
    private Handler handler=new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smoke_sense;
    }

    @Override
    public void initView() {
        // Both extras are put in by the static startActivity at the bottom of this class under
        // these same keys.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id=getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = deviceBean.getDeviceConfig();
        // The device's uid and gateway credentials come from this parsed config, not from the
        // bean. Both getEle and the event filter need it.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        getPushSetting();
        // A plain click listener sends the switch's new checked state to the server. The reply
        // callbacks in updatePushSetting then confirm or undo it.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePushSetting(tb_setting.isChecked());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(getResources().getString(R.string.smoket_sense));
        getDeviceline();
        getEle();
    }

    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        // Moves the label updates onto the handler's looper whatever thread delivered the event.
        // Runnables still pending when the activity is destroyed are dropped in onDestroy.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only sensor messages for this device's uid, with zone type 0x28 or 0x8000, are
                // handled. Every other event is ignored.
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG &&
                        deviceHelpInfo.getDeviceuid() == event.getDeviceuid() &&
                        (event.getZonetype() == 0x28 || event.getZonetype() == 0x8000)) {
                    String value = event.getValue();
                    Logutil.e("smoke========value=====" + value);
                    // ChangeTool converts the raw value string. Both values are logged so the
                    // before and after forms can be compared.
                    value = ChangeTool.binaryToDecimal(value);
                    Logutil.e("smoke========value=====" + value);
                    // The converted string needs at least three characters, with digits at index 0
                    // and 2, or substring or parseInt will throw. For example, "101" gives smoke 1
                    // and breaking 1.
                    int smoke = Integer.parseInt(value.substring(0, 1));
                    int breaking = Integer.parseInt(value.substring(2, 3));
                    // A flag of 1 shows the abnormal text in red. Any other digit shows normal in
                    // the main color.
                    if (smoke == 1) {
                        tv_smoke.setTextColor(getResources().getColor(R.color.red));
                        tv_smoke.setText(getResources().getString(R.string.abnormal));
                    } else {
                        tv_smoke.setTextColor(getResources().getColor(R.color.main_color));
                        tv_smoke.setText(getResources().getString(R.string.normal));
                    }
                    if (breaking == 1) {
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

    public void getDeviceline() {
        if (deviceBean == null) {
            return;
        }
        // An online value of 0 means offline, and any other value means online. The value is read
        // once from the bean passed in the intent and is not refreshed here.
        if (deviceBean.getOnline() == 0) {
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.red));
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
        // Results are applied only when resultCode is RESULT_OK. Request code 45 carries an
        // "address" extra and 46 a "name" extra, and each updates only its own label.
        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                } else {
                    // An empty or missing extra leaves the label unchanged and is only logged.
                    Logutil.e("smoke =====返回数据错误了");
                }

            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                } else {
                    Logutil.e("smoke =====返回数据错误了");
                }
            }

        }
    }

    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        // Passes the bean's device ID, account and password, not the DeviceHelpInfo gateway
        // credentials.
        ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
    }

    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        // Unlike rl_ele_record, this method and the two below pass deviceBean without a null
        // check.
        FBSmokeSenseRecordActivity.startActivity(this, home_id, deviceBean);
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    public void getEle() {
        if (deviceHelpInfo == null) {
            return;
        }
        // The request asks for one record (limit 1) of type 6 for this device uid, using the
        // gateway login from DeviceHelpInfo.
        Map<String, String> map = new HashMap<>();
        map.put("seller", "Feibi");
        map.put("userNo", deviceHelpInfo.getGateway_uname());
        map.put("userPass", deviceHelpInfo.getGateway_passwd());
        map.put("uid", deviceHelpInfo.getDeviceuid() + "");
        map.put("limit", "1");
        map.put("type", "6");
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing code also reads as 0 through optInt. Failures and non-zero codes
                    // leave the value label as it was.
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        ArrayList<RecordBean> recordBeens = JsonUtil.json2beans(data, RecordBean.class);
                        // A missing, unparsable or empty data array leaves the value label
                        // untouched.
                        if (recordBeens == null || recordBeens.size() == 0) {
                            return;
                        }
                        RecordBean recordBean = recordBeens.get(0);
                        // The record's Value must be an integer string. It is halved with integer
                        // division before HandlerEleUtils shows it, so for example "7" becomes 3.
                        HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(recordBean.getValue()) / 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 是否消息推送
     */
    private void updatePushSetting(final boolean on_off) {
        if (deviceHelpInfo == null || deviceBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("product_id", deviceBean.getProduct_id() + "");
        // The server expects "1" to turn push on and "0" to turn it off, keyed by the bean's
        // product_id.
        map.put("status", on_off ? "1" : "0");
        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On a network or API error the switch goes back to the state it had before the
                // tap.
                tb_setting.setChecked(!on_off);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // A code of 0 keeps the tapped state, and any other code reverts it. If
                        // the reply is not JSON, neither branch runs and the switch keeps its
                        // tapped state.
                        tb_setting.setChecked(on_off);
                    } else {
                        tb_setting.setChecked(!on_off);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取是否消息推送
     */
    public void getPushSetting() {
        // Runs from initView, so the switch shows the server's state soon after the screen opens.
        // On error or a non-zero code the switch keeps its layout default.
        if (deviceBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("product_id", deviceBean.getProduct_id() + "");
        Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        int data = jsonObject.optInt("data");//0 关闭，1开启
                        // Only a data value of 1 checks the switch. A 0, any other number or a
                        // missing field (read as 0 by optInt) leaves it unchecked.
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
     * Callers must pass a non-null bean and a non-empty home id, or initView will close the screen
     * at once.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean devicesBean, String home_id) {
        context.startActivity(new Intent(context, FbSmokeSenseActivity.class).putExtra("deviceBean", devicesBean).putExtra("home_id", home_id));
    }

    /**
     * One entry of the record array returned to getEle. Only Value is read, and it is parsed as an
     * integer there.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback and message with a null token stops queued sensor updates from
        // touching views after destroy. The null check protects against a second call to
        // onDestroy.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}
