/*
 * Shows and edits the settings of one Wi-Fi lock. The launching intent supplies a home id and a
 * device bean whose config must parse, and without them the screen closes at once. Startup
 * requests fetch online state and battery, controllability, firmware version and the push switch,
 * and each callback updates only its own views and fields. The isControl and isUpdate flags,
 * written by those callbacks and by lock socket events, gate the firmware upgrade. The upgrade is
 * sent over the socket and followed through progress and result events shown in a progress dialog;
 * row taps open other screens, and the delete button removes the device.
 */
package com.talromex.office.device.wifi_lock;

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

import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.cameraEZ.utils.ProgressDialog;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.socket.MsgDataBean;
import com.talromex.office.socket.SocketUtils;
import com.talromex.office.socket.event.JYWifiLockReceiveEvent;
import com.talromex.office.utils.HandlerEleUtils;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class JYWIFILockSettingActivity extends BaseSwipeActivity {
    @InjectView(R.id.tv_cmd_status)
    TextView tv_cmd_status;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.iv_ele)
    ImageView iv_ele;
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;

    @InjectView(R.id.tv_old_version)
    TextView tv_old_version;
    @InjectView(R.id.tv_new_version)
    TextView tv_new_version;

    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;
    /**
     * Both come from the launching intent (see startActivity) and are sent with most requests;
     * initView closes the screen when either is missing.
     */
    private String home_id;
    private DeviceBaseBean.DevicesBean devicesBean;

    /**
     * Created along with the activity on the main thread, so runnables posted to it run there;
     * onDestroy clears it and sets it to null.
     */
    private Handler handler=new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_lock_setting;
    }

    /**
     * Firmware file size as text from the last version response, sent as upgrade_file_size. It is
     * overwritten on every code-0 response, whether or not an update exists, and stays null until
     * one arrives.
     */
    private String size;

    @Override
    protected void initView() {
        initTopBarForLeft("锁");
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // Both extras are required. finish does not end this method, so the return is what keeps
        // the later lines from running on a null bean.
        if (devicesBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = devicesBean.getDeviceConfig();
        // The device's config string is parsed into WifiLockDeviceinfo, and a null result closes
        // the screen the same way as missing extras.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, WifiLockDeviceinfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        } else {
            tv_address.setText(devicesBean.getTag());
            tv_name.setText(devicesBean.getName());
            // The push switch is loaded from the server before its listener is set. The listener
            // reacts to taps only, so setChecked calls in the callbacks do not send an update
            // back.
            getPushSetting();
            tb_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePushSetting(tb_setting.isChecked());
                }
            });

        }



    }
    /**
     * Receives lock messages for any device; inside the posted runnable, events whose device uid
     * differs from this bean's device id are ignored. The work is moved onto the main-thread
     * handler because it changes views. Event values are decimal strings parsed with
     * Integer.parseInt, which throws on anything else.
     */
    @Subscribe
    public void   onEventMainThread(final JYWifiLockReceiveEvent event){
        if (devicesBean==null||TextUtils.isEmpty(devicesBean.getDeviceID()))return;
        Logutil.e("huang==========锁消息==========="+event.getMsgType());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(devicesBean.getDeviceID().equals(event.getDeviceuid())){
                  // A control event mirrors GetControlableState. A value of 1 marks the lock
                  // controllable and refreshes the version info, because an upgrade needs both;
                  // any other number marks it uncontrollable, which blocks rl_lock_version.
                  if (event.getMsgType()==JYWifiLockReceiveEvent.CONTROL){
                      int  status =Integer.parseInt(event.getValue());
                      if (status==1){
                          isControl=true;
                          tv_cmd_status.setTextColor(getResources().getColor(R.color.text_middle_black));
                          tv_cmd_status.setText(getResources().getString(R.string.controllable));
                          getDeviceVersion();
                      }else {
                          isControl=false;
                          tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                          tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                      }

                  }

                    // Progress values are percentages. If the dialog was cancelled or never shown,
                    // the percentage goes into the new-version label instead, so 37 becomes 更新进度:
                    // 37%.
                    if (event.getMsgType()==JYWifiLockReceiveEvent.LOCK_UPDAPE_PROGRESS){
                        int status =Integer.parseInt(event.getValue());
                        if (progressDialog!=null){
                            progressDialog.setProgress(status);
                        }

                        if (progressDialog==null||!progressDialog.isShowing()){
                            tv_new_version.setText("更新进度: "+status+"%");
                        }
                    }

                    // A result event always closes the dialog. A value of 1 means success and
                    // refetches the version so the labels and isUpdate reflect the new firmware;
                    // any other value shows a failure toast.
                    if (event.getMsgType()==JYWifiLockReceiveEvent.LOCK_UPDAPE_RESULT){
                        int status =Integer.parseInt(event.getValue());
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }

                        if (status==1){
                            getDeviceVersion();
                            showToast("更新固件成功");
                        }else {
                            showToast("更新固件失败");
                        }
                    }
                }
            }
        });
    }

    /**
     * Set by getDeviceVersion. isUpdate is true only after a response with status 1, which also
     * stores the new version and its download url for the upgrade command.
     */
    private boolean isUpdate=false;
    private String version;
    private String url;

    /**
     * True only after the server or a control event has reported status 1; rl_lock_version refuses
     * to upgrade while it is false.
     */
    private boolean isControl=false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are read. Request code 45 carries an address extra and 46 a name
        // extra, and an empty value leaves the label unchanged and only logs.
        if (resultCode==RESULT_OK){
            if (requestCode==45){
                String result=data.getStringExtra("address");
                if (!TextUtils.isEmpty(result)){
                    tv_address.setText(result);
                }else {
                    Logutil.e("huang =====返回数据错误了");
                }
            }
            if (requestCode==46){
                String result=data.getStringExtra("name");
                if (!TextUtils.isEmpty(result)){
                    tv_name.setText(result);
                }else {
                    Logutil.e("huang =====返回数据错误了");
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Three independent requests whose responses may arrive in any order; each writes only its
        // own views and flags.
        getDeviceLine();
        GetControlableState();
        getDeviceVersion();
    }

    /**
     * These row handlers only forward home_id and the device bean to other screens.
     */
    @OnClick(R.id.rl_open_lock)
    public void rl_open_lock() {
        JYFIWIOpenLockActivity.startActivity(this, home_id, devicesBean);
    }
    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this,devicesBean,home_id);
    }
    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this,devicesBean,home_id);
    }
    @OnClick(R.id.rl_lock_record)
    public void rl_lock_record() {
        JYWifiLockRecordActivity.startActivity(this, home_id, devicesBean);
    }

    @OnClick(R.id.rl_lock_version)
    public void rl_lock_version() {
        // The upgrade checks run in order: device data present, lock controllable, update known
        // from getDeviceVersion. Each failure shows a toast and sends nothing, and the
        // controllability toast tells the user to press 8# on the lock keypad.
        if (devicesBean==null||deviceHelpInfo==null){
            showToast(getResources().getString(R.string.parame_error));
            return;
        }

        if (!isControl){
            showToast("设备处于不可控,不能升级,请按锁键盘8#进入可控状态");
            return;
        }

        if (!isUpdate){
            showToast("没有新版本,不需要升级");
            return;
        }
        try {
            // The upgrade command holds the url, version and size from the last version response,
            // plus the device id and type and report_type 5. It is wrapped with type 2 and sent
            // through SocketUtils. Its progress and result come back as the events handled in
            // onEventMainThread.
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("url",url);
            jsonObject.put("version",version);
            jsonObject.put("upgrade_file_size",size);
            jsonObject.put("deviceId",devicesBean.getDeviceID());
            jsonObject.put("deviceType",deviceHelpInfo.getDev_type());
            jsonObject.put("report_type","5");
            MsgDataBean msgDataBean=new MsgDataBean(jsonObject,"2");
            SocketUtils.getInstance().sendMessage(msgDataBean);
            // The dialog opens after sending and the user can dismiss it. Nothing here cancels the
            // upgrade on dismissal, so later progress is shown in the version label instead.
            progressDialog=new ProgressDialog(this,"固件升级进度");
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.rl_lock_password_manege)
    public void rl_lock_password_manege() {
        // Password management only shows a not-yet-open message.
        showToast(getResources().getString(R.string.not_yet_open));
    }

    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        // The battery record screen gets the device id rather than the whole bean.
        if (devicesBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        LockWIFIElectricityRecordActivity.startActivity(this, home_id, devicesBean.getDeviceID());

    }

    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // Deletes the device by product_id within this home. Network errors hide the progress bar
        // and show the error.
        Map<String, String> params = new HashMap<>();
        params.put("product_id", "" + devicesBean.getProduct_id());
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 counts as deleted: it posts an AddDeviceEevent on the default
                    // EventBus, then closes this screen. Any other code shows the server's msg
                    // text.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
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
     * Fetches online state and battery level; the progress bar covers this request only.
     */
    public void getDeviceLine() {
        if (devicesBean==null){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("device_id", "" + devicesBean.getDeviceID());
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ELE_WIFI_LOCK_STATUS_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                tv_online.setText(getResources().getString(R.string.device_off_line));
                tv_online.setTextColor(getResources().getColor(R.color.red));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Every path except a code-0 response with online equal to 1 shows the device
                    // as offline, including network errors, other codes and unparseable JSON.
                    if (jsonObject.optInt("code") == 0) {
                        //{"code":0,"data":{"online":1,"electric":0}}
                        //online 0离线 1在线 电量
                        JSONObject data_json = jsonObject.optJSONObject("data");
                        // A missing electric field reads as 0 through optInt and is still passed
                        // to HandlerEleUtils along with the battery text and icon views.
                        int electric = data_json.optInt("electric");
                        HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, electric);

                        if (data_json.optInt("online") == 1) {
                            tv_online.setText(getResources().getString(R.string.device_on_line));
                            tv_online.setTextColor(getResources().getColor(R.color.main_color));
                        } else {
                            tv_online.setText(getResources().getString(R.string.device_off_line));
                            tv_online.setTextColor(getResources().getColor(R.color.red));
                        }
                    } else {
                        tv_online.setText(getResources().getString(R.string.device_off_line));
                        tv_online.setTextColor(getResources().getColor(R.color.red));

                    }

                } catch (JSONException e) {
                    tv_online.setText(getResources().getString(R.string.device_off_line));
                    tv_online.setTextColor(getResources().getColor(R.color.red));
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Asks for the control state with type control. Code 0 with data 1 sets isControl and the
     * controllable label, and code 0 with any other data clears them. A network error only changes
     * the label and leaves isControl as it was; a non-zero code changes nothing.
     */
    private void GetControlableState() {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", devicesBean.getDeviceID() + "");
        params.put("type", "control");
        Okhttp.postString(true, ConstantUrl.GET_ELE_WIFI_LOCK_CONTRO_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        int status = jsonObject.optInt("data");
                        if (status == 1) {
                            tv_cmd_status.setTextColor(getResources().getColor(R.color.text_middle_black));
                            tv_cmd_status.setText(getResources().getString(R.string.controllable));
                            isControl=true;
                        } else {
                            tv_cmd_status.setTextColor(getResources().getColor(R.color.red));
                            isControl=false;
                            tv_cmd_status.setText(getResources().getString(R.string.uncontrollable));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private ProgressDialog progressDialog;
    /**
     * Asks for firmware info with type 4 and keeps the result in size, version, url and isUpdate
     * for rl_lock_version. For example, data with status 1, old 1.20 and new 1.30 shows 当前版本:1.20v
     * and 有新版本:1.30v and enables the upgrade. Status 0 hides the new-version label and disables
     * the upgrade, and errors change nothing.
     */
    private void getDeviceVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", "" + devicesBean.getDeviceID());
        params.put("type", "4");
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_VERSION_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        //{"code":0,"data":{"status":0,"edition_url":"","new":"2.00","old":"1.10"}}
                        JSONObject data_json = jsonObject.optJSONObject("data");
                        int status = data_json.optInt("status");
                        String old_V = data_json.optString("old");

                        size = data_json.optString("size");
                        String new_v = data_json.optString("new");
                        String edition_url = data_json.optString("edition_url");
                        tv_old_version.setText("当前版本:" + old_V + "v");
                        // Visibility is reset on each response because an earlier status 0
                        // response may have hidden the label.
                        tv_new_version.setVisibility(View.VISIBLE);
                        if (status == 1) {
                            version=new_v;
                            url=edition_url;
                            //status 1有升级 0没有
                            tv_new_version.setText("有新版本:" + new_v + "v");
                            isUpdate=true;
                        } else {
                            isUpdate=false;
                            tv_new_version.setVisibility(View.GONE);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends 1 for on and 0 for off. The switch is re-set only on code 0; on error it returns to
     * the state before the tap.
     */
    private void updatePushSetting(final boolean cheked) {
        // Without device data no request is sent and the switch is not touched.
        if (deviceHelpInfo==null||devicesBean==null){
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("product_id", "" + devicesBean.getProduct_id());
        params.put("status", cheked?"1":"0");
        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                tb_setting.setChecked(!cheked);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        //更新成功
                        tb_setting.setChecked(cheked);
                    } else {
                        tb_setting.setChecked(!cheked);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /**
     * Reads the push switch state for the device's product id. Code 0 with data 1 turns it on, and
     * any other data turns it off, including a missing value since optInt gives 0. Errors and
     * other codes leave the switch as it is.
     */
    public void getPushSetting() {
        if (devicesBean==null){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", "" + devicesBean.getProduct_id());
        Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        //1开0关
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
     * Builds the intent with the two extras initView requires; devicesBean travels as a
     * Parcelable.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, JYWIFILockSettingActivity.class).putExtra("home_id", home_id).putExtra("devicesBean", devicesBean));
    }
    /**
     * Parsed device config from initView; its dev_type goes into the upgrade command.
     */
    private WifiLockDeviceinfo  deviceHelpInfo;

    @Override
    protected void onDestroy() {
        if (handler!=null){
            // Removing queued runnables stops pending lock-event updates from touching views after
            // the screen is gone.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        super.onDestroy();
    }
}
