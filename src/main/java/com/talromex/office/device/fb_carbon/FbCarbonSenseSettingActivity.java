/*
 * Shows and manages one carbon monoxide alarm. It reads the device bean and home id from the
 * launching intent, parses the bean's JSON config into a DeviceHelpInfo and fills the labels from
 * both. Live state comes from a gateway query for online status, from two record requests to the
 * same URL for the latest alarm and battery readings, and from FBSenseReceiveEvent posts routed
 * through a main-thread Handler. deviceBean, deviceHelpInfo and home_id are shared by every
 * request and click handler. The edit rows return their results through onActivityResult. Deleting
 * asks for confirmation, calls the server, cleans up on the gateway and closes after a short
 * delay.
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
 * 一氧化碳
 */

public class FbCarbonSenseSettingActivity extends BaseSwipeActivity{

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
    @InjectView(R.id.tv_carbon_status)
    TextView tv_carbon_status;
    @InjectView(R.id.tv_break)
    TextView tv_break;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;

    /**
     * Holds the device as handed in by the launcher. Its tag and name are updated in place after
     * edits, so screens opened later receive the new values.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Parsed from deviceBean's config, it supplies the gateway user name and password, uuid,
     * device uid and snid. Most methods skip their work while it is null.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Created with the activity, so it posts to the main looper. It moves event handling onto the
     * UI thread and delays finish after a delete. onDestroy sets it to null.
     */
    private Handler handler = new Handler();

    private String home_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_carbon_sense_setting;
    }

    @Override
    public void initView() {
        // Both extras are required, and their keys must match the ones startActivity writes. If
        // either is missing, the screen shows a toast and closes.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        // A config that does not parse gives null and closes the screen the same way, because
        // every gateway call needs it.
        String deviceConfig = deviceBean.getDeviceConfig();
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        ImageLoader.display(this, deviceBean.getImg(), iv_device_pic);
        // The tag appears twice: in the header and in the address row.
        tv_device_address.setText(deviceBean.getTag());
        tv_device_name.setText(deviceBean.getType_name());
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        tv_snid.setText(deviceHelpInfo.getSnid());
        // Asks the server for the saved push state so the switch reflects it.
        getPushSetting();

        // This is a click listener, not a change listener, so the setChecked calls made from
        // server responses do not send another update request.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the switch's current checked state. updatePushSetting then sets the switch
                // to match the server's answer.
                updatePushSetting(tb_setting.isChecked());

            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("一氧化碳报警器详情");
        // Starts three independent requests. Their callbacks update separate views, so the order
        // in which they finish does not matter.
        getDeviceline();
        getEle();
        getDeviceRecord();

    }


    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        // EventBus may deliver on any thread; posting to the handler makes the view updates run on
        // the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG) {
                    // Events for other devices are ignored by comparing the device uid.
                    if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {//是同一个Uid.
                        String value = event.getValue();
                        Logutil.e("tag========value=====" + value);
                        // The raw value goes through ChangeTool.binaryToDecimal, and then the same
                        // character positions are read as in getDeviceRecord.
                        value = ChangeTool.binaryToDecimal(value);
                        Logutil.e("tag========value=====" + value);
                        // Characters 0 and 2 are read, and character 1 is not. For the string
                        // "101", both carbon and breaking are 1, so both rows turn red.
                        int carbon = Integer.parseInt(value.substring(0, 1));//一氧化碳状态

                        int breaking = Integer.parseInt(value.substring(2, 3));//传感器断裂，1断裂  0正常
                        // Any value other than 1, including 0, shows the normal text in the main
                        // colour.
                        if (carbon == 1) {
                            tv_carbon_status.setText("异常");
                            tv_carbon_status.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            tv_carbon_status.setTextColor(getResources().getColor(R.color.main_color));
                            tv_carbon_status.setText("正常");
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
     * 获取在线/离线状态
     */
    public void getDeviceline() {
        // Without a config there are no gateway credentials, so the device is shown offline
        // without asking the gateway.
        if (deviceHelpInfo == null) {
            Logutil.e("tag ===123=====deviceConfig=11111111111111");
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            Logutil.e("tag ===123=====deviceConfig=222222222222222");
            Logutil.e("tag====Deviceuid=" + deviceHelpInfo.getDeviceuid());
            // Queries the gateway with its user name and password plus the device uuid; the
            // listener receives an int status.
            GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
                @Override
                public void succeed(int r) {
                    // 0 不在线，其他 在线
                    if (r == 0) {//不在线
                        tv_online.setTextColor(getResources().getColor(R.color.red));
                        tv_online.setText(getResources().getString(R.string.device_off_line));
                    } else {//在线
                        tv_online.setTextColor(getResources().getColor(R.color.main_color));
                        tv_online.setText(getResources().getString(R.string.device_on_line));
                    }

                }

                @Override
                public void failur(int r) {
                    tv_online.setTextColor(getResources().getColor(R.color.red));
                    tv_online.setText(getResources().getString(R.string.device_off_line));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the labels unchanged.
        if (resultCode == RESULT_OK) {//从地址返回或者名称
            // Request 45 returns an "address" extra and request 46 a "name" extra. An empty value
            // is only logged, and the old text stays.
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    // Both labels and deviceBean take the new tag.
                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("tag =====返回数据错误了");
                }
            }
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    // Storing the name in deviceBean keeps it current for the screens opened later
                    // from this one.
                    deviceBean.setName(name);
                } else {
                    Logutil.e("tag =====返回数据错误了");
                }
            }
        }
    }

    /**
     * 电量记录
     */
    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        // Passes home_id and the bean's device id, account and password to the battery record
        // screen.
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
        }

    }

    /**
     * 报警器记录
     */
    @OnClick(R.id.rl_light_record)
    public void rl_light_record() {
        // Hands over the whole bean, so it carries any name or address edited on this screen.
        FBCarbonSenseRecordActivity.startActivity(this, home_id, deviceBean);

    }

    /**
     * 设置地址
     */
    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * 设置名字
     */
    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }


    /**
     * 删除
     */
    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // Nothing happens until the user confirms; clickNO does nothing.
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), getResources().getString(R.string.you_complete_delete_device_delete_scene), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                Map<String, String> params = new HashMap<>();
                // The delete request is keyed by the bean's product id and the home id.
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
                            // Only on code 0 does it remove the gateway entry and the linkage,
                            // notify other pages with AddDeviceEevent and close. Any other code
                            // shows the server's msg.
                            if (jsonObject.optInt("code") == 0) {
                                showToast(getResources().getString(R.string.remote_succeed));
                                GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());

                                EventBus.getDefault().post(new AddDeviceEevent());
                                DeleteSenseRMLinkage.startDelete(home_id, deviceHelpInfo.getDeviceuid());
                                // Closes 500 ms later. If the activity is destroyed first,
                                // onDestroy removes this runnable and finish is not called.
                                if (handler != null) handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }else if (jsonObject.optInt("code") !=0){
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


    public void getDeviceRecord() {
        // Skipped entirely without a config, which also covers the case where initView has already
        // closed the screen.
        if (deviceHelpInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("seller", "Feibi");
            map.put("userNo", deviceHelpInfo.getGateway_uname());
            map.put("userPass", deviceHelpInfo.getGateway_passwd());
            map.put("uid", deviceHelpInfo.getDeviceuid() + "");
            map.put("limit", "1");
            // Same request as getEle apart from type "3". With limit "1", only list.get(0) of the
            // returned data is read.
            map.put("type", "3");
            // Unlike getEle, this request shows the progress bar and hides it in both callbacks.
            showProgressBar(true);
            Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    showProgressBar(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    showProgressBar(false);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            String data = jsonObject.optString("data");
                            ArrayList<RecordBean> list = JsonUtil.json2beans(data, RecordBean.class);
                            // An empty or unparseable data list leaves the status rows as the
                            // layout set them.
                            if (null != list && list.size() != 0) {

                                RecordBean bean = list.get(0);

                                Logutil.e("tag====va1234  566========" + bean.getValue());

                                // Value is parsed as a decimal int and turned into a digit string
                                // by ChangeTool.intToBinry. The same two positions are then read
                                // as in the event handler.
                                String value = ChangeTool.intToBinry(Integer.parseInt(bean.getValue()));

                                Logutil.e("tag====va1234========" + value);
                                //第1位 1表示一氧化碳异常  0正常，第3位 1表示传感器断裂  0正常
                                int carbon = Integer.parseInt(value.substring(0, 1));//一氧化碳状态
                                int breaking = Integer.parseInt(value.substring(2, 3));//传感器断裂，1断裂  0正常
                                if (carbon == 1) {
                                    tv_carbon_status.setText("异常");
                                    tv_carbon_status.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    tv_carbon_status.setTextColor(getResources().getColor(R.color.main_color));
                                    tv_carbon_status.setText("正常");
                                }


                                if (breaking == 1) {
                                    tv_break.setTextColor(getResources().getColor(R.color.red));
                                    tv_break.setText(getResources().getString(R.string.abnormal));
                                } else {
                                    tv_break.setTextColor(getResources().getColor(R.color.main_color));
                                    tv_break.setText(getResources().getString(R.string.normal));
                                }
                            }
                        }else if (code !=0){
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
     * One record entry from the record responses. Only Value is read; both readers pass it to
     * Integer.parseInt.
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


    /**
     * Fetches the latest record of type "6" without a progress bar. Errors are ignored, so the
     * battery views keep their layout state.
     */
    public void getEle() {
        if (deviceHelpInfo != null) {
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
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            String data = jsonObject.optString("data");
                            ArrayList<RecordBean> list = JsonUtil.json2beans(data, RecordBean.class);
                            if (null != list && list.size() != 0) {
                                RecordBean bean = list.get(0);
                                // Integer division halves the reading, so 57 becomes 28 and 1
                                // becomes 0. The result goes to HandlerEleUtils.handlerEle
                                // together with the label and icon.
                                HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(bean.getValue()) / 2);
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
     * Sends the requested state, then sets the switch to it on success or to the opposite on an
     * error or a non-zero code. A response that is not JSON leaves the switch as the user left it.
     * It does nothing unless both the config and the bean are present.
     */
    private void updatePushSetting(final boolean isStatus) {
        if (deviceHelpInfo != null && deviceBean != null) {
            final Map<String, String> map = new HashMap<>();
            map.put("product_id", deviceBean.getProduct_id() + "");
            // "1" means on and "0" means off, the same encoding getPushSetting reads back.
            map.put("status", isStatus ? "1" : "0");
            Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, map, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    tb_setting.setChecked(!isStatus);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            tb_setting.setChecked(isStatus);
                        } else {
                            tb_setting.setChecked(!isStatus);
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
            map.put("product_id", deviceBean.getProduct_id() + "");
            Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, map, new Okhttp.CallBac() {
                // A failed load leaves the switch in its layout state.
                @Override
                public void onError(Call call, ApiException e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            int data = jsonObject.optInt("data");
                            // optInt returns 0 when data is missing or not a number, so any value
                            // other than 1 shows the switch off.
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
     * Builds the intent with the two extras initView requires; the bean is read back with
     * getParcelableExtra.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbCarbonSenseSettingActivity.class).
                putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //防止handler造成的内存泄漏，页面销毁时移除runnable
        if (handler != null) {
            // Passing null removes every pending runnable, including the delayed finish and any
            // queued event update.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }


    }
}
