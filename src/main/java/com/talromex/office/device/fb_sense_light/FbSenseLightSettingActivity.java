/*
 * Shows the settings screen for one light sensor device and lets the user rename, relocate or
 * delete it and toggle its push setting. The activity is launched with a device bean and a home
 * id, which initView checks. initView then parses the device's JSON config into deviceHelpInfo,
 * fills the labels and requests the push state. initData asks the gateway for online status and
 * posts two record queries, one for battery level and one for the latest light reading. Live light
 * reports arrive as FBSenseReceiveEvent on the event bus and overwrite the reading shown, while
 * onDestroy cancels any work still queued on the shared handler.
 */
package com.talromex.office.device.fb_sense_light;

import android.app.AlertDialog;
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
import com.talromex.office.device.DeleteSenseRMLinkage;
import com.talromex.office.device.ElectricityRecordActivity;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.socket.event.FBSenseReceiveEvent;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FbSenseLightSettingActivity extends BaseSwipeActivity {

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
    /**
     * Parcelable device record taken from the launching Intent; its name and tag are changed in
     * place when the name or address result comes back.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_value)
    TextView tv_status;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_alarm_value)
    TextView tv_alarm_value;//报警阈值
    @InjectView(R.id.tv_snid)
    TextView tv_snid;

    /**
     * Parsed from deviceBean's config JSON in initView, it supplies the gateway login, uuid and
     * device uid used by the gateway and record requests; when parsing fails, initView finishes
     * the activity.
     */
    private DeviceHelpInfo deviceHelpInfo;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sense_light_setting;
    }

    @Override
    public void initView() {
        // Both extras are required, and the static startActivity below supplies them under these
        // exact keys.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = deviceBean.getDeviceConfig();
            // A config that does not parse to DeviceHelpInfo ends the screen the same way as
            // missing extras do, because the gateway and record calls below read its fields.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            } else {
                ImageLoader.display(this, deviceBean.getImg(), iv_device_pic);
                tv_device_address.setText(deviceBean.getTag());
                tv_device_name.setText(deviceBean.getType_name());
                tv_address.setText(deviceBean.getTag());
                tv_name.setText(deviceBean.getName());
                tv_snid.setText(deviceHelpInfo.getSnid());
                //读取缓存的光照值
                String lightValue = MyApplication.sp.getString(deviceHelpInfo.getDeviceuid() + "L", "");
                // The cache key is the device uid with "L" appended, so uid 123 reads key "123L";
                // an empty or missing entry leaves the label untouched until a report or record
                // arrives.
                if (!TextUtils.isEmpty(lightValue)) {
                    tv_status.setText(lightValue + "LUX");
                }
                // The switch state comes back from the server asynchronously, so until that reply
                // it shows whatever state the layout gives it.
                getPushSetting();
                // The switch flips locally on tap. updatePushSetting sends the new state and, on
                // code 0, sets the same state again. On an error or a non-zero code the switch
                // returns to its previous state.
                tb_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updatePushSetting(tb_setting.isChecked());
                    }
                });
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("光照传感器详情");
        //获取设备在线状态
        getDeviceline();
        //获取电量和状态值
        getEle();
        // getDeviceRecord shows the progress bar while it runs, whereas getEle fetches without
        // one.
        getDeviceRecord();
    }


    /**
     * Runs the event updates and the delayed finish after a delete on the main thread; onDestroy
     * clears its queue and sets it to null.
     */
    private Handler handler = new Handler();

    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 12: 光照值上报
                if (event.getMsgType() == FBSenseReceiveEvent.LIGHT) {
                    // The numeric uid of the event is turned into a string to compare with the
                    // bean's device id, so reports from other devices change nothing here.
                    if (deviceBean.getDeviceID().equals("" + event.getDeviceuid())) {
                        tv_status.setTextColor(getResources().getColor(R.color.main_color));
                        // The raw value is converted by ChangeTool.HesToIntno before the LUX
                        // suffix is appended, and the text colour switches to the main colour.
                        tv_status.setText(ChangeTool.HesToIntno(event.getValue()) + "LUX");
                    }
                }
            }
        });
    }

    /**
     * 获取设备在线状态
     */
    public void getDeviceline() {
        // Without a parsed config there is nothing to query, so the device is shown as offline
        // straight away.
        if (deviceHelpInfo == null) {
            Logutil.e("devlog ===123=====deviceConfig=11111111111111");
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            Logutil.e("devlog ===123=====deviceConfig=222222222222222");
            Logutil.e("devlog====Deviceuid=" + deviceHelpInfo.getDeviceuid());
            // The query uses the gateway user name, password and the device uuid, and the listener
            // receives a state code.
            GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int state) {
                    // State 0 is shown as offline, and any other value is shown as online.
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
                    // A failed query is shown the same way as an offline device.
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
            // Request code 45 returns the new location under "address"; both location labels and
            // the bean's tag are updated, so screens opened later with this bean get the new
            // value.
            if (requestCode == 45) {
                String name = data.getStringExtra("address");
                if (!TextUtils.isEmpty(name)) {
                    tv_address.setText(name);
                    tv_device_address.setText(name);
                    deviceBean.setTag(name);
                } else {
                    Logutil.e("devlog =====返回数据错误了");
                }
            }
            // Request code 46 returns the new name under "name"; only tv_name and the bean change,
            // while the header keeps showing the type name.
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("devlog =====返回数据错误了");
                }
            }
        }

    }

    /**
     * 电量记录
     */
    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            // Passes the bean's account and password along with the device id so the history
            // screen can query the records itself.
            ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(),deviceBean.getAccount(),deviceBean.getPassword());
        }
    }

    /**
     * 光照值记录
     */
    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        FBLightSenseRecordActivity.startActivity(this, home_id, deviceBean);
    }

    /**
     * 设置报警的阈值
     */
    @OnClick(R.id.rl_alarm_value)
    public void rl_alarm_value() {
        // The current label text prefills the numeric input dialog.
        String value = tv_alarm_value.getText().toString().trim();
        InputDialog dialog = new InputDialog();
        final AlertDialog alertDialog = dialog.createAlertDialognum(this, getResources().getString(R.string.hint), value);
        dialog.setDialogInterface(new InputDialog.DialogInterface() {
            @Override
            public void setOnPositiveButtonListener(String name) {
                // Empty input shows a toast and keeps the dialog open; any other input replaces
                // the label text and closes the dialog.
                if (TextUtils.isEmpty(name)) {
                    showToast("峰值不能为零");
                } else {
                    tv_alarm_value.setText(name);
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void setOnNegativeButtonListener() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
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
     * 设备删除
     */
    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // The server-side delete is keyed by the device's product id and the home id.
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("home_id", home_id);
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
                    // Only code 0 triggers the follow-up steps: removing the device from the
                    // gateway, posting AddDeviceEevent on the event bus, starting
                    // DeleteSenseRMLinkage for the device uid, and then closing the screen.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                        EventBus.getDefault().post(new AddDeviceEevent());
                        DeleteSenseRMLinkage.startDelete(home_id,deviceHelpInfo.getDeviceuid());
                        // The activity finishes 500 ms later; once onDestroy has set handler to
                        // null, no finish is scheduled.
                        if (handler != null) handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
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
     * 获取设备状态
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
        // A limit of "1" asks for a single record, and records of type "11" are the ones this
        // screen shows with the LUX suffix.
        params.put("limit", "1");
        params.put("type", "11");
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
                        ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        // Only the first record is used, and an empty or unparsed list leaves the
                        // current reading unchanged.
                        if (data != null && data.size() != 0) {
                            tv_status.setTextColor(getResources().getColor(R.color.main_color));
                            tv_status.setText(data.get(0).getValue() + "LUX");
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
     * 获取电量值
     */
    public void getEle() {
        if (deviceHelpInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("seller", "Feibi");
            params.put("userNo", deviceHelpInfo.getGateway_uname());
            params.put("userPass", deviceHelpInfo.getGateway_passwd());
            params.put("uid", deviceHelpInfo.getDeviceuid() + "");
            params.put("limit", "1");
            // Records of type "6" carry the value that handlerEle shows as a battery percentage
            // after halving.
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
                            if (data != null && data.size() != 0) {

                                RecordBean recordBean = data.get(0);
                                // The record value is parsed as an integer and halved with integer
                                // division, so "150" and "151" both give 75.
                                int electric = Integer.parseInt(recordBean.getValue()) / 2;
                                handlerEle(electric);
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
     * Picks a battery icon in bands of ten, each band being (n-10, n]; for example 75 falls
     * between 70 and 80 and shows ele_80. Values from 91 up to 10000 show ele_100 and values of 0
     * or below show ele_0, while values above 10000 match no branch and leave the icon as it was.
     */
    private void handlerEle(int electric) {
        tv_ele_value.setText(electric + "%");
        if (electric > 0 && electric <= 10) {
            iv_ele.setImageResource(R.drawable.ele_10);
        } else if (electric > 10 && electric <= 20) {
            iv_ele.setImageResource(R.drawable.ele_20);
        } else if (electric > 20 && electric <= 30) {
            iv_ele.setImageResource(R.drawable.ele_30);
        } else if (electric > 30 && electric <= 40) {
            iv_ele.setImageResource(R.drawable.ele_40);
        } else if (electric > 40 && electric <= 50) {
            iv_ele.setImageResource(R.drawable.ele_50);
        } else if (electric > 50 && electric <= 60) {
            iv_ele.setImageResource(R.drawable.ele_60);
        } else if (electric > 60 && electric <= 70) {
            iv_ele.setImageResource(R.drawable.ele_70);
        } else if (electric > 70 && electric <= 80) {
            iv_ele.setImageResource(R.drawable.ele_80);
        } else if (electric > 80 && electric <= 90) {
            iv_ele.setImageResource(R.drawable.ele_90);
        } else if (electric > 90 && electric <= 10000) {
            iv_ele.setImageResource(R.drawable.ele_100);
        } else if (electric <= 0) {
            iv_ele.setImageResource(R.drawable.ele_0);
        }
    }

    /**
     * Shape of one entry in a record response's "data" array, and only Value is read here as the
     * text of the reading.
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
     * 更改前台推送状态
     */
    private void updatePushSetting(final boolean checked) {
        // Without both the bean and the parsed config nothing is sent, and the switch keeps the
        // state it flipped to locally.
        if (deviceHelpInfo != null && deviceBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("product_id", deviceBean.getProduct_id() + "");
            params.put("status", checked ? "1" : "0");
            Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    // A transport or API error puts the switch back to the opposite of the
                    // requested state, which is the state it had before the tap.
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
                        // A reply that is not JSON leaves the switch in the state it flipped to
                        // locally.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取前台推送状态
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
                            // A data value of 1 checks the switch; any other value unchecks it,
                            // including a missing key, for which optInt gives 0.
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
     * Puts the bean and home id under the keys initView reads, so this is the launch path that
     * passes its validation.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbSenseLightSettingActivity.class)
                .putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending runnables, including the delayed finish and queued light updates, then
            // nulls the handler so that remoteDelete schedules nothing after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
