/*
 * Shows a camera's details and settings screen and drives the device through id/method/params JSON
 * requests over a message tunnel, plus several REST helpers. initView reads the device from the
 * Intent, fills the fixed labels and asks the server for firmware and online state. Each onResume
 * registers for tunnel replies and sends six queries; OnEtsTunnel routes each reply by its numeric
 * id on the main thread to switches, labels and dialogs. Setting changes, a firmware upgrade
 * polled every 1.5 s and device removal all send a request and wait for its id to come back.
 * Screens opened from here unregister first, and onResume registers again.
 */
package com.talromex.office.cameraMN.c_4g;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.MNJni;
import RENVERA.inface.IMNEtsTunnelFace;

import android.app.Activity;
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
import com.talromex.office.cameraMN.MNCameraAlarmMegActivity;
import com.talromex.office.cameraMN.MNCameraFaceMsgSettingActivity;
import com.talromex.office.cameraMN.MNCameraMoveSettingActivity;
import com.talromex.office.cameraMN.MNCameraRecordActivity;
import com.talromex.office.cameraMN.MNCameraSDCarSettingActivity;
import com.talromex.office.cameraMN.MNCameraVoiceSettingActivity;
import com.talromex.office.cameraMN.MNFaceManageActivity;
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
import com.restful.bean.DevModelBean;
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
import com.zj.public_lib.utils.JsonUtil;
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
 * Implements IMNEtsTunnelFace so that MNEtsTtunelProcessor can hand tunnel replies to OnEtsTunnel
 * while this activity is registered.
 */
public class CameraMNWifiSettingActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {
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
    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_mn_wifi_device_setting;
    }
    /**
     * Device passed in the launching Intent. Nearly every request uses its DeviceID, and the
     * rename and address screens receive the whole bean. It is null only when the Intent lacked
     * it, and in that case initView finishes the activity.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private DevFirmwareHelper devFirmwareHelper;
    /**
     * First firmware entry from the last successful firmware query. rl_update reads its url, size
     * and md5, and the Succeeded upgrade reply shows its max version as the new current version.
     */
    private FirmwareBean.FirmwaresBean bean;
    /**
     * True only after a firmware query whose first entry passed both version checks. An error, an
     * empty list or a finished upgrade sets it false, and rl_update refuses to start while it is
     * false.
     */
    private boolean isNeedUpdateFirmware;
    private DelDeviceHelper delDeviceHelper;
    /**
     * Home the device belongs to. It is passed on to the rename and address screens and sent with
     * the delete request.
     */
    private String home_id;
    /**
     * Parsed from the device's config JSON. It stays null if parsing fails, and rl_face_manage
     * then does nothing.
     */
    private DevModelBean.DeviceBean mDevice;
    @Override
    protected void initData(Bundle bundle) {

    }

    /**
     * Finishes at once when no device was passed. Otherwise it fills the labels from the bean and
     * starts two server queries whose callbacks update the firmware and status rows. The tunnel
     * queries are left to onResume, which runs after this on every start.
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
            // A config that fails to parse is only printed, so the rest of the screen still loads,
            // with mDevice left null.
            try {
                String deviceConfig = deviceBean.getDeviceConfig();
                Logutil.e("dev ===deviceConfig ==" + deviceConfig);
                mDevice = JsonUtil.json2pojo(deviceConfig, DevModelBean.DeviceBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_address.setText(deviceBean.getTag());
            tv_device_address.setText(deviceBean.getTag());
            tv_device_name.setText(deviceBean.getType_name());
            tv_serial.setText(deviceBean.getDeviceID());
            tv_name.setText(deviceBean.getType_name());
            String model_cover = deviceBean.getImg();
            ImageLoader.display(this, model_cover, iv_device_pic);
            // The helper is kept in a field so iv_firmware can repeat the query later. On success
            // the firmware row is shown and the network row hidden. On error the reverse happens,
            // and the retry icon becomes visible.
            devFirmwareHelper = new DevFirmwareHelper(new DevFirmwareView() {
                @Override
                public void onSucc(FirmwareBean obj) {
                    Logutil.e("dev==================固件版result====" + obj.toString());
                    ll_netword.setVisibility(View.GONE);
                    ll_firmware.setVisibility(View.VISIBLE);
                    iv_firmware.setVisibility(View.GONE);
                    String currentVersion = obj.getCurrentVersion();
                    tv_version_name.setText(getResources().getString(R.string.current_version) + ":" + currentVersion);
                    // Only the first firmware entry is examined. An update is offered when
                    // TimeUtil.equalTime holds both for current against min and for max against
                    // current. If either check fails, or the list is empty, the status reads as up
                    // to date.
                    if (obj.getFirmwares().size() > 0) {
                        bean = obj.getFirmwares().get(0);
                        String max_version = bean.getMax_version();
                        String min_version = bean.getMin_version();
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
                    Logutil.e("dev==================msg====" + msg);
                    ll_netword.setVisibility(View.VISIBLE);
                    ll_firmware.setVisibility(View.GONE);
                    iv_firmware.setVisibility(View.VISIBLE);
                    tv_net_word_status.setText(getResources().getString(R.string.network_error));
                }
            });
            devFirmwareHelper.getDevFirmware(deviceBean.getDeviceID());
            // A state of 1 is shown as online in the main color. Any other state, a null result or
            // a failed request shows offline in red.
            DevIsOnlineHelper devIsOnlineHelper = new DevIsOnlineHelper(new DevIsOnlineView() {
                @Override
                public void onGetOnLineStateSucc(DevIsOnlineBean result) {
                    Logutil.e("dev==蛮牛摄像头============Succ===" + result);
                    Logutil.e("dev==蛮牛摄像头============Succ===" + deviceBean.getType_name());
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
                    Logutil.e("dev==蛮牛摄像头============msd===" + msg);
                    Logutil.e("dev==蛮牛摄像头============msd===" + deviceBean.getType_name());
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_status.setText(getResources().getString(R.string.device_off_line));
                }
            });
            devIsOnlineHelper.getDevOnlinedata(deviceBean.getDeviceID());
        }
    }

    /**
     * Registration comes before the queries so that replies to the six requests sent by
     * getDeviceInfo reach OnEtsTunnel. Because the navigation handlers unregister before leaving,
     * this is also where the screen re-reads the device's settings after returning from a
     * sub-screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        MNEtsTtunelProcessor.getInstance().register(this);
        getDeviceInfo();
    }

    /**
     * Unregisters, stops any upgrade poll, drops pending posts and nulls handler. OnEtsTunnel and
     * the poll timer both check handler for null, so tunnel replies and the poll timeout that
     * arrive later are discarded instead of touching views of a destroyed activity.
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
     * Sends six queries, each tagged with an id that OnEtsTunnel uses to route its reply: 410
     * image flip, 411 local storage support, 412 NetLight, 413 locales including DST, 414 storage
     * device names and 415 cloud alarm recording. No branch in OnEtsTunnel handles 412, so that
     * reply is only logged.
     */
    private void getDeviceInfo() {
        JSONObject json0 = new JSONObject();
        json0.put("id", 410);
        json0.put("method", "configManager.getConfig");
        JSONObject jsonObject0 = new JSONObject();
        jsonObject0.put("channel", 0);
        jsonObject0.put("name", "VideoInOptions[0].Flip");
        json0.put("params", jsonObject0);


        JSONObject json1 = new JSONObject();
        json1.put("id", 411);
        json1.put("method", "magicBox.getProductDefinition");
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("channel", 0);
        jsonObject1.put("name", "IsLocalStore");
        json1.put("params", jsonObject1);
        JSONObject json2 = new JSONObject();
        json2.put("id", 412);
        json2.put("method", "configManager.getConfig");
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("channel", 0);
        jsonObject2.put("name", "NetLight");
        json2.put("params", jsonObject2);
        JSONObject json3 = new JSONObject();
        json3.put("id", 413);
        json3.put("method", "configManager.getConfig");
        JSONObject jsonObject3 = new JSONObject();
        jsonObject3.put("channel", 0);
        jsonObject3.put("name", "Locales");
        json3.put("params", jsonObject3);
        JSONObject json4 = new JSONObject();
        JSONObject jsonObject4 = new JSONObject();
        json4.put("id", 414);
        json4.put("method", "storage.getDeviceNames");
        json4.put("params", jsonObject4);

        JSONObject json5 = new JSONObject();
        json5.put("id", 415);
        json5.put("method", "configManager.getConfig");
        JSONObject jsonObject5 = new JSONObject();
        jsonObject5.put("name", "MNAlarmCloudRecord[0].Enable");
        json5.put("params", jsonObject5);

        Logutil.e("dev=================json0====" + json0);
        Logutil.e("dev=================json1====" + json1);
        Logutil.e("dev=================json2====" + json2);
        Logutil.e("dev=================json3====" + json3);
        Logutil.e("dev=================json4====" + json4);
        Logutil.e("dev=================json5====" + json5);

        // Each request is only sent; nothing here waits for a reply or times it out, so a silent
        // device just leaves the labels at their defaults.
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json0.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json1.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json2.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json4.toString());
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json5.toString());

        // The switch listeners are set here rather than by injection. Setting them again on each
        // resume replaces the earlier listener, since a View holds a single OnClickListener.
        tb_dst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dstSetting(tb_dst.isChecked());
            }
        });
        tb_cloud_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloud_record(tb_cloud_record.isChecked());
            }
        });
    }

    /**
     * Same scheme as dstSetting, applied to MNAlarmCloudRecord[0].Enable. Id 613 enables and id
     * 614 disables, and the switch is held at its previous state until the reply sets it.
     */
    private void cloud_record(boolean checked) {
        tb_cloud_record.setChecked(!checked);
        zhengDialog = new LoginDialog(this, getResources().getString(R.string.runing_setting));
        zhengDialog.show();
        JSONObject json3 = new JSONObject();
        if (checked) {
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
        Logutil.e("dev=================json3====" + json3);
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
    }

    /**
     * Progress dialog shared by the flip, DST and cloud recording requests. Each new request
     * replaces it, and the matching reply dismisses whichever dialog is current.
     */
    private LoginDialog zhengDialog;

    /**
     * checked is the switch value read at click time. The switch is first set to the opposite,
     * then the request goes out with id 610 to enable or 611 to disable, so only the reply decides
     * the final state. Example: with checked true the switch shows off and id 610 is sent with
     * table true; a successful 610 reply turns it on, while a failed one leaves it off.
     */
    private void dstSetting(boolean checked) {
        tb_dst.setChecked(!checked);
        zhengDialog = new LoginDialog(this, getResources().getString(R.string.runing_setting));
        zhengDialog.show();
        JSONObject json3 = new JSONObject();
        if (checked) {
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
        Logutil.e("dev=================json3====" + json3);
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
    }

    /**
     * Reads only RESULT_OK results. Request code 45 carries a new address and 46 a new name, and
     * an empty value is logged and ignored. The name is also written into deviceBean so later
     * screens and requests that take the bean see it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 45) {   //修改地址
                String name = data.getStringExtra("address");
                if (!TextUtils.isEmpty(name)) {
                    tv_address.setText(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            if (requestCode == 46) {   //修改名称
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
        }
    }

    /**
     * Retries a failed firmware query. It switches to the network row with a loading message and
     * hides the retry icon until the callbacks set in initView decide which row to show.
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

    /**
     * Each navigation handler unregisters from the tunnel before leaving, so this screen stops
     * handling tunnel replies while the other screen is in front; onResume registers again on
     * return.
     */
    @OnClick(R.id.rl_album)
    public void rl_album() {
        MNEtsTtunelProcessor.getInstance().unregister(this);
        AlbumCameraEUActivity.startActivity(this, deviceBean.getDeviceID());
    }

    /**
     * Set by the 411 reply to whether the device reports local storage support. It stays false
     * until that reply arrives.
     */
    private boolean sddefinition = false;
    /**
     * Set by the 414 reply to whether any storage device name came back.
     */
    private boolean sdhave = false;
    /**
     * First storage device name from the 414 reply, which ll_format passes to the SD card screen.
     * It stays null while no card has been reported.
     */
    private String sd_info;

    /**
     * Opens the SD card screen only when support was reported by 411 and a card name arrived with
     * 414. Otherwise a toast says which of the two is missing.
     */
    @OnClick(R.id.ll_format)
    public void ll_format() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        if (sddefinition) {
            if (!TextUtils.isEmpty(sd_info)) {
                MNEtsTtunelProcessor.getInstance().unregister(this);
                MNCameraSDCarSettingActivity.startActivity(this, deviceBean.getDeviceID(), sd_info);
            } else {
                showToast(getResources().getString(R.string.not_insertion_sd));
            }
        } else {
            showToast(getResources().getString(R.string.device_nonsupport_sd));
        }
    }

    @OnClick(R.id.rl_language_setting)
    public void rl_language_setting() {
        MNEtsTtunelProcessor.getInstance().unregister(this);
        MNLanguageTimeZoneSettingActivity.startActivity(this, deviceBean.getDeviceID());
    }

    /**
     * Needs the parsed config for its sn and id, so with mDevice null the click does nothing.
     * Unlike the other screen openers, it does not unregister from the tunnel first.
     */
    @OnClick(R.id.rl_face_manage)
    public void rl_face_manage() {
        if(mDevice != null && deviceBean != null) {
            MNFaceManageActivity.startActivity(this, mDevice.getSn(), mDevice.getId(), deviceBean.getName());
        }
    }

    @OnClick(R.id.rl_name_up)
    public void rl_name_up() {
        MNEtsTtunelProcessor.getInstance().unregister(this);
        MnCameraDeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_voice_setting)
    public void rl_voice_setting() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        MNEtsTtunelProcessor.getInstance().unregister(this);
        MNCameraVoiceSettingActivity.startActivity(this, deviceBean.getDeviceID());
    }

    /**
     * The dialog is told whether tv_camera_menu's tag is zheng. That tag is set by the 410, 510
     * and 511 replies; before any of them arrives it is null and the check is false. setOnzheng
     * sends Flip false with id 510, and setOndao sends Flip true with id 511.
     */
    @OnClick(R.id.rl_camera_menu)
    public void rl_camera_menu() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        MN4GCameraFramesDialog mn4GCameraFramesDialog = new MN4GCameraFramesDialog();
        mn4GCameraFramesDialog.createAlertDialog(CameraMNWifiSettingActivity.this, deviceBean.getDeviceID(),
                "zheng".equals(tv_camera_menu.getTag())
        );
        mn4GCameraFramesDialog.show();
        mn4GCameraFramesDialog.setDialogInterface(new MN4GCameraFramesDialog.DialogInterface() {
            @Override
            public void setOnzheng() {
                zhengDialog = new LoginDialog(CameraMNWifiSettingActivity.this, getResources().getString(R.string.runing_setting));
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
                Logutil.e("dev=================json3====" + json3);
                MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
            }

            @Override
            public void setOndao() {
                zhengDialog = new LoginDialog(CameraMNWifiSettingActivity.this, getResources().getString(R.string.runing_setting));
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
                Logutil.e("dev=================json3====" + json3);
                MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
            }
        });
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        MNEtsTtunelProcessor.getInstance().unregister(this);
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * Like the other openers below, it shows a parameter error when no device is held, then
     * unregisters and passes only the device id.
     */
    @OnClick(R.id.rl_record_setting)
    public void rl_record_setting() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        MNEtsTtunelProcessor.getInstance().unregister(this);
        MNCameraRecordActivity.startActivity(this, deviceBean.getDeviceID());
    }

    @OnClick(R.id.rl_massge)
    public void rl_massge() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        MNEtsTtunelProcessor.getInstance().unregister(this);
        MNCameraAlarmMegActivity.startActivity(this, deviceBean.getDeviceID(), 0);
    }

    @OnClick(R.id.rl_move_hint)
    public void rl_move_hint() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        MNEtsTtunelProcessor.getInstance().unregister(this);
        MNCameraMoveSettingActivity.startActivity(this, deviceBean.getDeviceID());
    }

    @OnClick(R.id.rl_face_hint)
    public void rl_face_hint() {
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
            return;
        }
        MNEtsTtunelProcessor.getInstance().unregister(this);
        MNCameraFaceMsgSettingActivity.startActivity(this, deviceBean.getDeviceID());
    }

    /**
     * Runs only when the last firmware query offered a newer version. It asks the device to
     * upgrade from bean's url with its size and md5 and logs tunnel and server info. It then shows
     * a progress dialog and polls the upgrade state with id 556.
     */
    @OnClick(R.id.rl_update)
    public void rl_update() {
        if (isNeedUpdateFirmware && bean != null) {
            JSONObject json0 = new JSONObject();
            json0.put("deviceSn", deviceBean.getDeviceID());
            json0.put("upgradeUrl", bean.getUrl());
            json0.put("pkgSize", bean.getSize());
            json0.put("pkgMd5", bean.getMd5());
            Logutil.e("dev=================json3====" + json0);
            // The JSON built above is only logged; the upgrade request itself goes through
            // FirmwareUpgradeRequest with the same device id, url, size and md5.
            MNJni.FirmwareUpgradeRequest(deviceBean.getDeviceID(), bean.getUrl(), bean.getSize(), bean.getMd5());

            int connectionStatus = MNJni.GetEtsConnectionStatus();
            Logutil.e("dev==========GetEtsConnectionStatus===" + connectionStatus);
            MNJni.MNServerInfo mnServerInfo = new MNJni.MNServerInfo();
            MNJni.GetDeviceServerInfo(deviceBean.getDeviceID(), mnServerInfo);
            MNJni.GetAppServerInfo(mnServerInfo);
            Logutil.e("dev==========IdmIP===" + mnServerInfo.IdmIP);
            Logutil.e("dev==========EtsIP===" + mnServerInfo.EtsIP);
            Logutil.e("dev==========EtsPort===" + mnServerInfo.EtsPort);
            Logutil.e("dev==========IdmPort===" + mnServerInfo.IdmPort);
            Logutil.e("dev==========P2pType===" + mnServerInfo.P2pType);

            progressDialog = new MnfirmwareProgressDialog(this, getResources().getString(R.string.preparing_update));
            // The counter is cleared before polling starts, so a count left over from an earlier
            // upgrade cannot trip the one-minute limit early.
            unansweredPolls = 0;
            // The user cannot dismiss the dialog, because the timer stops polling as soon as the
            // dialog is no longer showing.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Any earlier timer is cancelled first, so two pollers never run at once.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // The first poll comes after 1500 ms and then one every 1500 ms, so 40 unanswered
            // polls take 40 × 1.5 s = 60 s. The check uses ==, so the timeout fires once per
            // silent stretch. The posted dismiss runs later on the main thread, and the next tick
            // finds the dialog closed and cancels the timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getUpdateProgresss();
                    // A device that has answered no poll for a minute is gone, so the upgrade is
                    // shown as failed; an upgrade that keeps answering, however slow, goes on.
                    final Handler h = handler;
                    if (++unansweredPolls == 40 && h != null) {
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                showToast(getResources().getString(R.string.upgrade_failure_again_see));
                            }
                        });
                    }
                    // Polling stops once the dialog has been dismissed, which happens on a
                    // Succeeded reply, on a failed one or after a minute without replies.
                    if (!progressDialog.isShowing() && timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }, 1500, 1500);
        } else {
            showToast(getResources().getString(R.string.firmware_no_need_update));
        }
    }

    /**
     * Created along with the activity on the main thread, so its posts run on the main looper.
     * onDestroy sets it to null, which is what the null checks in OnEtsTunnel and the poll timer
     * test for.
     */
    private Handler handler = new Handler();
    /**
     * Polls the upgrade state during an upgrade. It is replaced by each rl_update and cancelled by
     * the poll itself, by onDestroy or by a new upgrade.
     */
    private Timer timer;
    /** Upgrade-state polls sent since the last reply; the timer thread counts them up. */
    private volatile int unansweredPolls;
    /**
     * Upgrade progress dialog; while it is showing, the poll timer keeps running.
     */
    private MnfirmwareProgressDialog progressDialog;
    /**
     * Dialog shown during removal. Either REST callback dismisses it, and so does a failed 520
     * reply.
     */
    private LoginDialog loginDialog;

    /**
     * Removal starts two things at once: a tunnel request, id 520, asking the device to restore
     * its WLan config, and a server-side delete through DelDeviceHelper. Any server answer that
     * parses as JSON, whatever its code, goes on to remoteDevice. Only unparsable text or a helper
     * error stops with a failure toast.
     */
    @OnClick(R.id.tv_remote)
    public void remote() {
        loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_remove));
        loginDialog.show();
        JSONObject json3 = new JSONObject();
        json3.put("id", 520);
        json3.put("method", "configManager.restore");
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject3 = new JSONObject();
        jsonArray.add("WLan");
        jsonObject3.put("names", jsonArray);
        json3.put("params", jsonObject3);
        Logutil.e("dev=================json3====" + json3);
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json3.toString());
        delDeviceHelper = new DelDeviceHelper(new StringView() {
            @Override
            public void onSucc(String result) {
                Logutil.e("dev=============result=============" + result);
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    org.json.JSONObject json_result = new org.json.JSONObject(result);
                    int code = json_result.optInt("code");
                    String msg = json_result.optString("msg");
                    if (code == 2000) {
                        remoteDevice();
                    } else if (code == 5002) {
                        remoteDevice();
                    } else {
                        remoteDevice();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.remote_failure_please_again));
                }
            }

            @Override
            public void onError(String msg) {
                Logutil.e("dev=============" + msg);
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                showToast(getResources().getString(R.string.remote_failure_please_again));
            }
        });
        delDeviceHelper.delDevice(deviceBean.getDeviceID());
    }

    /**
     * Posts product_id and home_id to the delete URL. Code 0 means success: a toast, an
     * AddDeviceEevent on the default EventBus, DeleteCameraRMLinkage.startDelete for this device,
     * then finish. Any other code shows the server's msg, and unparsable text is only printed.
     */
    private void remoteDevice() {
        Map<String, String> params = new HashMap<>();
        // Concatenating the empty string turns the product id into the String the parameter map
        // holds.
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(getResources().getString(R.string.remote_failure_please_again));
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        EventBus.getDefault().post(new AddDeviceEevent());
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
     * The extra keys must match those initView reads, and initView reads deviceBean back with
     * getParcelableExtra.
     */
    public static void startActivity(Context activity, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        activity.startActivity(new Intent(activity, CameraMNWifiSettingActivity.class).
                putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));

    }

    /**
     * Work is posted to handler so that view updates run on the main thread whatever thread
     * delivers the reply. The local copy keeps the check and the post on the same object, even if
     * onDestroy nulls the field in between.
     */
    @Override
    public void OnEtsTunnel(final String uuid, final String data, final int length) {
        final Handler h = handler;
        if (h == null) return;
        h.post(new Runnable() {
            @Override
            public void run() {
                Logutil.e("dev ============uuid====" + uuid);
                Logutil.e("dev ============data====" + data);
                Logutil.e("dev ============length====" + length);

                // Replies for other devices and empty bodies are ignored, and a body that is not
                // JSON is only printed through the catch. An id with no branch below, such as 412,
                // is dropped.
                if (!TextUtils.isEmpty(deviceBean.getDeviceID()) && deviceBean.getDeviceID().equals(uuid)) {
                    boolean empty = TextUtils.isEmpty(data);
                    try {
                        if (!empty) {
                            org.json.JSONObject data_json = new org.json.JSONObject(data);
                            boolean result = data_json.optBoolean("result");
                            int id = data_json.optInt("id");
                            // Reply to the flip query: table true is stored as tag dao and false
                            // as tag zheng, each with its label. rl_camera_menu reads this tag
                            // when it opens the dialog.
                            if (id == 410) {
                                if (result) {
                                    org.json.JSONObject json_params = data_json.optJSONObject("params");
                                    boolean table = json_params.optBoolean("table");
                                    if (table) {
                                        tv_camera_menu.setTag("dao");
                                        tv_camera_menu.setText(getResources().getString(R.string.camera_dao_put));
                                    } else {
                                        tv_camera_menu.setTag("zheng");
                                        tv_camera_menu.setText(getResources().getString(R.string.camera_zheng_put));
                                    }
                                }
                            } else if (id == 413) {
                                // The locale config arrives as an object under params.table, and
                                // only its DSTEnable flag is used to set the switch.
                                if (result) {
                                    org.json.JSONObject json_params = data_json.optJSONObject("params");
                                    boolean dstEnable = json_params.optJSONObject("table").optBoolean("DSTEnable");
                                    tb_dst.setChecked(dstEnable);
                                }
                            } else if (id == 415) {
                                if (result) {
                                    org.json.JSONObject json_params = data_json.optJSONObject("params");
                                    boolean table = json_params.optBoolean("table");
                                    tb_cloud_record.setChecked(table);
                                }
                            } else if (id == 411) {  //查询是否支持SD
                                // On a failed reply sddefinition keeps its previous value.
                                if (result) {
                                    org.json.JSONObject json_params = data_json.optJSONObject("params");
                                    sddefinition = json_params.optBoolean("definition");
                                }
                            } else if (id == 414) {//  查询SD盘符
                                // params is first read as a string. An absent value gives an empty
                                // string and a JSON null gives "null", both meaning no card.
                                // Otherwise params is taken as an array and its first element
                                // becomes the card name. The label and sd_info use sddefinition as
                                // the 411 reply has left it by then.
                                if (result) {
                                    String json_params = data_json.optString("params");
                                    Logutil.e("dev==414=====json_params================" + json_params);
                                    if ("null".equals(json_params) || TextUtils.isEmpty(json_params)) {
                                        sdhave = false;
                                        if (sddefinition) {  //支持sd卡
                                            tv_store.setTextColor(getResources().getColor(R.color.red));
                                            tv_store.setText(getResources().getString(R.string.not_insertion_sd));
                                        } else {  // 不支持sd卡
                                            tv_store.setTextColor(getResources().getColor(R.color.red));
                                            tv_store.setText(getResources().getString(R.string.device_nonsupport_sd));
                                        }
                                    } else {
                                        org.json.JSONArray params_json = data_json.optJSONArray("params");
                                        if (sddefinition) {  //支持sd卡
                                            sd_info = (String) params_json.get(0);
                                            Logutil.e("dev==========sd--info=====" + sd_info);
                                            tv_store.setText(getResources().getString(R.string.yet_insertion_sd));
                                        }
                                        sdhave = true;
                                    }
                                }
                            } else if (511 == id) {
                                // Replies to setConfig requests dismiss the shared dialog whatever
                                // the result, and only a true result changes what is shown. A
                                // failure therefore leaves the control as it was before the click.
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
                            } else if (610 == id) {  // dst
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                // 610 confirms DST on and 611 off; the id alone tells which value
                                // was requested, so no pending value is stored.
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
                            } else if (613 == id) {  // cloud_record
                                if (zhengDialog != null) {
                                    zhengDialog.dismiss();
                                }
                                // 613 and 614 mirror 610 and 611 for cloud recording.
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
                                // The deletion was already started by remote(), so a confirmed
                                // WLan restore needs nothing more.
                                if (!result) {
                                    if (loginDialog != null) {
                                        loginDialog.dismiss();
                                    }
                                    showToast(getResources().getString(R.string.remote_failure_please_again));
                                }
                            } else if (556 == id) {
                                // Any reply to a poll, successful or not, counts as an answer and
                                // restarts the one-minute window.
                                unansweredPolls = 0;
                                // This is the reply to an upgrade-state poll. Progress is applied
                                // on every reply, and the title follows State. Succeeded closes
                                // the dialog and shows the target max_version as current; any
                                // other state closes it as a failure.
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
                                            progressDialog.dismiss();
                                            isNeedUpdateFirmware = false;
                                            // bean still holds the firmware entry chosen before
                                            // the upgrade, so its max version is shown as the new
                                            // current version without another query.
                                            tv_version_name.setText(getResources().getString(R.string.current_version) + ":" + bean.getMax_version());
                                            tv_version_status.setTextColor(getResources().getColor(R.color.text_middle_black));
                                            tv_version_status.setText(getResources().getString(R.string.firmware_yet_new));
                                            showToast("升级成功,设备即将重启,请稍等...");
                                        } else {
                                            progressDialog.dismiss();
                                            showToast(getResources().getString(R.string.upgrade_failure_again_see));
                                        }
                                    }
                                } else {
                                    // A poll answered with result false ends the upgrade as
                                    // failed, and the timer stops on its next tick because the
                                    // dialog is gone.
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    showToast(getResources().getString(R.string.upgrade_failure_again_see));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Called from the timer thread every 1500 ms during an upgrade. It only sends the request; the
     * reply arrives through OnEtsTunnel as id 556.
     */
    public void getUpdateProgresss() {
        JSONObject json0 = new JSONObject();
        json0.put("id", 556);
        json0.put("method", "upgrader.getState");
        json0.put("params", "");
        Logutil.e("dev=================json0====" + json0);
        MNJni.RequestWithMsgTunnel(deviceBean.getDeviceID(), json0.toString());
    }

}
