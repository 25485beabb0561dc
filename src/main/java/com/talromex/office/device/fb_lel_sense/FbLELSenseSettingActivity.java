/*
 * Shows and edits the settings of one gas alarm device: its picture, names, serial id, online
 * state, battery level, alarm and tamper status, and whether push messages are sent for it.
 * initView reads the device bean and home id from the launching intent, parses the bean's config
 * JSON into the gateway helper info and fills the static labels. initData queries the gateway for
 * the online state and posts two single-record queries for battery and status. Sensor events from
 * EventBus refresh the status labels live. The click handlers open record and edit screens, toggle
 * push and delete the device, all reading the same deviceBean, deviceHelpInfo and home_id fields.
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
 * 可燃气报警器的设置界面
 */

public class FbLELSenseSettingActivity extends BaseSwipeActivity {
    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;//设备图标
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    @InjectView(R.id.iv_ele)
    ImageView iv_ele;//电量界面
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;//电量值
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_human_status)
    TextView tv_human_status;//燃气状态
    @InjectView(R.id.tv_break)
    TextView tv_break;//防拆状态
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    /**
     * Push toggle whose state is loaded by getPushSetting and changed through updatePushSetting,
     * not through an injected click handler.
     */
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;

    private String home_id;//家庭id
    private DeviceBaseBean.DevicesBean deviceBean;//设备基本信息
    private DeviceHelpInfo deviceHelpInfo;//飞比设备数据库帮助类
    /**
     * Created on the main thread, so posted runnables run there. onDestroy clears and nulls it,
     * which the delayed finish after deletion checks for.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lel_sense_setting;
    }

    /**
     * Both extras are required. Without the bean, with an empty home id, or when the config JSON
     * cannot be parsed, the screen shows an error toast and closes before any view is filled.
     */
    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        // The gateway account, password, uuid and device uid all come from this config JSON, and
        // every gateway and record call below depends on it.
        String deviceConfig = deviceBean.getDeviceConfig();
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
        // Fetches the push state once; the switch keeps whatever it shows until the response
        // arrives.
        getPushSetting();
        // Because this is a click listener, the setChecked calls made in the request callbacks do
        // not trigger another update.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePushSetting(tb_setting.isChecked());
            }
        });
    }

    /**
     * Three independent requests whose callbacks may return in any order. Each one writes only its
     * own labels: online, battery, or alarm and tamper.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("可燃气报警器设备详情");
        getDeviceline();
        getEle();
        getDeviceRecord();
    }

    /**
     * Entry point for other screens. It puts the bean as a parcelable and the home id under the
     * same keys that initView reads back.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbLELSenseSettingActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    /**
     * Handles live sensor reports. The work is reposted to the handler so the label updates run on
     * the main thread.
     */
    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Events of other message types, or events whose device uid differs from this
                // device's, are ignored.
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG && deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                    String value = event.getValue();
                    Logutil.e("huang========value=====" + value);
                    // The raw value is converted with ChangeTool.binaryToDecimal and then read
                    // character by character, not as a number.
                    value = ChangeTool.binaryToDecimal(value);
                    Logutil.e("huang========value=====" + value);
                    // Character 0 gives the alarm flag and character 2 the tamper flag. For a
                    // converted string "100", status is 1 and security is 0, so the gas label
                    // shows the alarm text and the tamper label shows normal in the main colour.
                    int status = Integer.parseInt(value.substring(0, 1));//是否在报警
                    int security = Integer.parseInt(value.substring(2, 3));//防拆状态
                    if (status == 1) {
                        tv_human_status.setText(getResources().getString(R.string.have_gas));
                    } else {
                        tv_human_status.setText(getResources().getString(R.string.not_have_gas));
                    }
                    if (security == 1) {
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
     * Resolves the online label. Without helper info it shows offline at once. Otherwise it asks
     * GatewayManage with the gateway account and device uuid, and a failure also shows offline, so
     * either callback leaves the label filled.
     */
    public void getDeviceline() {
        if (deviceHelpInfo == null) {
            Logutil.e("huang ===123=====deviceConfig=11111111111111");
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            Logutil.e("huang ===123=====deviceConfig=222222222222222");
            Logutil.e("huang====Deviceuid=" + deviceHelpInfo.getDeviceuid());
            GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int isOnline) {
                    // Only 0 counts as offline; any other value shows the online text in the main
                    // colour.
                    if (isOnline == 0) {//离线的
                        tv_online.setTextColor(getResources().getColor(R.color.red));
                        tv_online.setText(getResources().getString(R.string.device_off_line));
                    } else {
                        tv_online.setTextColor(getResources().getColor(R.color.main_color));
                        tv_online.setText(getResources().getString(R.string.device_on_line));
                    }
                }

                @Override
                public void failur(int error) {
                    tv_online.setTextColor(getResources().getColor(R.color.red));
                    tv_online.setText(getResources().getString(R.string.device_off_line));

                }
            });
        }

    }

    /**
     * Results are only used when the result code is RESULT_OK. The two request codes are checked
     * separately, and each result carries its own extra key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//返回数据成功了
            if (requestCode == 45) {//修改地址返回过来的
                String address = data.getStringExtra("address");
                // An empty or missing address leaves the labels and the bean unchanged and is only
                // logged.
                if (!TextUtils.isEmpty(address)) {
                    // Both labels and deviceBean take the new tag.
                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("huang =====返回数据错误了");
                }
            }
            if (requestCode == 46) {//修改名称返回过来的
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    // Updating the bean keeps later edit screens, which receive deviceBean, in
                    // step with the label.
                    deviceBean.setName(name);
                } else {
                    Logutil.e("huang =====返回数据错误了");
                }
            }
        }
    }

    /**
     * The null check shows a parameter error toast instead of opening the battery record screen,
     * which needs the bean's device id, account and password.
     */
    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
        }
    }

    /**
     * Opens the status record list for this device, passing the whole bean along with the home id.
     */
    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        FBLELSenseRecordActivity.startActivity(this, home_id, deviceBean);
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
     * Asks for confirmation first. Only clickOK sends the delete request, and clickNO does
     * nothing.
     */
    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), getResources().getString(R.string.you_complete_delete_device_delete_scene), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                // The server identifies the device to delete by its product id within the home.
                Map<String, String> params = new HashMap<>();
                params.put("product_id", deviceBean.getProduct_id() + "");
                params.put("home_id", home_id);
                showProgressBar(true);
                // On error the progress bar is hidden and the server's display message is shown;
                // nothing is removed from the gateway.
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
                            // Only a code of 0 continues, and optInt gives 0 when the key is
                            // absent, so such a response also takes this path. After the server
                            // delete, the device is removed from its gateway and the list refresh
                            // event is posted. DeleteSenseRMLinkage.startDelete then runs with the
                            // home id and device uid, and finally the screen closes.
                            if (jsonObject.optInt("code") == 0) {//成功了
                                showToast(getResources().getString(R.string.remote_succeed));
                                //根据数据库来哪一个网关来删除
                                GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                                EventBus.getDefault().post(new AddDeviceEevent());//删除设备后，通知设备刷新列表
                                DeleteSenseRMLinkage.startDelete(home_id, deviceHelpInfo.getDeviceuid());
                                // finish runs 500 ms later. The null check skips scheduling it
                                // once onDestroy has nulled the handler, and
                                // removeCallbacksAndMessages there drops it if it is still
                                // pending.
                                if (handler != null)
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            } else if (jsonObject.optInt("code") != 0) {
                                // Any other code shows the server's msg text and keeps the screen
                                // open.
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
     * Fetches the latest status record (limit 1) for this device using the gateway account and
     * device uid, and fills the alarm and tamper labels from it.
     */
    public void getDeviceRecord() {
        if (deviceHelpInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        params.put("limit", "1");
        params.put("type", "3");
        // The progress bar shown here is hidden on both the error and the response path.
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
                        // An empty or missing data list leaves the labels as they are.
                        ArrayList<RecordBean> recordBeans = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        if (recordBeans != null && recordBeans.size() != 0) {
                            RecordBean recordBean = recordBeans.get(0);
                            // The record value is parsed as a decimal integer and turned into a
                            // digit string by ChangeTool.intToBinry. Characters 0 and 2 are then
                            // read the same way as in the live event handler.
                            String binaryToDecimal = ChangeTool.intToBinry(Integer.parseInt(recordBean.getValue()));
                            int status = Integer.parseInt(binaryToDecimal.substring(0, 1));//是否在报警
                            int security = Integer.parseInt(binaryToDecimal.substring(2, 3));//防拆状态
                            if (status == 1) {
                                tv_human_status.setText(getResources().getString(R.string.have_gas));
                            } else {
                                tv_human_status.setText(getResources().getString(R.string.not_have_gas));
                            }
                            if (security == 1) {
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
     * One entry of the record list. Only Value is read here, and it has to hold a decimal integer
     * string for Integer.parseInt.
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
     * Sends the same record query as getDeviceRecord, but with another type value and no progress
     * bar. Errors are ignored, and the battery views keep their previous state.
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
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> recordBeans = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        if (recordBeans != null && recordBeans.size() != 0) {
                            RecordBean recordBean = recordBeans.get(0);
                            // The stored value is halved with integer division before display: a
                            // record of "57" gives 28, which is passed with both battery views to
                            // HandlerEleUtils.
                            HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(recordBean.getValue()) / 2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改当前设备的推送，true 表示推送false表示不推送
     *
     * @param isPush
     */
    private void updatePushSetting(final boolean isPush) {
        // Does nothing without both the helper info and the bean. The request sends the product id
        // and a status of 1 or 0.
        if (deviceHelpInfo != null && deviceBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("product_id", deviceBean.getProduct_id() + "");
            params.put("status", isPush ? "1" : "0");
            Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    // A failed request sets the switch to the opposite of isPush and shows the
                    // error message.
                    tb_setting.setChecked(!isPush);
                    showToast(e.getDisplayMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                            // Only code 0 sets the switch to isPush; a non-zero code leaves it as
                            // it is.
                            tb_setting.setChecked(isPush);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 根据当前的设备来获取推送的设置如何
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
                            // A data value of 1 checks the switch, and any other value, including
                            // a missing key read as 0, unchecks it. Errors leave the switch
                            // unchanged.
                            int status = jsonObject.optInt("data");//为0表示不推送，1表示推送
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
     * Clears every pending runnable, including posted sensor updates and the delayed finish. The
     * handler is then nulled so the deletion callback does not schedule a new one.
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
