/*
 * Shows one device's details: image, type name, address tag, name, serial id, online state, a
 * reading shown through HandlerEleUtils, and a push-notification switch. From here the user can
 * open record screens, change the name or address, or delete the device remotely. initView takes
 * the device bean and home id that startActivity put in the intent and parses the bean's config
 * JSON into deviceHelpInfo, closing the screen if either is missing. initData starts three
 * independent requests: gateway online state, latest record and push setting. Each request fills
 * its own views in its callback. Name and address edits come back through onActivityResult and are
 * written into the bean, and the shared handler is cleared in onDestroy.
 */
package com.talromex.office.device.fb_urgency;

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
import com.talromex.office.device.fb_water.FBWaterSenseRecordActivity;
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

public class FbUrgencySenseSettingActivity extends BaseSwipeActivity {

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
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    /**
     * Reflects the server's push status: checked when the stored status is 1, unchecked otherwise.
     */
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;

    /**
     * Read from the "deviceBean" extra; its tag and name are updated by onActivityResult and it is
     * handed to every child screen.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Parsed from deviceBean's config; supplies the gateway username and password, uuid and
     * deviceuid used by the status check, record query and deletion.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Created when the activity is built, so posted work runs on that thread's looper; onDestroy
     * empties it and sets it to null.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_urgency_sense_setting;
    }

    @Override
    public void initView() {
        // Both extras come from startActivity under these keys; a null bean or empty home id ends
        // the screen before any view is filled.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        String deviceConfig = deviceBean.getDeviceConfig();
        // A null result from json2pojo ends the screen the same way as missing extras, so the code
        // below can use deviceHelpInfo directly.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        // 参数有误
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        ImageLoader.display(this, deviceBean.getImg(), iv_device_pic);
        // The tag fills both the header address and the address row; onActivityResult keeps the
        // two in step.
        tv_device_address.setText(deviceBean.getTag());
        tv_device_name.setText(deviceBean.getType_name());
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        tv_snid.setText(deviceHelpInfo.getSnid());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("水位传感器设备详情");
        // The three requests run independently and their callbacks arrive in no fixed order, each
        // touching only its own views.
        getDeviceline();
        getEle();
        getPushSetting();

        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // in the request callbacks do not send another update.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = tb_setting.isChecked();
                updatePushSetting(checked);
            }
        });
    }

    /**
     * 接收服务器返回的消息
     */
    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        // Events arriving before deviceHelpInfo is set are dropped; the rest are handled on the
        // handler's thread.
        if (deviceHelpInfo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only SENSOR_MSG events whose deviceuid equals this device's deviceuid are
                    // handled.
                    if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG && deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        String value = event.getValue();
                        Logutil.e("dev========value=====" + value);
                        value = ChangeTool.binaryToDecimal(value);
                        Logutil.e("dev========value=====" + value);
                        Integer.parseInt(value.substring(0, 1));
                        Integer.parseInt(value.substring(2, 3));
                    }
                }
            });
        }
    }

    /// 设备在线离线的状态
    public void getDeviceline() {
        // With no config the gateway is not asked at all, and the row shows offline in red.
        if (deviceHelpInfo == null) {
            Logutil.e("dev ===123=====deviceConfig=11111111111111");
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            Logutil.e("dev ===123=====deviceConfig=222222222222222");
            Logutil.e("dev====Deviceuid=" + deviceHelpInfo.getDeviceuid());
            // Asks the gateway, using its username and password plus the device uuid, for the
            // state; the answer comes through the listener.
            GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int status) {
                    // 成功
                    if (status == 0) {
                        tv_online.setTextColor(getResources().getColor(R.color.red));
                        tv_online.setText(getResources().getString(R.string.device_off_line));
                    } else {
                        // 在线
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
        // Only RESULT_OK results are applied. Code 45 is treated as the address result and 46 as
        // the name result, so these codes must match the ones the child screens are started with.
        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                // An empty address is only logged; both address views and the bean keep their
                // previous value.
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }

            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    // The name and the address are both written back to deviceBean, so screens
                    // opened later from here receive the current values.
                    deviceBean.setName(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
        }
    }

    // 电量记录
    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        // A null bean shows a parameter error instead of opening the record screen.
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        // Sends the device id and the account and password stored in the bean, along with home_id,
        // to the record screen.
        ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(),deviceBean.getAccount(),deviceBean.getPassword());
    }

    // 传感器记录
    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        // Hands the whole bean and home_id to FBWaterSenseRecordActivity.
        FBWaterSenseRecordActivity.startActivity(this, home_id, deviceBean);
    }

    //设备地址
    @OnClick(R.id.rl_address)
    public void rl_address() {
        // The edited address comes back through onActivityResult with the bean updated there.
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }


    /// 名称
    @OnClick(R.id.rl_name)
    public void rl_name() {
        // The edited name comes back through onActivityResult, which writes it into tv_name and
        // the bean.
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    // 远程删除
    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // Nothing is sent until the user confirms; clickNO does nothing, so cancelling leaves the
        // device as it is.
        DialogUtil.showAndTitlePublicDialogs(this,
                getString(R.string.hint), getResources().getString(R.string.you_complete_delete_device_delete_scene), new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        Map<String, String> params = new HashMap<>();
                        params.put("product_id", deviceBean.getProduct_id() + "");
                        params.put("home_id", home_id);

                        // The progress bar is hidden in both callbacks, on error and on any
                        // response.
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
                                    // On code 0 the steps run in order: toast, an AddDeviceEevent
                                    // on the default EventBus, removal from the gateway, deletion
                                    // of the device's linkages, then finish after 500 ms.
                                    if (jsonObject.optInt("code") == 0) {
                                        showToast(getResources().getString(R.string.remote_succeed));
                                        EventBus.getDefault().post(new AddDeviceEevent());
                                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(),
                                                deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                                        DeleteSenseRMLinkage.startDelete(home_id,deviceHelpInfo.getDeviceuid());
                                        // onDestroy nulls the handler, so a response arriving
                                        // after teardown skips the delayed finish.
                                        if (handler != null) handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        },500);
                                    } else if (jsonObject.optInt("code") != 0) {
                                        // 提示错误信息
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

    /// 获取电量
    public void getEle() {
        // Without config no request is made and the reading views keep their layout defaults.
        if (deviceHelpInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("seller", "Feibi");
            params.put("userNo", deviceHelpInfo.getGateway_uname());
            params.put("userPass", deviceHelpInfo.getGateway_passwd());
            params.put("uid", deviceHelpInfo.getDeviceuid() + "");
            // Only the first record of the returned data list is read below.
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
                            // Parses the data array into the inner RecordBean type; a null or
                            // empty list leaves the views unchanged.
                            ArrayList<RecordBean> list = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                            if (list == null || list.size() == 0) {
                                return;
                            }

                            RecordBean recordBean = list.get(0);
                            // Value must be a decimal integer string; it is halved with integer
                            // division before display, e.g. "181" becomes 90.
                            int value = Integer.parseInt(recordBean.getValue());
                            HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, value / 2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 修改推送设置
     */
    private void updatePushSetting(final boolean checked) {
        // Both objects are needed: deviceBean for product_id, and deviceHelpInfo only as a guard.
        if (deviceHelpInfo == null || deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        // The switch's new state is sent as "1" for on and "0" for off.
        params.put("status", checked ? "1" : "0");

        // The switch already shows the user's choice. Code 0 keeps it, while an error or a nonzero
        // code sets it back, e.g. turning it on then receiving code 1 turns it off again.
        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                tb_setting.setChecked(!checked);
            }

            @Override
            public void onResponse(String response, int id) {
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
     * 获取推送设置
     */
    public void getPushSetting() {
        // No bean means no request, and the switch keeps its layout default.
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
                        // optInt yields 0 when data is absent or not a number, so only an explicit
                        // 1 checks the switch.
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
     * Puts the two extras initView requires, under the keys it reads.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean device
            , String home_id) {
        context.startActivity(new Intent(context, FbUrgencySenseSettingActivity.class)
                .putExtra("deviceBean", device).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops every pending runnable, including the delayed finish after deletion and any
            // posted event work.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Inner record shape that getEle parses into; it has the same fields as the top-level
     * RecordBean that RecordAdapter uses.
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
