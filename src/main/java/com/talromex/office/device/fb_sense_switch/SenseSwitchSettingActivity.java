/*
 * Shows a scene switch's details and what it is currently bound to, which is either a set of
 * devices or one scene, and offers rebinding, renaming, relocating, logs and removal. initView
 * reads deviceBean and home_id from the intent and parses the device config into deviceHelpInfo.
 * initData then fetches the gateway's scene list into scenes and checks online status.
 * requestScene ends in getBindingInfo on both success and error, so scenes are in place before the
 * gateway's bound scene id is matched against them. getBindingInfo fills devices_new from the
 * shared device list or scenes_new from scenes and swaps the list adapter, and isOnline gates both
 * bind buttons.
 */
package com.talromex.office.device.fb_sense_switch;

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
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.autoSence.event.ADDSceneSucceedEvent;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeviceLogsActivity;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.event.BindDeviceSucceedEvent;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景开关详情页面
 */

public class SenseSwitchSettingActivity extends BaseSwipeActivity {


    @InjectView(R.id.listview)
    ScrollListView listview;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    private DeviceHelpInfo deviceHelpInfo;
    private String home_id;
    /**
     * This is the application-wide device list, not a copy. getBindingInfo matches the gateway's
     * target uuids against the configs of these devices.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = MyApplication.allDevices;
    /**
     * Filled by requestScene from the gateway scene list. getBindingInfo picks the bound scene out
     * of it by id, so it must be loaded first.
     */
    private ArrayList<SceneBean> scenes = new ArrayList<>();
    /**
     * Stays false until getDeviceLine answers, so both bind buttons refuse with a toast until the
     * device is reported online.
     */
    private boolean isOnline;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * devices_new and scenes_new hold the current binding. When one of them is non-empty, the
     * other bind button asks before overwriting it, because a switch cannot have both.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices_new = new ArrayList<>();
    private ArrayList<SceneBean> scenes_new = new ArrayList<>();
    /**
     * Target uuids from the latest gateway binding reply. Each reply with targets replaces them.
     */
    private ArrayList<String> tarUids = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sense_switch_device_setting;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.scene_switch_details));
        Intent intent = getIntent();
        if (intent != null) {
            // These extra keys must match the ones written by startActivity below.
            deviceBean = intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }
        // Without the device or home id, the rest of the view setup is skipped and the screen
        // closes with a toast.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_bind));
            finish();
            return;
        }
        String deviceConfig = deviceBean.getDeviceConfig();
        // A config that fails to parse gives null, and the screen then closes the same way as for
        // missing extras.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_bind));
            finish();
        } else {
            tv_device_name.setText(deviceHelpInfo.getName());
            tv_name.setText(deviceBean.getName());
            tv_address.setText(deviceBean.getTag());
            tv_snid.setText(deviceHelpInfo.getSnid());
            Logutil.e("dev =========当前设备========uid===="+deviceHelpInfo.getDeviceuid());


        }
    }

    /**
     * Reloads only the binding and reuses the scenes list already loaded.
     */
    @Subscribe
    public void onEventbenMainThread(BindDeviceSucceedEvent event) {
        getBindingInfo();
    }

    @Subscribe
    public void onEventMainThread(ADDSceneSucceedEvent event) {
        // Waits 1500 ms before fetching scenes again. onDestroy clears the handler's queue, so a
        // pending fetch does not run after the screen is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestScene();
            }
        }, 1500);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // deviceHelpInfo is null whenever initView closed the screen, so no request is sent for a
        // finishing activity.
        if (deviceHelpInfo == null) {
            return;
        }

        //获取场景数据
        requestScene();

        // Runs alongside requestScene, so isOnline may still be false while the binding list
        // loads.
        getDeviceLine();
    }

    //关联设备
    @OnClick(R.id.tv_binding_device)
    public void tv_binding_device() {
        // An offline device cannot take the command, so the selection screen is never opened in
        // that case.
        if (!isOnline) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else {
            // With a scene bound, the user must confirm overwriting it. OK opens device selection
            // and NO leaves everything as is.
            if (scenes_new.size() > 0) {
                DialogUtil.showAndTitlePublicDialogs(SenseSwitchSettingActivity.this, getString(R.string.hint), "不能同时关联设备和场景，确定关联设备覆盖原有场景吗？", new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        SenseSwitchSelectDeviceActivity.startActivity(SenseSwitchSettingActivity.this, home_id, deviceHelpInfo);
                    }

                    @Override
                    public void clickNO() {

                    }
                });
            } else {
                SenseSwitchSelectDeviceActivity.startActivity(SenseSwitchSettingActivity.this, home_id, deviceHelpInfo);
            }


        }
    }


    //修改名称
    @OnClick(R.id.rl_name)
    public void rl_name() {
        // Renaming returns through onActivityResult with requestCode 46, which updates both the
        // label and deviceBean.
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    //修改位置
    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }


    //日志
    @OnClick(R.id.rl_diary)
    public void rl_diary() {
        DeviceLogsActivity.startActivity(this, deviceBean, home_id);
    }


    //绑定场景
    @OnClick(R.id.tv_binding_sense)
    public void tv_binding_sense() {
        // Same rule as device binding, reversed: an existing device binding needs confirmation
        // before scene management opens.
        if (!isOnline) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else {
            if (devices_new.size() > 0) {
                DialogUtil.showAndTitlePublicDialogs(SenseSwitchSettingActivity.this, getString(R.string.hint), "不能同时关联设备和场景，确定关联场景覆盖原有设备吗？", new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        SenseSwitchSceneManageActivity.startActivity(SenseSwitchSettingActivity.this, home_id, deviceHelpInfo);
                    }

                    @Override
                    public void clickNO() {

                    }
                });
            } else {
                SenseSwitchSceneManageActivity.startActivity(SenseSwitchSettingActivity.this, home_id, deviceHelpInfo);
            }


        }
    }

    //删除设备
    @OnClick(R.id.tv_remote)
    public void tv_remote() {
        remoteDelete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 45 returns a new location under "address" and 46 a new name under "name". Only the
            // name is written back into deviceBean, so screens later opened with deviceBean see
            // the new name but the old location.
            if (requestCode == 45) {
                String name = data.getStringExtra("address");
                if (!TextUtils.isEmpty(name)) {
                    tv_address.setText(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }

            }
            if (requestCode == 46) {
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

    //删除设备
    public void remoteDelete() {
        // Deletion is done on the server first. Only code 0 then removes the device from the
        // gateway, posts AddDeviceEevent so device lists reload, and closes the screen. Any other
        // code shows the server's msg and keeps the screen.
        Map<String, String> params = new HashMap<>();
        params.put("ieee", deviceBean.getIeee() + "");//设备的ieee
        params.put("home_id", home_id);//主机的 home_id
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_GROUP_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // 0 删除成功
                        showToast(getResources().getString(R.string.remote_succeed));
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
                        EventBus.getDefault().post(new AddDeviceEevent());
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                        //设备移除失败
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void getDeviceLine() {

        // The gateway returns 0 for offline and any other value for online. A failed query is
        // treated as offline, so the bind buttons stay disabled.
        GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int result) {

                if (result == 0) {
                    isOnline = false;
                    tv_online.setTextColor(getResources().getColor(R.color.red));
                    tv_online.setText(getResources().getString(R.string.device_off_line));

                } else {
                    isOnline = true;
                    tv_online.setTextColor(getResources().getColor(R.color.main_color));
                    tv_online.setText(getResources().getString(R.string.device_on_line));
                }

            }

            @Override
            public void failur(int result) {
                isOnline = false;
                tv_online.setTextColor(getResources().getColor(R.color.red));
                tv_online.setText(getResources().getString(R.string.device_off_line));
            }
        });


    }

    /**
     * The only entry point that sets both extras initView requires.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean deviceBean) {
        context.startActivity(new Intent(context, SenseSwitchSettingActivity.class).putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }


    /**
     * Fetches the scene list for this switch's gateway account. On reply or error it always goes
     * on to getBindingInfo, which also hides the progress bar.
     */
    private void requestScene() {
        Map<String, String> params = new HashMap<>();
        params.put("gateway_account", deviceHelpInfo.getGateway_uname());
        // A fixed seller value is sent with every scene list request.
        params.put("seller", "Feibi");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_GATEWAY_SCENE_LIST_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

                showProgressBar(false);
                getBindingInfo();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject response_json = new JSONObject(response);
                    // A missing "data" reads as "", so an error without it still shows its msg.
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") == 0) {

                        // The reply replaces the list. An empty or "[]" data string means the
                        // gateway has no scenes, so nothing is added.
                        scenes.clear();
                        if ("[]".equals(data) || TextUtils.isEmpty(data)) {


                        } else {
                            // Each element of the data array becomes one SceneBean, kept in server
                            // order.
                            ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(data, SceneBean.class);
                            scenes.addAll(deviceBeen);
                        }

                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    getBindingInfo();
                }


            }
        });
    }

    /**
     * Only the one target uuid is sent, so other bound devices stay linked; on success or failure
     * the binding info is reloaded.
     */
    public void unBindDevice(DeviceHelpInfo sourceInfo, DeviceHelpInfo targetInf) {
        // The gateway call takes an array of uuids, and here it holds just the one device.
        JSONArray uuids = new JSONArray();
        uuids.put(targetInf.getUuid());
        GatewayManage.getInstance().SceneUnBindDevice(sourceInfo, uuids, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int result) {

                getBindingInfo();
            }

            @Override
            public void failur(int result) {
                showToast("解绑失败!");
                getBindingInfo();
            }
        });


    }


    public void getBindingInfo() {

        // The adapters wrap these same list objects, so clearing and notifying empties the visible
        // list until the gateway replies.
        devices_new.clear();
        scenes_new.clear();
        if (adapterD != null) {
            adapterD.notifyDataSetChanged();
        }
        if (adapterS != null) {
            adapterS.notifyDataSetChanged();
        }
        Logutil.e("dev ============获取绑定设备详情===================");
        GatewayManage.getInstance().getBindInfo(deviceHelpInfo, new GatewayManage.OnSucceedSceneListener() {
            @Override
            public void succeed(com.talromex.office.bean.SceneBean result) {
                showProgressBar(false);

                // A non-empty targetuuids list means the switch is bound to devices.
                if (result.getTargetuuids() != null && result.getTargetuuids().size() > 0) {
                    tarUids.clear();
                    for (String uuid : result.getTargetuuids()) {
                        tarUids.add(uuid);
                    }
                    Logutil.e("dev==========设备=========tarUids===" + tarUids);
                    devices_new.clear();
                    // Devices keep their order in the shared list. For example, with tarUids [A,
                    // C] and device uuids A, B, C, devices_new becomes [A, C]. A device whose
                    // config does not parse is skipped.
                    for (DeviceBaseBean.DevicesBean device : devices) {
                        DeviceHelpInfo infoConfig = JsonUtil.json2pojo(device.getDeviceConfig(), DeviceHelpInfo.class);
                        if (infoConfig != null && tarUids.contains(infoConfig.getUuid())) {
                            devices_new.add(device);

                        }
                    }
                    adapterD = new SettingAdapter(SenseSwitchSettingActivity.this, devices_new);
                    listview.setAdapter(adapterD);

                }

                // A positive target scene id means the switch is bound to a scene. If a reply
                // carries both devices and a scene, this adapter is set last and is the one shown.
                if (result.getTargetsceneid() > 0) {

                    int sceneId = result.getTargetsceneid();
                    scenes_new.clear();
                    for (SceneBean scene : scenes) {
                        try {
                            // Scene ids are compared as parsed integers, and a non-numeric id is
                            // skipped. With target 5 and scene ids "3" and "5", scenes_new becomes
                            // just the scene with id 5, and the loop stops at the first match.
                            if (sceneId == Integer.parseInt(scene.getScene_id() + "")) {
                                scenes_new.add(scene);
                                break;
                            }
                        } catch (Exception e) {
                            continue;
                        }
                    }

                    adapterS = new SettingAdapter(SenseSwitchSettingActivity.this, scenes_new, 100);
                    listview.setAdapter(adapterS);

                }
            }

            @Override
            public void failur(int result) {
                showProgressBar(false);
            }
        });

    }

    /**
     * Both adapters are kept so getBindingInfo can notify them after clearing their lists.
     */
    private SettingAdapter adapterS;


    private SettingAdapter adapterD;

    private Handler handler = new Handler();

    /**
     * Renders either bound devices or the bound scene, depending on which constructor was used.
     * Only that constructor's list is non-null, and status tells onInitView which list to read.
     */
    public class SettingAdapter extends BaseArrayListAdapter {

        private ArrayList<DeviceBaseBean.DevicesBean> deviceBeens;

        private ArrayList<SceneBean> sceneBeens;

        //-1绑定的设备  100 绑定的是场景
        private int status;

        public SettingAdapter(Context mContext, ArrayList<DeviceBaseBean.DevicesBean> contends) {
            super(mContext, contends);
            this.deviceBeens = contends;
            status = -1;
        }

        public SettingAdapter(Context mContext, ArrayList<SceneBean> contends, int status) {
            super(mContext, contends);
            this.sceneBeens = contends;
            this.status = status;
        }

        @Override
        public int getContentView() {
            return R.layout.sense_switch_binding_info;
        }


        @Override
        public void onInitView(View convertView, final int position) {
            TextView tv_name = get(convertView, R.id.tv_name);
            ImageView iv_pic = get(convertView, R.id.iv_pic);
            TextView tv_binding = get(convertView, R.id.tv_binding);
            if (status == -1) {
                tv_binding.setText(context.getResources().getString(R.string.cancel_relevance));
                DeviceBaseBean.DevicesBean bean = deviceBeens.get(position);
                // A device row reads as tag, name and type joined by arrows, for example "Office
                // -> Lamp -> Switch".
                tv_name.setText(bean.getTag() + " -> " + bean.getName() + " -> " + bean.getType_name());

                ImageLoader.display(context, bean.getImg(), iv_pic);

            } else {
                tv_binding.setText(context.getResources().getString(R.string.change));
                SceneBean sceneBean = sceneBeens.get(position);
                tv_name.setText(sceneBean.getScene_name());
            }

            // The row is removed right away, before the gateway answers, and the gateway's reply
            // then rebuilds the list through getBindingInfo.
            tv_binding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed right away, before the gateway answers; the gateway's
                    // reply then rebuilds the list through getBindingInfo.
                    if (status == -1) {
                        try {
                            String deviceConfig = deviceBeens.get(position).getDeviceConfig();
                            DeviceHelpInfo tagDeviceINfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
                            unBindDevice(deviceHelpInfo, tagDeviceINfo);
                            deviceBeens.remove(position);
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            // A config that does not parse gives null, so unBindDevice throws
                            // before the row is removed. The row stays and this toast shows.
                            showToast(context.getResources().getString(R.string.cancel_relevance_failure));
                        }


                    } else {
                        // A scene row's button opens scene management, where the bound scene can
                        // be replaced.
                        SenseSwitchSceneManageActivity.startActivity(context, home_id, deviceHelpInfo);
                    }


                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Removing all callbacks drops the delayed scene refresh posted by onEventMainThread.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }


    }
}
