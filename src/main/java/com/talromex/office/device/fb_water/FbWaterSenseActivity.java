/*
 * Shows one water sensor device: its name, location, online state, battery level,
 * push-notification switch and two status labels. initView reads the device bean and home id from
 * the intent and parses the bean's config JSON into deviceHelpInfo. initData uses those fields to
 * show online state and to send two HTTP requests, one for the latest battery record and one for
 * the push setting. Sensor events from the event bus update the water and second status labels.
 * Edits made on the name and address screens come back through onActivityResult.
 */
package com.talromex.office.device.fb_water;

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

public class FbWaterSenseActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @InjectView(R.id.iv_ele)
    ImageView iv_ele;//电量显示
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;//电量数值
    @InjectView(R.id.tv_address)
    TextView tv_address;//设备位置
    @InjectView(R.id.tv_online)
    TextView tv_online;//是否在线
    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;//对应的在线状态显示
    @InjectView(R.id.tv_water)
    TextView tv_water;//水浸状态显示
    /**
     * Shows the third character of the converted sensor value, set by the event handler in the
     * same way as tv_water.
     */
    @InjectView(R.id.tv_break)
    TextView tv_break;

    @InjectView(R.id.tv_name)
    TextView tv_name;//设备名称

    /**
     * The checked state mirrors the server's push setting. A tap flips it at once, and the update
     * request then confirms the new state or reverts it.
     */
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;//展示消息推送


    private String home_id;//家庭id
    /**
     * Parsed from the bean's config JSON. A null value means the screen was closed as invalid, and
     * the event handler and getEle return early in that case.
     */
    private DeviceHelpInfo deviceHelpInfo;
    private DeviceBaseBean.DevicesBean deviceBean;

    /**
     * Created while the activity is built, so posted runnables run on that thread. It is cleared
     * in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_sense;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // Both extras are required. finish() only schedules closing, so later setup may still run,
        // and the null checks in the other methods cover that case.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = deviceBean.getDeviceConfig();
            // A null parse result is treated like missing extras: a toast is shown and the screen
            // closes without filling any views.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo==null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }else{
                tv_name.setText(deviceBean.getName());
                tv_address.setText(deviceBean.getTag());
            }

        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(getResources().getString(R.string.water_lever_sense));


        // getDeviceline only reads the bean. The other two calls send HTTP requests whose
        // callbacks update the views later.
        getDeviceline();
        getEle();
        getPushSetting();

        //消息推送点击
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the switch has already toggled, so the request asks for
                // the state the user just chose.
                updatePushSetting(tb_setting.isChecked());
            }
        });

    }


    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        if (deviceHelpInfo == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {

                // Reports are used only when they are sensor messages for this device's uid. Zone
                // type 42 is the only one handled.
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG && deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                    if (event.getZonetype() == 42) {  //水浸
                        String value = event.getValue();
                        Logutil.e("huang========value=====" + value);
                        // Characters 0 and 2 of the converted value are read as digits. The value
                        // must have at least three characters, otherwise substring throws.
                        value = ChangeTool.binaryToDecimal(value);
                        Logutil.e("huang========value=====" + value);
                        int pro_status = Integer.parseInt(value.substring(0, 1));
                        int break_status = Integer.parseInt(value.substring(2, 3));
                        // For example, a converted value starting "1?0" gives pro_status 1, shown
                        // in red as abnormal, and break_status 0, shown as normal. Any digit other
                        // than 1 counts as normal.
                        if (pro_status == 1) {
                            tv_water.setTextColor(getResources().getColor(R.color.red));
                            tv_water.setText(getResources().getString(R.string.abnormal));
                        } else {
                            tv_water.setTextColor(getResources().getColor(R.color.main_color));
                            tv_water.setText(getResources().getString(R.string.normal));
                        }

                        if (break_status == 1) {
                            tv_break.setTextColor(getResources().getColor(R.color.red));
                            tv_break.setText(getResources().getString(R.string.abnormal));
                        } else {
                            tv_break.setTextColor(getResources().getColor(R.color.main_color));
                            tv_break.setText(getResources().getString(R.string.normal));
                        }
                    }
                }

            }
        });
    }



    /**
     * 获取是否在线
     */
    public void getDeviceline() {
        //根据是否在线取显示对应的内容
        if (deviceBean == null) {
            return;
        }
        // Only an online value of 0 counts as offline. Any other value shows the online icon and
        // text.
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
        if (resultCode == RESULT_OK) {
            // Code 45 is handled as the address result and 46 as the name result. An empty
            // returned string is only logged, and the label is left unchanged.
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                } else {
                    Logutil.e("huang =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    // The name is also written back into deviceBean so that screens opened later
                    // from here receive it. The address is only displayed.
                    deviceBean.setName(name);
                } else {
                    Logutil.e("huang =====返回数据错误了");
                }
            }

        }
    }

    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            // The record screen receives the home id and the device's id, account and password, so
            // all of them come from the bean.
            ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
        }

    }

    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        // deviceBean is passed as it is, with no null check like the one in rl_ele_record.
        FBWaterSenseRecordActivity.startActivity(this, home_id, deviceBean);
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
     * Sends the gateway credentials and device uid to ask for a single record (limit 1) of type 6.
     * The newest result drives the battery display.
     */
    public void getEle() {
        if (deviceHelpInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        params.put("limit", "1");
        params.put("type", "6");
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> recordBeen = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        if (recordBeen != null && recordBeen.size() != 0) {
                            RecordBean recordBean = recordBeen.get(0);
                            // The record value is parsed as an int and halved with integer
                            // division. For example, "200" gives 100 and "155" gives 77. A
                            // non-numeric value throws NumberFormatException, which the
                            // JSONException catch does not handle.
                            HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(recordBean.getValue())/2);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 更新是否消息推送
     */
    private void updatePushSetting(final boolean isChecked) {
        // The request sends the product id and "1" for on or "0" for off.
        if (deviceHelpInfo == null || deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("status", isChecked ? "1" : "0");

        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // On a transport error the switch is reverted to the state it had before the tap.
                tb_setting.setChecked(!isChecked);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // Only code 0 keeps the new state. Any other code reverts it, while a body
                        // that is not JSON leaves the switch as tapped.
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

    /**
     * 获取消息推送是否打开
     */
    public void getPushSetting() {
        // The server's data value 1 checks the switch and any other value unchecks it. An error or
        // a non-zero code leaves the switch as the layout set it.
        if (deviceBean == null) return;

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
     * Puts in the two extras that initView requires. The bean goes in as a Parcelable, matching
     * getParcelableExtra on the reading side.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean devicesBean, String home_id) {
        context.startActivity(new Intent(context, FbWaterSenseActivity.class)
                .putExtra("deviceBean", devicesBean)
                .putExtra("home_id", home_id));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null) {
            // Passing null removes every pending runnable, so a sensor update queued before
            // destroy never touches the views afterwards.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    /**
     * Holds one record from the battery request. getEle reads only Value, and expects it to be an
     * integer string.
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
