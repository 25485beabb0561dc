/*
 * Shows one sense switch's online state and what it is bound to, either a list of devices or a
 * single scene, and lets the user rebind or unbind. The switch record and the home id arrive in
 * the intent, and the record's deviceConfig JSON is parsed into deviceHelpInfo, which every later
 * request uses. initData fetches the gateway's scene list over HTTP into scenes. Whether that
 * fetch succeeds or fails, it then calls getBindingInfo, which asks the gateway for the switch's
 * target uuids and target scene id and filters devices and scenes into devices_new and scenes_new.
 * Bind and scene events re-run these reads after a delay through a handler that onDestroy clears.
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
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.autoSence.event.ADDSceneSucceedEvent;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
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

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class SenseSwitchActivity extends BaseSwipeActivity {
    @InjectView(R.id.listview)
    ScrollListView listview;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.tv_binding_device)
    TextView tv_binding_device;
    @InjectView(R.id.tv_binding_sense)
    TextView tv_binding_sense;

    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    private DeviceHelpInfo deviceHelpInfo;
    private SettingAdapter adapterD;
    private SettingAdapter adapterS;
    /**
     * This holds a reference to the shared MyApplication.allDevices list, not a copy of it.
     * getBindingInfo searches it for the bound uuids.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = MyApplication.allDevices;
    /**
     * scenes holds the full gateway scene list. devices_new and scenes_new hold only the currently
     * bound entries and back the adapters.
     */
    private ArrayList<SceneBean> scenes = new ArrayList<>();
    private ArrayList<DeviceBaseBean.DevicesBean> devices_new = new ArrayList<>();
    private ArrayList<SceneBean> scenes_new = new ArrayList<>();
    private ArrayList<String> tarUids = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Set only by getDeviceLine from the record's online flag, and false until then. Both binding
     * buttons check it.
     */
    private boolean isOnline;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sense_switch_device;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.scene_switch));
        Intent intent = getIntent();
        if (intent != null) {
            deviceBean = (DeviceBaseBean.DevicesBean) intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }
        // A missing record and an empty home_id both end the screen. initData returns early when
        // deviceHelpInfo is null, which covers these failure paths.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_bind));
            finish();
        } else {
            String deviceConfig = deviceBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            // A deviceConfig that json2pojo cannot turn into a DeviceHelpInfo gives the same error
            // toast and finish.
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_bind));
                finish();
            }else{
                tv_name.setText(deviceHelpInfo.getName());
                Logutil.e("devlog =========当前设备========uid===="+deviceHelpInfo.getDeviceuid());
            }
        }
    }

    @Subscribe
    public void onEventbenMainThread(BindDeviceSucceedEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              getBindingInfo();
            }
        },500);
    }
    @Subscribe
    public void onEventMainThread(ADDSceneSucceedEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestScene();
            }
        },1500);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (deviceHelpInfo == null) {
            return;
        }
        // requestScene must run first, because getBindingInfo is called from its callback and
        // matches the bound scene id against the loaded scenes.
        requestScene();
        getDeviceLine();
    }

    @OnClick(R.id.tv_binding_device)
    public void tv_binding_device() {
        if(!isOnline){
            showToast(getResources().getString(R.string.device_off_not_cmd));
            return;
        }
        if (scenes_new.size() > 0) { // 提示会覆盖原有的场景
            DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint),
                    "不能同时关联设备和场景，确定关联设备覆盖原有场景吗？",
                    new DialogUtil.DialogBack() {
                        @Override
                        public void clickOK() {
                            // Only clickOK opens the device picker; clickNO leaves the current
                            // binding untouched.
                            SenseSwitchSelectDeviceActivity.startActivity(SenseSwitchActivity.this, home_id, deviceHelpInfo);
                        }

                        @Override
                        public void clickNO() {

                        }
                    });
        } else {

            SenseSwitchSelectDeviceActivity.startActivity(this, home_id, deviceHelpInfo);
        }
    }

    @OnClick(R.id.tv_binding_sense)
    public void tv_binding_sense() {
        if(!isOnline){
            showToast(getResources().getString(R.string.device_off_not_cmd));
            return;
        }
        // A non-empty devices_new means the switch currently targets devices, so choosing a scene
        // asks for confirmation first.
        if (devices_new.size() > 0) {
            DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint),
                    "不能同时关联设备和场景，确定关联场景覆盖原有设备吗？",
                    new DialogUtil.DialogBack() {
                        @Override
                        public void clickOK() {
                            SenseSwitchSceneManageActivity.startActivity(SenseSwitchActivity.this, home_id, deviceHelpInfo);
                        }

                        @Override
                        public void clickNO() {

                        }
                    });
        } else {

            SenseSwitchSceneManageActivity.startActivity(this, home_id, deviceHelpInfo);
        }
    }

    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean deviceBean) {
        // The record travels as a Parcelable extra under "deviceBean", the key initView reads.
        context.startActivity(new Intent(context, SenseSwitchActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }


    public void getDeviceLine() {
        // Only an online value of 0 counts as offline; any other value, including a negative one,
        // shows the device as online.
        if (deviceBean.getOnline() == 0) {
            isOnline = false;
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            isOnline = true;
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }

    private void requestScene() {
        Map<String, String> params = new HashMap<>();
        // Scenes are requested by the gateway account name from the switch's config together with
        // a fixed seller value.
        params.put("gateway_account", deviceHelpInfo.getGateway_uname());
        params.put("seller", "Feibi");
        Okhttp.postString(true, ConstantUrl.GET_GATEWAY_SCENE_LIST_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // On a network error, scenes keeps its earlier contents and the bindings are still
                // read, so a device binding can still appear.
                showProgressBar(false);
                getBindingInfo();
            }

            @Override
            public void onResponse(String response, int code) {

                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");

                    // Code 0 replaces the list; with "[]", empty or missing data it stays empty and
                    // nothing shows, while a non-zero code shows the server's msg.
                    if (response_json.optInt("code") == 0) {
                        scenes.clear();
                    }
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        // data holds JSON array text; it is parsed into SceneBean items and
                        // appended to the list just cleared.
                        ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(data, SceneBean.class);
                        scenes.addAll(deviceBeen);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Running in finally means the bindings are read even when the response body
                    // is not valid JSON.
                    getBindingInfo();
                }
            }
        });
    }

    /**
     * Removes one target uuid from this switch's bindings. Both a successful and a failed unbind
     * re-read the bindings.
     */
    public void unBindDevice(DeviceHelpInfo sourceInfo, DeviceHelpInfo targetInf) {
        JSONArray uuids = new JSONArray();
        // The array carries a single uuid, so each call unbinds exactly one target.
        uuids.put(targetInf.getUuid());
        GatewayManage.getInstance().SceneUnBindDevice(sourceInfo, uuids, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                getBindingInfo();
            }

            @Override
            public void failur(int state) {
                showToast("解绑失败!");
                getBindingInfo();
            }
        });
    }

    public void getBindingInfo() {
        // Clearing and notifying first empties the visible rows while the gateway request is
        // pending, so stale rows disappear even if the request then fails.
        devices_new.clear();
        scenes_new.clear();
        if (adapterD != null) {
            adapterD.notifyDataSetChanged();
        }
        if (adapterS != null) {
            adapterS.notifyDataSetChanged();
        }
        Logutil.e("devlog ============获取绑定设备详情===================");
        GatewayManage.getInstance().getBindInfo(deviceHelpInfo, new GatewayManage.OnSucceedSceneListener() {
            @Override
            public void succeed(com.talromex.office.bean.SceneBean sceneBean) {
                showProgressBar(false);
                // If targetuuids is null or empty, devices_new stays empty. Example: targetuuids
                // ["a","b"] and only one device whose config uuid is "a" gives devices_new one
                // device.
                if (sceneBean.getTargetuuids() != null && sceneBean.getTargetuuids().size() > 0) {
                    tarUids.clear();
                    for (String uuid : sceneBean.getTargetuuids()) {
                        tarUids.add(uuid);
                    }
                    Logutil.e("devlog==========设备=========tarUids===" + tarUids);
                    devices_new.clear();
                    for (DeviceBaseBean.DevicesBean device : devices) {

                        // Devices whose config does not parse are skipped.
                        DeviceHelpInfo infoConfig = JsonUtil.json2pojo(device.getDeviceConfig(), DeviceHelpInfo.class);
                        if (infoConfig != null && tarUids.contains(infoConfig.getUuid())) {
                            devices_new.add(device);
                        }
                    }
                    adapterD = new SettingAdapter(SenseSwitchActivity.this, devices_new);
                    listview.setAdapter(adapterD);
                }
                // A target scene id of 0 or less means no scene is bound. When the id is positive,
                // the scene adapter is set on the same listview and replaces any device adapter
                // set just above.
                if (sceneBean.getTargetsceneid() > 0) {
                    int sceneId = sceneBean.getTargetsceneid();
                    scenes_new.clear();
                    for (SceneBean scene : scenes) {

                        try {
                            // The id is parsed from its text form, so a non-numeric scene_id
                            // throws and the catch skips it. The first match breaks the loop, so
                            // scenes_new holds at most one scene. Example: target 7 and ids
                            // "3","x","7" gives "3" skipped, "x" caught, and "7" added.
                            if (sceneId == Integer.parseInt(scene.getScene_id() + "")) {
                                scenes_new.add(scene);
                            } else {
                                continue;
                            }
                            break;
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    // Any status other than -1 makes the adapter draw scene rows.
                    adapterS = new SettingAdapter(SenseSwitchActivity.this, scenes_new, 100);
                    listview.setAdapter(adapterS);
                }
            }

            @Override
            public void failur(int state) {
                showProgressBar(false);
            }
        });
    }

    /**
     * Each instance shows either devices (first constructor, status -1) or scenes (second
     * constructor). Only the list that matches status is set; the other stays null.
     */
    public class SettingAdapter extends BaseArrayListAdapter {

        private ArrayList<DeviceBaseBean.DevicesBean> deviceBeens;
        private ArrayList<SceneBean> sceneBeens;
        private int status;

        public SettingAdapter(Context context, ArrayList<DeviceBaseBean.DevicesBean> beans) {
            super(context, beans);
            this.deviceBeens = beans;
            this.status = -1;
        }

        public SettingAdapter(Context context, ArrayList<SceneBean> beans, int status) {
            super(context, beans);
            this.sceneBeens = beans;
            this.status = status;
        }

        @Override
        public int getContentView() {
            return R.layout.sense_switch_binding_info;
        }

        @Override
        public void onInitView(View view, final int position) {
            TextView tv_name = get(view, R.id.tv_name);
            ImageView iv_pic = get(view, R.id.iv_pic);
            TextView tv_binding = get(view, R.id.tv_binding);
            // Device rows show tag, name and type name joined by arrows, the device image and an
            // unlink button. Scene rows show only the scene name and a change button.
            if (status == -1) {
                tv_binding.setText(context.getResources().getString(R.string.cancel_relevance));
                DeviceBaseBean.DevicesBean bean = deviceBeens.get(position);
                tv_name.setText(bean.getTag() + " -> " + bean.getName() + " -> " + bean.getType_name());
                ImageLoader.display(context, bean.getImg(), iv_pic);
            } else {
                tv_binding.setText(context.getResources().getString(R.string.change));
                SceneBean sceneBean = sceneBeens.get(position);
                tv_name.setText(sceneBean.getScene_name());
            }
            tv_binding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The unbind is sent, and the row is removed at once without waiting for the
                    // gateway. Once the gateway replies, getBindingInfo rebuilds the list.
                    if (status == -1) {
                        try {
                            String deviceConfig = deviceBeens.get(position).getDeviceConfig();
                            DeviceHelpInfo tagDeviceINfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
                            unBindDevice(deviceHelpInfo, tagDeviceINfo);
                            // deviceBeens is the same list as devices_new, so this removal also
                            // changes the activity's list. position is the row index captured when
                            // the row was drawn.
                            deviceBeens.remove(position);
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            // If parsing the target config or sending the unbind throws, a failure
                            // toast is shown and the row is kept.
                            showToast(context.getResources().getString(R.string.cancel_relevance_failure));
                        }
                    } else {
                        // For a scene row, the button opens the scene manager for this switch
                        // without asking for confirmation.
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
            // Removing all callbacks drops any refresh still queued by the two event handlers.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
