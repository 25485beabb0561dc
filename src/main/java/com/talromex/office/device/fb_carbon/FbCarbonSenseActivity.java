/*
 * Shows the state of one carbon-monoxide sensor and lets the user open its record, address and
 * name screens. initView reads the device bean and home id from the launching intent, parses the
 * bean's config JSON into deviceHelpInfo, and closes the screen if either is missing; the later
 * requests read from those fields. initData fills in the online state and requests the latest
 * battery and sensor records over HTTP, while live sensor events arrive through an EventBus
 * subscriber and repaint the same two status labels. The push switch is loaded from the server and
 * written back on each tap.
 */
package com.talromex.office.device.fb_carbon;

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
import com.talromex.office.device.fb_human_sense.FBHumanSenseRecordActivity;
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

/*
一氧化碳检测气体
 */
public class FbCarbonSenseActivity extends BaseSwipeActivity {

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
    @InjectView(R.id.tv_human_status)
    TextView tv_human_status;
    @InjectView(R.id.tv_break)
    TextView tv_break;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;


    //上一个界面传过来的数据
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Home id passed to each screen opened from here; initView finishes the activity when it is
     * empty.
     */
    private String home_id;
    /**
     * Parsed from the bean's device config; supplies the gateway user, password and device uid for
     * record queries, and the uid matched against live events.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Created on the main thread along with the activity, so runnables posted to it run there;
     * onDestroy clears and nulls it.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        // The inflated layout must contain every id the view injector requires, or injection
        // fails.
        return R.layout.activity_human_sense;
    }

    @Override
    public void initView() {
        // The extra keys match those set by startActivity below.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = deviceBean.getDeviceConfig();
            // When json2pojo returns null, the screen closes the same way as for missing extras.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            } else {
                tv_address.setText(deviceBean.getTag());//设备所在的位置
                tv_name.setText(deviceBean.getName());
                getPushSetting();//拉取推送设置
                // A plain click listener is used, so only user taps send an update; the setChecked
                // calls in the network callbacks do not start another request.
                tb_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The isChecked value read here is both what is sent and what
                        // updatePushSetting treats as the requested state.
                        updatePushSetting(tb_setting.isChecked());
                    }
                });
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(getResources().getString(R.string.carbon_sensor));
        // getEle and getDeviceRecord send nothing while deviceHelpInfo is null, and getDeviceline
        // does nothing while deviceBean is null.
        getDeviceline();//获取最新的网络信息
        getEle();//获取电量
        getDeviceRecord();//获取设备记录
    }

    /*
    接收到服务器返回来的数据后
     */
    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        // A subscriber with no thread mode runs on the posting thread, so the repaint is posted to
        // handler to reach the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only sensor messages whose uid equals this device's uid and whose zone type
                // equals the checked constant are shown; all others are ignored.
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG && deviceHelpInfo.getDeviceuid() == event.getDeviceuid() && event.getZonetype() == 0x0015) {
                    //有数据返回
                    String value = event.getValue();
                    Logutil.e("dev========value=====" + value);
                    value = ChangeTool.binaryToDecimal(value);
                    Logutil.e("dev========value=====" + value);

                    // Reads the first and third characters of the converted value as 0/1 flags,
                    // e.g. "101" gives carbon 1 and breaking 1. A value shorter than three
                    // characters or with a non-digit there throws here.
                    int carbon = Integer.parseInt(value.substring(0, 1));
                    int breaking = Integer.parseInt(value.substring(2, 3));
                    // A carbon flag of 1 paints the first label red, and any other value paints it
                    // in the main colour; the breaking flag drives the second label the same way.
                    if (carbon == 1) {
                        tv_human_status.setText("异常");
                        tv_human_status.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tv_human_status.setTextColor(getResources().getColor(R.color.main_color));
                        tv_human_status.setText("正常");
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

    /*
    获取device的网络情况
     */
    public void getDeviceline() {
        if (deviceBean == null) {
            return;
        }
        // Online 0 is shown as off the network; any other value counts as on.
        if (deviceBean.getOnline() == 0) {
            //未入网
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            //已入网
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a back press, leave both labels unchanged.
        if (resultCode == RESULT_OK) {
            // Request code 45 is read as an address reply and 46 as a name reply; each value is
            // applied only when it is non-empty.
            if (requestCode == 45) {
                //修改地址返回的
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                //修改名称返回的
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    // The name is also stored on deviceBean, so screens opened later from here
                    // receive the new name; the address path updates only the label.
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
            return;
        }
        // The electricity record screen receives the bean's account and password, not the gateway
        // credentials from deviceHelpInfo.
        ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());

    }

    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        FBHumanSenseRecordActivity.startActivity(this, home_id, deviceBean);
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
     * Fetches only the newest sensor record (limit 1) and paints the same two labels as the live
     * event handler, so the screen shows a state before any event arrives.
     */
    public void getDeviceRecord() {
        if (deviceHelpInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("seller", "Feibi");
        map.put("userNo", deviceHelpInfo.getGateway_uname());
        map.put("userPass", deviceHelpInfo.getGateway_passwd());
        map.put("uid", "" + deviceHelpInfo.getDeviceuid());
        map.put("limit", "1");
        map.put("type", "3");
        // The progress bar is shown before the call and hidden in both onError and onResponse, so
        // it does not stay visible after a request completes.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException message, int code) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // A non-zero code shows the server's msg text; code 0 with an empty or
                    // unparsable data list changes nothing.
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> beens = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        if (beens != null && beens.size() != 0) {
                            RecordBean recordBean = beens.get(0);
                            // The numeric record value is converted by ChangeTool and then read at
                            // character positions 0 and 2, as in the event handler. A non-numeric
                            // value throws NumberFormatException, which the JSONException catch
                            // does not handle.
                            String value = ChangeTool.intToBinry(Integer.parseInt(recordBean.getValue()));
                            int carbon = Integer.parseInt(value.substring(0, 1));
                            int breaking = Integer.parseInt(value.substring(2, 3));
                            if (carbon == 1) {
                                tv_human_status.setText("异常");
                                tv_human_status.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                tv_human_status.setTextColor(getResources().getColor(R.color.main_color));
                                tv_human_status.setText("正常");
                            }
                            if (breaking == 1) {
                                tv_break.setTextColor(getResources().getColor(R.color.red));
                                tv_break.setText(getResources().getString(R.string.abnormal));
                            } else {
                                tv_break.setTextColor(getResources().getColor(R.color.main_color));
                                tv_break.setText(getResources().getString(R.string.normal));
                            }
                        }
                    } else {
                        if (jsonObject.optInt("code") != 0) {
                            showToast(jsonObject.optString("msg"));
                        }
                    }

                } catch (
                        JSONException e
                        )

                {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Holds one record row; both record requests read only Value and parse it as an int.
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

    /*
    获取电量
     */
    public void getEle() {
        // Sends nothing when the config is missing; errors are ignored and leave the battery label
        // as it was.
        if (deviceHelpInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("seller", "Feibi");
            map.put("userNo", deviceHelpInfo.getGateway_uname());
            map.put("userPass", deviceHelpInfo.getGateway_passwd());
            map.put("uid", "" + deviceHelpInfo.getDeviceuid());
            map.put("limit", "1");
            map.put("type", "6");//电量
            Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException message, int code) {
                }

                @Override
                public void onResponse(String response, int code) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                            ArrayList<RecordBean> beens = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                            if (beens != null && beens.size() != 0) {
                                RecordBean recordBean = beens.get(0);
                                int ele = Integer.parseInt(recordBean.getValue());
                                // The raw value is halved before display, e.g. 180 becomes 90;
                                // integer division drops an odd remainder, so 181 also gives 90.
                                ele = ele / 2;
                                // HandlerEleUtils sets both the text and the icon from the halved
                                // value.
                                HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, ele);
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
     * Sends the requested state for the bean's product id and keeps the switch matched to what the
     * server accepted.
     */
    private void updatePushSetting(final boolean checked) {
        if (deviceHelpInfo != null && deviceBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("product_id", "" + deviceBean.getProduct_id());
            map.put("status", checked ? "1" : "0");
            Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, map, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException message, int code) {
                    // A failed request restores the state the switch had before the tap.
                    tb_setting.setChecked(!checked);
                }

                @Override
                public void onResponse(String response, int code) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                            // The switch is confirmed on code 0; on any other reply or error it
                            // returns to the state it had before the tap.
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
    }

    //获取推送设置
    public void getPushSetting() {
        if (deviceBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("product_id", "" + deviceBean.getProduct_id());
            Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, map, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException message, int code) {
                }

                @Override
                public void onResponse(String response, int code) {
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
    }

    /**
     * Supplies both extras that initView requires, under the same keys.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean bean, String home_id) {
        context.startActivity(new Intent(context, FbCarbonSenseActivity.class).putExtra("deviceBean", bean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing pending posts stops queued event repaints from touching views after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
