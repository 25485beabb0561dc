/*
 * Shows one water sensor's details, its live water and break states, its battery level and its
 * push setting, and lets the user rename, relocate or delete it. initView reads the device bean
 * and home id from the launching Intent and parses the device config; initData then starts three
 * independent lookups, for online state, latest battery record and push setting, each filling its
 * own view when it answers. Sensor readings arrive as FBSenseReceiveEvent and are matched to this
 * device by its uid. The shared Handler runs UI work and the delayed close after deletion, and is
 * cleared in onDestroy.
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
 * @description：水位传感器详情页面
 */

public class FbWaterSenseSettingActivity extends BaseSwipeActivity {
    /**
     * These view fields are filled by the generated injector before initView runs its lookups, so
     * they must stay non-private.
     */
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
    @InjectView(R.id.tv_water)
    TextView tv_water;
    @InjectView(R.id.tv_break)
    TextView tv_break;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    /**
     * The switch shows the server's push setting for this product; getPushSetting sets it and
     * updatePushSetting rolls it back when a change is refused.
     */
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;
    /**
     * Comes from the Intent extra "deviceBean"; onActivityResult updates its tag and name so later
     * screens opened with it see the edits.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Parsed from the bean's device config JSON; it holds the gateway credentials, uuid and uid
     * that every gateway and record call needs, which is why those methods return early when it is
     * null.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Created on the thread that builds the activity, so posted work runs there; set to null in
     * onDestroy, which the delayed close in remoteDelete checks.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_sense_setting;
    }

    @Override
    public void initView() {
        deviceBean = (DeviceBaseBean.DevicesBean) getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");

        // Both extras are required; without either the screen shows a toast and closes instead of
        // loading.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        String deviceConfig = deviceBean.getDeviceConfig();
        // A config that does not parse leaves deviceHelpInfo null, and the screen closes the same
        // way as for missing extras.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);

        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        ImageLoader.display(this, deviceBean.getImg(), iv_device_pic);
        // The tag is shown in two views; onActivityResult updates both so they stay equal.
        tv_device_address.setText(deviceBean.getTag());
        tv_device_name.setText(deviceBean.getType_name());
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        tv_snid.setText(deviceHelpInfo.getSnid());

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("水位传感器设备详情");
        // The three requests run independently, so their answers may fill the screen in any order.
        getDeviceline();
        getEle();
        getPushSetting();
        // A click has already toggled the switch, so isChecked passes the new state the user asked
        // for.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePushSetting(tb_setting.isChecked());
            }
        });
    }

    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {

        // Events can arrive even when the config never parsed; without it there is no uid to
        // match, so they are dropped.
        if (deviceHelpInfo == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG) {
                    // Only sensor messages whose uid equals this device's uid change the views;
                    // others are ignored.
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                        String value = event.getValue();
                        Logutil.e("dev========value=====" + value);
                        // After the conversion, the first character is read as the water state and
                        // the third as the break state, so the string must be at least three
                        // characters long. For example "100" gives water 1, shown abnormal, and
                        // break 0, shown normal.
                        value = ChangeTool.binaryToDecimal(value);
                        Logutil.e("dev========value=====" + value);
                        // first digit: water state, third digit: break state
                        int water = Integer.parseInt(value.substring(0, 1));
                        int breaking = Integer.parseInt(value.substring(2, 3));

                        // Only the exact value 1 counts as abnormal; any other digit is shown as
                        // normal.
                        if (water == 1) {
                            tv_water.setTextColor(getResources().getColor(R.color.red));
                            tv_water.setText(getResources().getString(R.string.abnormal));
                        } else {
                            tv_water.setTextColor(getResources().getColor(R.color.main_color));
                            tv_water.setText(getResources().getString(R.string.normal));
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
            }
        });

    }

    /**
     * 获取设备在线状态
     */
    public void getDeviceline() {
        // With no config there are no gateway credentials to ask with, so the device is shown
        // offline at once.
        if (deviceHelpInfo == null) {
            Logutil.e("dev ===123=====deviceConfig=11111111111111");
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
            return;
        }
        Logutil.e("dev ===123=====deviceConfig=222222222222222");

        Logutil.e("dev====Deviceuid=" + deviceHelpInfo.getDeviceuid());
        // The gateway is queried with its user name, password and the device uuid. State 0 means
        // offline, any other state online, and a failed query is also shown as offline.
        GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                if (state == 0) {
                    tv_online.setTextColor(getResources().getColor(R.color.red));
                    tv_online.setText(getResources().getString(R.string.device_off_line));
                } else {
                    tv_online.setTextColor(getResources().getColor(R.color.main_color));
                    tv_online.setText(getResources().getString(R.string.device_on_line));
                }
            }

            @Override
            public void failur(int state) {
                tv_online.setTextColor(getResources().getColor(R.color.red));
                tv_online.setText(getResources().getString(R.string.device_off_line));
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves views and bean unchanged.
        if (resultCode == RESULT_OK) {
            String address;
            String name;
            // Request code 45 carries the new value in the "address" extra and 46 in the "name"
            // extra; an empty value is only logged and changes nothing.
            if (requestCode == 45) {
                address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    // Writing the tag back keeps the bean in step with the views, so screens
                    // opened later from this one get the new address.
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                name = data.getStringExtra("name");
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
    public void rl_ele_record() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            // The record screen receives the home id and the device id, account and password from
            // the bean.
            ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
        }

    }

    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        // The sensor record screen gets the whole bean rather than single values.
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

    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // Nothing is sent until the user confirms; clickNO does nothing, so cancelling leaves the
        // device as it is.
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), getResources().getString(R.string.you_complete_delete_device_delete_scene), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                Map<String, String> params = new HashMap<>();
                // The product id is turned into a string by concatenation, because the request
                // parameters are all strings.
                params.put("product_id", deviceBean.getProduct_id() + "");
                params.put("home_id", home_id);
                // The progress bar stays up until either callback hides it, on success or on
                // error.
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
                            // Code 0 means the server removed the device. The screen then posts
                            // AddDeviceEevent so subscribers can refresh, removes the device from
                            // the gateway, deletes its sensor linkages by uid, and closes after
                            // 500 ms.
                            if (jsonObject.optInt("code") == 0) {
                                showToast(getResources().getString(R.string.remote_succeed));
                                EventBus.getDefault().post(new AddDeviceEevent());
                                GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                                DeleteSenseRMLinkage.startDelete(home_id, deviceHelpInfo.getDeviceuid());
                                // The handler is null once onDestroy has run, so a response that
                                // arrives after that skips the delayed finish.
                                if (handler != null) handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            } else if (jsonObject.optInt("code") != 0) {
                                // Any other code shows the server's own msg text and keeps the
                                // screen open.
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
     * Asks the record service for this device's latest battery record. The request uses the
     * gateway credentials, the device uid, limit 1 and type 6, and fills the battery view and icon
     * from the answer.
     */
    public void getEle() {
        if (deviceHelpInfo == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", "" + deviceHelpInfo.getDeviceuid());
        params.put("limit", "1");
        params.put("type", "6");

        // Errors are ignored, so the battery views keep their layout defaults when the request
        // fails.
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> recordBeens = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        // An empty or missing data list means there is no reading yet, and the
                        // views stay untouched.
                        if (recordBeens == null || recordBeens.size() == 0) return;
                        RecordBean recordBean = recordBeens.get(0);
                        // The stored value is halved before display; for example a record value of
                        // "170" passes 85 to HandlerEleUtils.
                        HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(recordBean.getValue()) / 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    //查询是否接收推送
    public void getPushSetting() {
        // Reads the product's push setting: data 1 checks the switch, any other value unchecks it,
        // and an error or a nonzero code leaves it as it is.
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
     * Sends the state the user picked as status 1 or 0 and keeps the switch on it only when the
     * server agrees.
     */
    private void updatePushSetting(final boolean checked) {
        if (deviceHelpInfo == null || deviceBean == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("status", checked ? "1" : "0");

        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // A failed request flips the switch back to the state before the click.
                tb_setting.setChecked(!checked);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // The switch is set to checked again only on code 0. On an error or any other
                        // code it returns to the state before the user's click.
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
     * The extra keys used here must match the ones initView reads, or the screen closes with a
     * parameter error.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbWaterSenseSettingActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    /**
     * Holds one entry of the data list in getEle; only Value is read, and it must be a whole
     * number for the parse there.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks drops pending sensor updates and the delayed finish, so none of
        // them touch the views after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
