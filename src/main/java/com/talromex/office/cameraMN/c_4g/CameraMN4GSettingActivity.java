/*
 * Shows and edits the settings of one camera passed in by intent, and removes it. Values from the
 * intent fill the labels. REST helpers fetch firmware and online status once in `initView`. Device
 * settings travel over a message tunnel: `getDeviceInfo` sends JSON requests tagged with numeric
 * ids through `MNJni.RequestWithMsgTunnel`, and `OnEtsTunnel` receives the replies and dispatches
 * on the same id to update the UI. The activity is registered for tunnel replies only between
 * `onResume` and `onPause`. Setting requests show a shared progress dialog that the matching reply
 * dismisses, and firmware upgrade progress is polled by a `Timer`.
 */
package com.talromex.office.cameraMN.c_4g;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.inface.IMNEtsTunnelFace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.cameraEZ.AlbumCameraEUActivity;
import com.talromex.office.cameraMN.MN4GCameraRecordActivity;
import com.talromex.office.cameraMN.MNCameraAlarmMegActivity;
import com.talromex.office.cameraMN.MNCameraFaceMsgSettingActivity;
import com.talromex.office.cameraMN.MNCameraMoveSettingActivity;
import com.talromex.office.cameraMN.MNCameraSDCarSettingActivity;
import com.talromex.office.cameraMN.MNCameraVoiceSettingActivity;
import com.talromex.office.cameraMN.MNLanguageTimeZoneSettingActivity;
import com.talromex.office.cameraMN.MnCameraDeviceAlterNameActivity;
import com.talromex.office.cameraMN.view.MnfirmwareProgressDialog;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeleteCameraRMLinkage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.talromex.office.view.MN4GCameraFramesDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.restful.bean.DevIsOnlineBean;
import com.restful.bean.FirmwareBean;
import com.restful.presenter.DelDeviceHelper;
import com.restful.presenter.DevFirmwareHelper;
import com.restful.presenter.DevIsOnlineHelper;
import com.restful.presenter.vinterface.DevFirmwareView;
import com.restful.presenter.vinterface.DevIsOnlineView;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Implements `IMNEtsTunnelFace` so that `MNEtsTtunelProcessor` can deliver tunnel replies to
 * `OnEtsTunnel`.
 */
public class CameraMN4GSettingActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {
    /**
     * Drives upgrade progress polling. `rl_update` replaces it on each new upgrade, the task
     * cancels it once the progress dialog closes, and `onDestroy` cancels it as well.
     */
    private Timer timer;
    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_store)
    TextView tv_store;
    @InjectView(R.id.tv_version_name)
    TextView tv_version_name;
    @InjectView(R.id.tv_version_status)
    TextView tv_version_status;
    @InjectView(R.id.tv_serial)
    TextView tv_serial;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.rl_album)
    RelativeLayout rl_album;
    @InjectView(R.id.ll_format)
    RelativeLayout ll_format;
    @InjectView(R.id.tv_camera_menu)
    TextView tv_camera_menu;
    /**
     * Its checked state is set only from device replies: 413 on load, 610 and 611 after a change.
     * Its click handler first reverts the user's toggle.
     */
    @InjectView(R.id.tb_dst)
    SwitchButton tb_dst;
    @InjectView(R.id.tb_cloud_record)
    SwitchButton tb_cloud_record;

    @InjectView(R.id.ll_netword)
    LinearLayout ll_netword;
    @InjectView(R.id.ll_firmware)
    LinearLayout ll_firmware;
    @InjectView(R.id.iv_firmware)
    ImageView iv_firmware;
    @InjectView(R.id.tv_net_word_status)
    TextView tv_net_word_status;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;

    /**
     * The camera record from the intent. Its device id addresses every tunnel request and filters
     * incoming replies. Most handlers assume it is non-null because `initView` finishes the
     * activity when it is missing.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * True only when the last firmware query succeeded and the first offered firmware passed both
     * version checks. `rl_update` refuses to start an upgrade unless this is set.
     */
    private boolean isNeedUpdateFirmware;
    /**
     * The first firmware entry from the last successful query. It supplies the upgrade URL, size
     * and checksum, and the version label shown after a successful upgrade.
     */
    private FirmwareBean.FirmwaresBean bean;
    private DevFirmwareHelper devFirmwareHelper;
    private DelDeviceHelper delDeviceHelper;
    /**
     * Set from the reply to request 411. It controls whether request 414's reply writes an SD card
     * name into `sd_info` and which message `tv_store` shows.
     */
    private boolean sddefinition = false;
    /**
     * The first name in the reply to request 414, stored only when `sddefinition` was already
     * true. `ll_format` opens the SD card screen only when this is non-empty.
     */
    private String sd_info;
    private boolean sdhave = false;
    /**
     * One dialog slot shared by the flip, daylight saving and cloud record set requests. Each
     * reply 510, 511 and 610 to 614 dismisses whatever dialog is in it. Starting a second request
     * before the first reply replaces the reference.
     */
    private LoginDialog zhengDialog;
    /**
     * Tunnel replies are re-posted through this handler so UI updates run on the thread that built
     * the activity. `onDestroy` nulls it, and `OnEtsTunnel` then drops any late reply.
     */
    private Handler handler = new Handler();
    private MnfirmwareProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_mn_4g_device_setting;
    }

    /**
     * Finishes at once when the intent has no `deviceBean`. Otherwise it fills the static labels
     * and starts two REST queries, firmware and online state, whose callbacks update the screen.
     * Because `finish` does not return early, all dependent work is kept inside the `else` branch.
     */
    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.device_details));
        Intent intent = getIntent();
        if (intent != null) {
            deviceBean = intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }
        if (deviceBean == null) {
            finish();
        } else {
            // Reads the device configuration only to log it. The try block keeps a failing getter
            // from stopping the screen setup.
            try {
                String deviceConfig = deviceBean.getDeviceConfig();
                Logutil.e("devlog ===deviceConfig ==" + deviceConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_address.setText(deviceBean.getTag());
            tv_device_name.setText(deviceBean.getType_name());
            tv_device_address.setText(deviceBean.getTag());
            tv_serial.setText(deviceBean.getDeviceID());
            tv_name.setText(deviceBean.getName());
            String model_cover = deviceBean.getImg();
            ImageLoader.display(this, model_cover, iv_device_pic);
            // On success it shows the version section and hides the retry icon. On error it shows
            // the network error row with the retry icon and clears the update flag. `iv_firmware`
            // later reuses this helper to ask again.
            devFirmwareHelper = new DevFirmwareHelper(new DevFirmwareView() {
                @Override
                public void onSucc(FirmwareBean result) {
                    Logutil.e("devlog==================result====" + result.toString());
                    ll_netword.setVisibility(View.GONE);
                    ll_firmware.setVisibility(View.VISIBLE);
                    iv_firmware.setVisibility(View.GONE);
                    String currentVersion = result.getCurrentVersion();
                    tv_version_name.setText(getResources().getString(R.string.current_version) + ":" + currentVersion);
                    // Only the first firmware entry is checked. An empty list is treated as
                    // "already newest".
                    if (result.getFirmwares().size() > 0) {
                        bean = result.getFirmwares().get(0);
                        String max_version = bean.getMax_version();
                        String min_version = bean.getMin_version();
                        // The update flag is set only when both checks return true: current
                        // against minimum, then maximum against current. Either one false gives
                        // the "already newest" label, and the status color is left as it was.
                        boolean isbig_min = TimeUtil.equalTime(currentVersion, min_version);
                        boolean ismin_max = TimeUtil.equalTime(max_version, currentVersion);
                        if (isbig_min && ismin_max) {
                            isNeedUpdateFirmware = true;
                            tv_version_status.setTextColor(getResources().getColor(R.color.red));
                            tv_version_status.setText(getResources().getString(R.string.find_new_firmware_version) + ":" + max_version);
                        } else {
                            isNeedUpdateFirmware = false;
                            tv_version_status.setText(getResources().getString(R.string.firmware_yet_new));

                        }
                    } else {
                        isNeedUpdateFirmware = false;
                        tv_version_status.setText(getResources().getString(R.string.firmware_yet_new));
                    }
                }

                @Override
                public void onError(String msg) {
                    isNeedUpdateFirmware = false;
                    Logutil.e("devlog==================msg====" + msg);
                    ll_netword.setVisibility(View.VISIBLE);
                    ll_firmware.setVisibility(View.GONE);
                    iv_firmware.setVisibility(View.VISIBLE);
                    tv_net_word_status.setText(getResources().getString(R.string.network_error));
                }
            });
            devFirmwareHelper.getDevFirmware(deviceBean.getDeviceID());
            // A `state` of 1 shows the device as online in the main color. Any other state, a null
            // result or a failed request all show it as offline in red.
            DevIsOnlineHelper devIsOnlineHelper = new DevIsOnlineHelper(new DevIsOnlineView() {
                @Override
                public void onGetOnLineStateSucc(DevIsOnlineBean result) {
                    Logutil.e("devlog==蛮牛摄像头============Succ===" + result);
                    Logutil.e("devlog==蛮牛摄像头============Succ===" + deviceBean.getType_name());
                    if (result != null) {
                        if (result.getState() == 1) {
                            tv_status.setTextColor(getResources().getColor(R.color.main_color));
                            tv_status.setText(getResources().getString(R.string.device_on_line));
                        } else {
                            tv_status.setTextColor(getResources().getColor(R.color.red));
                            tv_status.setText(getResources().getString(R.string.device_off_line));
                        }
                    } else {
                        tv_status.setTextColor(getResources().getColor(R.color.red));
                        tv_status.setText(getResources().getString(R.string.device_off_line));
                    }
                }

                @Override
                public void onGetOnLineStateFailed(String msg) {
                    Logutil.e("devlog==蛮牛摄像头============msd===" + msg);
                    Logutil.e("devlog==蛮牛摄像头============msd===" + deviceBean.getType_name());
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_status.setText(getResources().getString(R.string.device_off_line));
                }
            });
            devIsOnlineHelper.getDevOnlinedata(deviceBean.getDeviceID());

        }
    }

    /**
     * Intentionally empty. All setup happens in `initView`, and device queries run in `onResume`.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Registers before sending queries, so replies to `getDeviceInfo` reach `OnEtsTunnel`. Running
     * the queries on every resume refreshes the screen after returning from a sub-screen that
     * changed settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        MNEtsTtunelProcessor.getInstance().register(this);
        getDeviceInfo();
    }

    /**
     * After this, tunnel replies are not delivered to this activity. Requests still pending when
     * the user leaves are answered to nobody, and their dialogs stay as they were.
     */
    @Override
    public void onPause() {
        super.onPause();
        MNEtsTtunelProcessor.getInstance().unregister(this);
    }

    /**
     * Sends six read requests with ids 410 to 415: flip, SD support, net light, locale with
     * daylight saving, SD device names and cloud record. `OnEtsTunnel` matches each reply by the
     * same id; 412 has no branch there, so its reply is only logged. The two switch click
     * listeners are set here too, so they are reinstalled on each resume.
     */
    private void getDeviceInfo() {
        //        获取摄像头正倒装 {"id":410,"method":"configManager.getConfig","params":{"channel":0,"name":"VideoInOptions[0].Flip"}}
        JSONObject json0 = new JSONObject();
        json0.put("id", 410);
        json0.put("method", "configManager.getConfig");
        JSONObject jsonObject0 = new JSONObject();
        jsonObject0.put("channel", 0);
        jsonObject0.put("name", "VideoInOptions[0].Flip");
        json0.put("params", jsonObject0);
        //        获取是否支持sd卡  {"id":411,"method":"magicBox.getProductDefinition","params":{"channel": 0 ,"name":"IsLocalStore"}}
        JSONObject json1 = new JSONObject();
        json1.put("id", 411);
        json1.put("method", "magicBox.getProductDefinition");
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("channel", 0);
        jsonObject1.put("name", "IsLocalStore");
        json1.put("params", jsonObject1);
        //        获取指示灯设置  {"id":412,"method":"configManager.getConfig","params":{"channel": 0 ,"name":"NetLight"}}
        JSONObject json2 = new JSONObject();
        json2.put("id", 412);
        json2.put("method", "configManager.getConfig");
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("channel", 0);
        jsonObject2.put("name", "NetLight");
        json2.put("params", jsonObject2);
        //        获取时区配置  {"id":413,"method":"configManager.getConfig","params":{"channel":0,"name":"Locales"}} 返回的table为夏令时开启状态
        JSONObject json3 = new JSONObject();
        json3.put("id", 413);
        json3.put("method", "configManager.getConfig");
        JSONObject jsonObject3 = new JSONObject();
        jsonObject3.put("channel", 0);
        jsonObject3.put("name", "Locales");
        json3.put("params", jsonObject3);
        //      获取sd卡设备名
        JSONObject json4 = new JSONObject();
        JSONObject jsonObject4 = new JSONObject();
        json4.put("id", 414);
        json4.put("method", "storage.getDeviceNames");
        json4.put("params", jsonObject4);
        //        查询是否开启云存储
        JSONObject json5 = new JSONObject();
        json5.put("id", 415);
        json5.put("method", "configManager.getConfig");
        JSONObject jsonObject5 = new JSONObject();
        jsonObject5.put("name", "MNAlarmCloudRecord[0].Enable");
        json5.put("params", jsonObject5);
        Logutil.e("devlog=================json0====" + json0);
        Logutil.e("devlog=================json1====" + json1);
        Logutil.e("devlog=================json2====" + json2);
        Logutil.e("devlog=================json3====" + json3);
        Logutil.e("devlog=================json4====" + json4);
        Logutil.e("devlog=================json5====" + json5);
        // The requests are sent in this order. The reply to 414 reads `sddefinition`, which the
        // reply to 411 sets, so the SD label is right only when the 411 reply is handled first.
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json0.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json1.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json2.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json4.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json5.toString());
        // A plain click listener rather than a change listener, so the `setChecked` calls made by
        // reply handling do not send new requests.
        tb_dst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dstSetting(tb_dst.isChecked());
            }
        });
        tb_cloud_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloud_record(tb_cloud_record.isChecked());
            }
        });
    }

    /**
     * `checked` is the switch state after the user's tap. The switch is put back at once and only
     * the reply moves it. Example: tapping on gives `checked` = true, the switch returns to off,
     * and id 613 with table true is sent. A reply 613 with result true then sets it on, while
     * result false leaves it off and shows a failure toast.
     */
    private void cloud_record(boolean checked) {
        tb_cloud_record.setChecked(!checked);
        zhengDialog = new LoginDialog(this, getResources().getString(R.string.runing_setting));
        zhengDialog.show();
        JSONObject json3 = new JSONObject();
        if (checked) {//开启
            json3.put("id", 613);
        } else {
            json3.put("id", 614);
        }
        json3.put("method", "configManager.setConfig");
        JSONObject jsonObject3 = new JSONObject();
        jsonObject3.put("options", "");
        jsonObject3.put("name", "MNAlarmCloudRecord[0].Enable");
        jsonObject3.put("table", checked);
        json3.put("params", jsonObject3);
        Logutil.e("devlog=================json3====" + json3);
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
    }

    /**
     * Same pattern as `cloud_record`, using ids 610 (enable) and 611 (disable) on
     * `Locales.DSTEnable` with channel 0. The switch changes only when the matching reply reports
     * success.
     */
    private void dstSetting(boolean checked) {
        tb_dst.setChecked(!checked);
        zhengDialog = new LoginDialog(this, getResources().getString(R.string.runing_setting));
        zhengDialog.show();

        JSONObject json3 = new JSONObject();
        if (checked) {//开启
            json3.put("id", 610);
        } else {
            json3.put("id", 611);
        }
        json3.put("method", "configManager.setConfig");
        JSONObject jsonObject3 = new JSONObject();
        jsonObject3.put("channel", 0);
        jsonObject3.put("name", "Locales.DSTEnable");
        jsonObject3.put("table", checked);
        json3.put("params", jsonObject3);
        Logutil.e("devlog=================json3====" + json3);
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
    }

    /**
     * Ignores any result other than `RESULT_OK`. Request code 45 carries an "address" extra shown
     * in `tv_address`. Request code 46 carries a "name" extra that also updates `deviceBean`, so a
     * later rename screen starts from the new name. An empty extra is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {
                String name = data.getStringExtra("address");
                if (!TextUtils.isEmpty(name)) {
                    tv_address.setText(name);
                } else {
                    Logutil.e("devlog =====返回数据错误了");
                }
            }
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
     * Does nothing if `initView` never built the helper, which happens when `deviceBean` was
     * missing. Otherwise it shows a "getting" status and hides the retry icon until the helper's
     * callback picks the firmware or error view again.
     */
    @OnClick(R.id.iv_firmware)
    public void iv_firmware() {
        if (devFirmwareHelper != null) {
            ll_netword.setVisibility(View.VISIBLE);
            ll_firmware.setVisibility(View.GONE);
            iv_firmware.setVisibility(View.GONE);
            tv_net_word_status.setText(getResources().getString(R.string.runing_get));
            devFirmwareHelper.getDevFirmware(deviceBean.getDeviceID());
        }
    }

    @OnClick(R.id.rl_album)
    public void rl_album() {
        AlbumCameraEUActivity.startActivity(this, deviceBean.getDeviceID());
    }

    /**
     * Opens the SD card screen only when both the 411 reply reported support and the 414 reply
     * gave a device name. Otherwise it shows a toast for "no card" or "not supported". Before
     * those replies arrive, the "not supported" toast is shown.
     */
    @OnClick(R.id.ll_format)
    public void ll_format() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            if (sddefinition) {
                if (!TextUtils.isEmpty(sd_info)) {
                    MNCameraSDCarSettingActivity.startActivity(this, deviceBean.getDeviceID(), sd_info);
                } else {
                    showToast(getResources().getString(R.string.not_insertion_sd));
                }
            } else {
                showToast(getResources().getString(R.string.device_nonsupport_sd));
            }
        }
    }

    @OnClick(R.id.rl_name_up)
    public void rl_name_up() {
        MnCameraDeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_language_setting)
    public void rl_language_setting() {
        MNLanguageTimeZoneSettingActivity.startActivity(this, deviceBean.getDeviceID());
    }

    @OnClick(R.id.rl_voice_setting)
    public void rl_voice_setting() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            MNCameraVoiceSettingActivity.startActivity(this, deviceBean.getDeviceID());
        }
    }

    /**
     * The dialog is told whether the current tag is "zheng". Until a 410 or 510 reply sets the tag
     * it is null, which counts as false. The "zheng" callback sends id 510 with flip false, and
     * the "dao" callback sends id 511 with flip true, matching how the 410 reply maps flip true to
     * "dao".
     */
    @OnClick(R.id.rl_camera_menu)
    public void rl_camera_menu() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            MN4GCameraFramesDialog mn4GCameraFramesDialog = new MN4GCameraFramesDialog();
            mn4GCameraFramesDialog.createAlertDialog(this, deviceBean.getDeviceID(), "zheng".equals(tv_camera_menu.getTag()));
            mn4GCameraFramesDialog.show();
            mn4GCameraFramesDialog.setDialogInterface(new MN4GCameraFramesDialog.DialogInterface() {
                @Override
                public void setOnzheng() {
                    zhengDialog = new LoginDialog(CameraMN4GSettingActivity.this, getResources().getString(R.string.runing_setting));
                    zhengDialog.show();
                    JSONObject json3 = new JSONObject();
                    json3.put("id", 510);
                    json3.put("method", "configManager.setConfig");
                    JSONObject jsonObject3 = new JSONObject();
                    jsonObject3.put("channel", 0);
                    jsonObject3.put("name", "VideoInOptions[0].Flip");
                    jsonObject3.put("table", false);
                    jsonObject3.put("options", "");
                    json3.put("params", jsonObject3);
                    Logutil.e("devlog=================json3====" + json3);
                    MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
                }

                @Override
                public void setOndao() {
                    zhengDialog = new LoginDialog(CameraMN4GSettingActivity.this, getResources().getString(R.string.runing_setting));
                    zhengDialog.show();
                    JSONObject json3 = new JSONObject();
                    json3.put("id", 511);
                    json3.put("method", "configManager.setConfig");
                    JSONObject jsonObject3 = new JSONObject();
                    jsonObject3.put("channel", 0);
                    jsonObject3.put("name", "VideoInOptions[0].Flip");
                    jsonObject3.put("table", true);
                    jsonObject3.put("options", "");
                    json3.put("params", jsonObject3);
                    Logutil.e("devlog=================json3====" + json3);
                    MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
                }
            });
        }
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_record_setting)
    public void rl_record_setting() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            MN4GCameraRecordActivity.startActivity(this, deviceBean.getDeviceID());
        }
    }

    @OnClick(R.id.rl_massge)
    public void rl_massge() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            MNCameraAlarmMegActivity.startActivity(this, deviceBean.getDeviceID(), 2);
        }
    }

    @OnClick(R.id.rl_move_hint)
    public void rl_move_hint() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            MNCameraMoveSettingActivity.startActivity(this, deviceBean.getDeviceID());
        }
    }

    @OnClick(R.id.rl_face_hint)
    public void rl_face_hint() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else {
            MNCameraFaceMsgSettingActivity.startActivity(this, deviceBean.getDeviceID());
        }
    }

    /**
     * Runs only when the last firmware check flagged an update and left an entry in `bean`. The
     * built JSON and the server info are only logged; the upgrade itself is the
     * `FirmwareUpgradeRequest` call. A non-cancelable progress dialog then opens, and any earlier
     * timer is cancelled so only one poller runs.
     */
    @OnClick(R.id.rl_update)
    public void rl_update() {
        if (isNeedUpdateFirmware && bean != null) {
//            开始升级
            JSONObject json0 = new JSONObject();
            json0.put("deviceSn", deviceBean.getDeviceID());
            json0.put("upgradeUrl", bean.getUrl());
            json0.put("pkgSize", bean.getSize());
            json0.put("pkgMd5", bean.getMd5());
            Logutil.e("devlog=================json3====" + json0);
            MNJni.FirmwareUpgradeRequest(deviceBean.getDeviceID(), bean.getUrl(), bean.getSize(), bean.getMd5());
            int connectionStatus = MNJni.GetEtsConnectionStatus();
            Logutil.e("devlog==========GetEtsConnectionStatus===" + connectionStatus);
            MNJni.MNServerInfo mnServerInfo = new MNJni.MNServerInfo();
            MNJni.GetDeviceServerInfo(deviceBean.getDeviceID(), mnServerInfo);
            MNJni.GetAppServerInfo(mnServerInfo);
            Logutil.e("devlog==========IdmIP===" + mnServerInfo.IdmIP);
            Logutil.e("devlog==========EtsIP===" + mnServerInfo.EtsIP);
            Logutil.e("devlog==========EtsPort===" + mnServerInfo.EtsPort);
            Logutil.e("devlog==========IdmPort===" + mnServerInfo.IdmPort);
            Logutil.e("devlog==========P2pType===" + mnServerInfo.P2pType);
            progressDialog = new MnfirmwareProgressDialog(this, getResources().getString(R.string.preparing_update));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // Polls every 1500 ms, starting 1500 ms after the upgrade begins. It keeps running
            // while the dialog is showing. The 556 reply handler dismisses the dialog on success
            // or failure, and the next tick then cancels the timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getUpdateProgresss();
                    if (!progressDialog.isShowing()) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                }
            }, 1500, 1500);
        } else {
            showToast(getResources().getString(R.string.firmware_no_need_update));
        }
    }

    /**
     * Runs on the `Timer`'s thread, not the UI thread. Replies come back as id 556 and are handled
     * in `OnEtsTunnel`.
     */
    public void getUpdateProgresss() {
//        {"id":556,"method":"upgrader.getState","params":""}
        JSONObject json0 = new JSONObject();
        json0.put("id", 556);
        json0.put("method", "upgrader.getState");
        json0.put("params", "");
        Logutil.e("devlog=================json0====" + json0);
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json0.toString());
    }


    /**
     * Kept apart from `zhengDialog` so the removal flow's dialog is not dismissed by replies to
     * setting requests.
     */
    private LoginDialog loginDialog;

    /**
     * First sends a multicall, id 520, that restores the device's WLan configuration; its reply is
     * ignored. Then it asks the REST helper to delete the device. Both the success and error
     * callbacks go on to `remoteDevice`. A response code other than 2000, or an unparsable body,
     * only adds a failure toast.
     */
    @OnClick(R.id.tv_remote)
    public void remote() {
        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_remove));
        loginDialog.show();
        JSONObject json3 = new JSONObject();
        json3.put("id", 520);
        json3.put("method", "system.multicall");
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray1 = new JSONArray();
        JSONObject jsonObject3 = new JSONObject();
        JSONObject jsonObject33 = new JSONObject();
        jsonObject3.put("id", 521);
        jsonObject3.put("method", "configManager.restore");
        jsonArray1.add("WLan");
        jsonObject33.put("names", jsonArray1);
        jsonObject33.put("options", "");
        jsonObject3.put("params", jsonObject33);
        jsonArray.add(jsonObject3);
        json3.put("params", jsonArray);

        Logutil.e("devlog=================json3====" + json3);
        Logutil.e("devlog=================deviceBean.getDeviceID(====" + deviceBean.getDeviceID());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());

        delDeviceHelper = new DelDeviceHelper(new StringView() {
            @Override
            public void onSucc(String result) {
                Logutil.e("devlog=============result=============" + result);
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    if (jsonObject.optInt("code") == 2000) {
                        remoteDevice();
                    } else {
                        remoteDevice();
                        showToast(getResources().getString(R.string.remote_failure_please_again));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    remoteDevice();
                    showToast(getResources().getString(R.string.remote_failure_please_again));
                }


            }

            @Override
            public void onError(String msg) {
                remoteDevice();
                Logutil.e("devlog=============" + msg);
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                showToast(getResources().getString(R.string.remote_failure_please_again));
            }
        });
        delDeviceHelper.delDevice(deviceBean.getDeviceID());

    }

    /**
     * Posts `product_id` and `home_id` to the delete URL. Concatenating `product_id` with "" turns
     * any value, null included, into a string. A response code of 0 refreshes listeners through
     * `EventBus`, deletes the camera's linkage and closes the screen. Any other code shows the
     * server's `msg`. The progress bar is hidden on both error and response.
     */
    private void remoteDevice() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                CameraMN4GSettingActivity.this.showProgressBar(false);
                showToast(getResources().getString(R.string.remote_failure_please_again));
            }

            @Override
            public void onResponse(String response, int code) {
                CameraMN4GSettingActivity.this.showProgressBar(false);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        //通知刷新数据
                        EventBus.getDefault().post(new AddDeviceEevent());
                        //删除关联
                        DeleteCameraRMLinkage.startDelete(home_id, deviceBean.getDeviceID());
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
     * Repeats the unregister from `onPause`, stops upgrade polling and clears pending handler
     * posts. Nulling the handler makes `OnEtsTunnel` ignore any reply that arrives during or after
     * teardown.
     */
    @Override
    protected void onDestroy() {
        MNEtsTtunelProcessor.getInstance().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * The extra keys "deviceBean" and "home_id" must match those read in `initView`. Without
     * "deviceBean" the screen closes itself immediately.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, CameraMN4GSettingActivity.class).putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

    /**
     * May be called off the UI thread, so all handling is posted to `handler`. Replies for other
     * devices are dropped by comparing `uuid` with the device id. The reply's `id` selects the
     * branch, and `result` defaults to false when missing. Only `JSONException` is caught.
     */
    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logutil.e("devlog ============uuid====" + uuid);
                    Logutil.e("devlog ============data====" + data);
                    Logutil.e("devlog ============length====" + length);

                    if (!TextUtils.isEmpty(deviceBean.getDeviceID()) && deviceBean.getDeviceID().equals(uuid)) {
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                org.json.JSONObject data_json = new org.json.JSONObject(data);
                                boolean result = data_json.optBoolean("result");
                                int id = data_json.optInt("id");
                                // The flip state is stored in the view's tag as well as its text.
                                // `rl_camera_menu` reads the tag to tell the dialog which mode is
                                // current.
                                if (id == 410 && result) {//摄像头正倒状态
                                    org.json.JSONObject params_json = data_json.optJSONObject("params");
                                    boolean table = params_json.optBoolean("table");
                                    if (table) {
                                        tv_camera_menu.setTag("dao");
                                        tv_camera_menu.setText(getResources().getString(R.string.camera_dao_put));
                                    } else {//正装
                                        tv_camera_menu.setTag("zheng");
                                        tv_camera_menu.setText(getResources().getString(R.string.camera_zheng_put));
                                    }
                                } else if (id == 413 && result) {//夏令时
                                    org.json.JSONObject params_json = data_json.optJSONObject("params");
                                    boolean table = params_json.optJSONObject("table").optBoolean("DSTEnable");
                                    tb_dst.setChecked(table);
                                } else if (id == 415) {//是否开启云存储
                                    if (result) {
                                        org.json.JSONObject params_json = data_json.optJSONObject("params");
                                        boolean table = params_json.optBoolean("table");
                                        tb_cloud_record.setChecked(table);
                                    }
                                } else if (id == 411 && result) {//是否支持sd卡
                                    org.json.JSONObject params_json = data_json.optJSONObject("params");
                                    sddefinition = params_json.optBoolean("definition");
                                } else if (id == 414 && result) {//是否有sd
                                    // `optString` turns a JSON null into the text "null", so both
                                    // that and an empty string count as "no SD card". Only when
                                    // `sddefinition` is already true is the first array entry
                                    // stored as `sd_info`.
                                    String json_params = data_json.optString("params");
                                    Logutil.e("devlog==414=====json_params================" + json_params);
                                    if (!"null".equals(json_params) && !TextUtils.isEmpty(json_params)) {
                                        org.json.JSONArray params_json = data_json.optJSONArray("params");
                                        if (sddefinition) {
                                            sd_info = (String) params_json.get(0);
                                            Logutil.e("devlog==========sd--info=====" + sd_info);
                                            tv_store.setText(getResources().getString(R.string.yet_insertion_sd));
                                        }
                                        sdhave = true;
                                    } else {
                                        sdhave = false;
                                        if (sddefinition) {
                                            tv_store.setTextColor(getResources().getColor(R.color.red));
                                            tv_store.setText(getResources().getString(R.string.not_insertion_sd));
                                        } else {
                                            tv_store.setTextColor(getResources().getColor(R.color.red));
                                            tv_store.setText(getResources().getString(R.string.device_nonsupport_sd));
                                        }
                                    }
                                } else if (511 == id) {
                                    if (zhengDialog != null) {
                                        zhengDialog.dismiss();
                                    }
                                    if (result) {
                                        showToast(getResources().getString(R.string.camera_dao_setting_succeed));
                                        tv_camera_menu.setTag("dao");
                                        tv_camera_menu.setText(getResources().getString(R.string.camera_dao_put));
                                    } else {
                                        showToast(getResources().getString(R.string.camera_dao_setting_failure));
                                    }
                                } else if (510 == id) {
                                    if (zhengDialog != null) {
                                        zhengDialog.dismiss();
                                    }
                                    if (result) {
                                        showToast(getResources().getString(R.string.camera_zheng_setting_succeed));
                                        tv_camera_menu.setTag("zheng");
                                        tv_camera_menu.setText(getResources().getString(R.string.camera_zheng_put));
                                    } else {
                                        showToast(getResources().getString(R.string.camera_zheng_setting_failure));
                                    }
                                } else if (610 == id) {
                                    if (zhengDialog != null) {
                                        zhengDialog.dismiss();
                                    }

                                    if (result) {
                                        showToast(getResources().getString(R.string.setting_succeed));
                                        tb_dst.setChecked(true);
                                    } else {
                                        showToast(getResources().getString(R.string.setting_failure));
                                    }
                                } else if (611 == id) {
                                    if (zhengDialog != null) {
                                        zhengDialog.dismiss();
                                    }

                                    if (result) {
                                        showToast(getResources().getString(R.string.setting_succeed));
                                        tb_dst.setChecked(false);
                                    } else {
                                        showToast(getResources().getString(R.string.setting_failure));
                                    }
                                } else if (613 == id) {
                                    if (zhengDialog != null) {
                                        zhengDialog.dismiss();
                                    }

                                    if (result) {
                                        showToast(getResources().getString(R.string.setting_succeed));
                                        tb_cloud_record.setChecked(true);
                                    } else {
                                        showToast(getResources().getString(R.string.setting_failure));
                                    }
                                } else if (614 == id) {
                                    if (zhengDialog != null) {
                                        zhengDialog.dismiss();
                                    }

                                    if (result) {
                                        showToast(getResources().getString(R.string.setting_succeed));
                                        tb_cloud_record.setChecked(false);
                                    } else {
                                        showToast(getResources().getString(R.string.setting_failure));
                                    }
                                } else if (520 == id) {
                                    // 恢复配置请求的回复不做处理
                                } else if (556 == id) {//升级进度
                                    if (result) {
                                        org.json.JSONObject params_json = data_json.optJSONObject("params");
                                        String state = params_json.optString("State");
                                        int Progress = params_json.optInt("Progress");
                                        if (progressDialog != null) {
                                            progressDialog.setProgress(Progress);
                                            if ("Preparing".equals(state)) {
                                                progressDialog.setTitle(getResources().getString(R.string.preparing_update));
                                            } else if ("Downloading".equals(state)) {
                                                progressDialog.setTitle(getResources().getString(R.string.downloading_update));
                                            } else if ("Upgrading".equals(state)) {
                                                progressDialog.setTitle(getResources().getString(R.string.ppgrading_update));
                                            } else if ("Succeeded".equals(state)) {
                                                showToast("升级成功,设备即将重启,请稍等...");
                                                progressDialog.dismiss();
                                                isNeedUpdateFirmware = false;
                                                tv_version_name.setText(getResources().getString(R.string.current_version) + ":" + bean.getMax_version());
                                                tv_version_status.setTextColor(getResources().getColor(R.color.text_middle_black));
                                                tv_version_status.setText(getResources().getString(R.string.firmware_yet_new));
                                            } else {
                                                progressDialog.dismiss();
                                                showToast(getResources().getString(R.string.upgrade_failure_again_see));
                                            }
                                        }
                                    } else {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        showToast(getResources().getString(R.string.upgrade_failure_again_see));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }
}
