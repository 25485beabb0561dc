/*
 * Shows the settings screen for one scene switch device and lets the user rename it, change its
 * location, view its logs and power records, remove it, and bind it either to devices or to one
 * scene. initView reads the device and home id from the Intent and parses the device config into
 * deviceHelpInfo. initData then starts the scene list request, the online status query and the
 * latest power reading. A successful scene response ends in getBindingInfo, which asks the gateway
 * what the switch targets and fills devices_new or scenes_new for the list. isOnline gates both
 * bind buttons, and because a switch is bound to devices or to a scene but not both, each button
 * asks before replacing the other kind.
 */
package com.talromex.office.device.fb_sense_switch_2;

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
import com.talromex.office.device.ElectricityRecordActivity;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.event.BindDeviceSucceedEvent;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.HandlerEleUtils;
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
 * The InjectView fields are assigned by the view injector before initView reads them, and they are
 * nulled again in its reset.
 */
public class SenseSwitchSetting2Activity extends BaseSwipeActivity {

    @InjectView(R.id.listview)
    ScrollListView listview;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.iv_ele)
    ImageView iv_ele;
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_snid)
    TextView tv_snid;
    /**
     * Parsed from deviceBean's config in initView. When it stays null, initData returns early and
     * none of the requests run.
     */
    private DeviceHelpInfo deviceHelpInfo;
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * The same list object as MyApplication.allDevices, not a copy. getBindingInfo searches it for
     * the devices whose uuid the switch targets.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = MyApplication.allDevices;
    /**
     * Holds every scene of the gateway from the last scene request. It is cleared only when a
     * response arrives with code 0.
     */
    private ArrayList<SceneBean> scenes = new ArrayList<>();
    /**
     * devices_new and scenes_new hold what the switch is bound to now. The bind buttons check
     * their sizes to decide whether to show the replace dialog first.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices_new = new ArrayList<>();
    private ArrayList<SceneBean> scenes_new = new ArrayList<>();
    /**
     * adapterD shows devices_new and adapterS shows scenes_new. Both are rebuilt in getBindingInfo
     * and stay null until the first bind info arrives.
     */
    private SettingAdapter adapterD;
    private SettingAdapter adapterS;
    private String home_id;
    /**
     * Target uuids from the latest bind info, used only to filter devices.
     */
    private ArrayList<String> tarUids = new ArrayList<>();
    /**
     * Carries the delayed scene refresh. onDestroy removes its callbacks and sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * Stays false until getDeviceLine reports a non-zero state; a failed query sets it back to
     * false.
     */
    private boolean isOnline = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sense_switch_device_setting_2;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.scene_switch_details));
        Intent intent = getIntent();
        if (intent != null) {
            deviceBean = intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }
        // Both the device and a non-empty home id are needed. Without either, the error toast
        // shows but the screen stays open with empty fields, and deviceHelpInfo stays null, so
        // initData does nothing.
        if (deviceBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = deviceBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            // A config that does not parse closes the screen after the toast.
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_bind));
                finish();
            } else {
                tv_device_name.setText(deviceHelpInfo.getName());
                tv_name.setText(deviceBean.getName());
                tv_address.setText(deviceBean.getTag());
                tv_snid.setText(deviceHelpInfo.getSnid());
            }
        } else {
            showToast(getResources().getString(R.string.parame_error_again_bind));
        }
    }

    /**
     * A finished bind reloads only the bind info; the scene list is not fetched again.
     */
    @Subscribe
    public void onEventbenMainThread(BindDeviceSucceedEvent event) {
        getBindingInfo();
    }

    /**
     * A newly added scene triggers requestScene after 1500 ms (1.5 s) through handler, and that
     * request then reloads the bind info as well.
     */
    @Subscribe
    public void onEventMainThread(ADDSceneSucceedEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestScene();
            }
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 45 returns the new location under the extra "address", and 46 returns the
        // new name under "name". Other codes and cancelled results are ignored.
        if (resultCode == RESULT_OK) {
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
                    // The name is also written into deviceBean, so screens started later with it,
                    // such as the logs screen, receive the new name.
                    deviceBean.setName(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView leaves deviceHelpInfo null when the Intent lacks data or the config does not
        // parse, and each request below reads it.
        if (deviceHelpInfo == null) {
            return;
        }
        // The three requests run side by side. Only requestScene leads on to getBindingInfo, so
        // the bound scene is looked up after the scene list is in.
        requestScene();
        getDeviceLine();
        getEle();
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * 绑定设备
     */
    @OnClick(R.id.tv_binding_device)
    public void tv_binding_device() {
        // Binding is refused while the device counts as offline. That includes the time before
        // getDeviceLine has answered.
        if (!isOnline) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else if (scenes_new.size() > 0) {
            DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint),
                    "不能同时关联设备和场景，确定关联设备覆盖原有场景吗？", new DialogUtil.DialogBack() {
                        @Override
                        public void clickOK() {
                            BindingSDPreActivity.startActivity(SenseSwitchSetting2Activity.this, home_id, deviceHelpInfo, true);
                        }

                        @Override
                        public void clickNO() {
                        }
                    });
        } else {
            BindingSDPreActivity.startActivity(this, home_id, deviceHelpInfo, true);
        }

    }

    /**
     * 绑定场景
     */
    @OnClick(R.id.tv_binding_sense)
    public void tv_binding_sense() {
        // Mirrors tv_binding_device: here bound devices would be dropped, and false starts scene
        // binding.
        if (!isOnline) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else if (devices_new.size() > 0) {
            DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint),
                    "不能同时关联设备和场景，确定关联场景覆盖原有设备吗？", new DialogUtil.DialogBack() {
                        @Override
                        public void clickOK() {
                            BindingSDPreActivity.startActivity(SenseSwitchSetting2Activity.this, home_id, deviceHelpInfo, false);
                        }

                        @Override
                        public void clickNO() {
                        }
                    });
        } else {
            BindingSDPreActivity.startActivity(this, home_id, deviceHelpInfo, false);
        }
    }

    /**
     * 操作日志
     */
    @OnClick(R.id.rl_diary)
    public void rl_diary() {
        DeviceLogsActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * 用电记录
     */
    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record() {
        // deviceBean is null when the Intent carried none; otherwise the record screen gets the
        // device id and its account credentials.
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error));
        } else
            ElectricityRecordActivity.startActivity(this, home_id, deviceBean.getDeviceID(), deviceBean.getAccount(), deviceBean.getPassword());
    }

    /**
     * 移除设备
     */
    @OnClick(R.id.tv_remote)
    public void tv_remote() {
        remoteDelete();
    }

    /**
     * 服务器移除设备
     */
    public void remoteDelete() {
        // Removes the device on the server by its ieee and the home id; the progress bar is hidden
        // in both callbacks.
        Map<String, String> params = new HashMap<>();
        params.put("ieee", "" + deviceBean.getIeee());
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_GROUP_DEVICE_URL, params, new Okhttp.CallBac() {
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
                    // Only after the server accepts the removal is the device also deleted from
                    // the gateway. AddDeviceEevent is then posted on the default EventBus before
                    // this screen closes.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid());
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
     * 获取设备状态
     */
    public void getDeviceLine() {
        // A state of 0 means offline and any other value means online. A failed query is shown as
        // offline.
        GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(), deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                if (state == 0) {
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
            public void failur(int state) {
                isOnline = false;
                tv_online.setTextColor(getResources().getColor(R.color.red));
                tv_online.setText(getResources().getString(R.string.device_off_line));
            }
        });
    }

    /**
     * 开始跳转
     *
     * @param context
     * @param home_id
     * @param deviceBean
     */

    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean deviceBean) {
        // initView reads deviceBean back with getParcelableExtra, and it needs both extras for the
        // screen to load.
        context.startActivity(new Intent(context, SenseSwitchSetting2Activity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id)
        );
    }

    /**
     * 获取该网关下 可以用的场景
     */
    private void requestScene() {
        // Lists the scenes by gateway account with a fixed seller value. The progress bar shown
        // here is hidden in getBindingInfo's callbacks, or in onError if the request fails.
        Map<String, String> params = new HashMap<>();
        params.put("gateway_account", deviceHelpInfo.getGateway_uname());
        params.put("seller", "Feibi");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_GATEWAY_SCENE_LIST_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    // Code 0 replaces scenes; an empty body or "[]" leaves it empty. A non-zero code
                    // shows the server message.
                    if (response_json.optInt("code") == 0) {
                        scenes.clear();
                    }
                    // For example, code 0 with data "[]" clears scenes and adds nothing, so a
                    // bound scene id later finds no match and scenes_new stays empty.
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(data, SceneBean.class);
                        scenes.addAll(deviceBeen);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws, so the bind info is still reloaded against
                    // whatever scenes holds at that point.
                    getBindingInfo();
                }
            }
        });
    }

    /**
     * 解除绑定
     */
    public void unBindDevice(DeviceHelpInfo sourceInfo, DeviceHelpInfo targetInf) {
        // The gateway call takes a JSON array of uuids; here it holds just the one target.
        JSONArray uuids = new JSONArray();
        uuids.put(targetInf.getUuid());
        // The adapter has already removed the row. A successful unbind fetches the bind info
        // again; a failure shows a toast and fetches it too.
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

    /**
     * 获取绑定设备 或 场景详情
     */
    public void getBindingInfo() {
        // Both lists are emptied and any adapters notified before the gateway replies. The list
        // then shows nothing while the query is in flight, and old bindings do not remain if the
        // switch is now bound to nothing.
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
            public void succeed(com.talromex.office.bean.SceneBean sceneBean) {
                showProgressBar(false);
                // A switch bound to devices reports target uuids. A device from the shared list is
                // kept when its parsed config uuid is among them, and configs that fail to parse
                // are skipped.
                if (sceneBean.getTargetuuids() != null && sceneBean.getTargetuuids().size() > 0) {
                    //绑定了设备的
                    tarUids.clear();
                    for (String uuid : sceneBean.getTargetuuids()) {
                        tarUids.add(uuid);
                    }
                    Logutil.e("dev==========设备=========tarUids===" + String.valueOf(tarUids));
                    devices_new.clear();
                    for (DeviceBaseBean.DevicesBean device : devices) {
                        DeviceHelpInfo infoConfig = JsonUtil.json2pojo(device.getDeviceConfig(), DeviceHelpInfo.class);
                        if (infoConfig != null && tarUids.contains(infoConfig.getUuid())) {
                            //满足条件的设备
                            devices_new.add(device);
                        }
                    }

                    adapterD = new SettingAdapter(SenseSwitchSetting2Activity.this, devices_new);
                    listview.setAdapter(adapterD);

                }
                // A switch bound to a scene reports a positive scene id, and the first scene whose
                // id reads as that number is kept. For example, targetsceneid 7 picks the scene
                // whose id is 7 and stops the loop there.
                if (sceneBean.getTargetsceneid() > 0) {
                    int sceneId = sceneBean.getTargetsceneid();
                    scenes_new.clear();
                    for (SceneBean scene : scenes) {
                        //场景详情
                        try {
                            if (sceneId == Integer.parseInt("" + scene.getScene_id())) {
                                scenes_new.add(scene);
                                break;
                            }
                        } catch (Exception e) {
                            // 场景 id 非数字时跳过
                        }
                    }
                    // If the reply has both target uuids and a scene id, the scene adapter is set
                    // last and is what the list shows.
                    adapterS = new SettingAdapter(SenseSwitchSetting2Activity.this, scenes_new, 100);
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
     * 获取用电费用
     */

    public void getEle() {
        // Asks for a single record of a fixed type for this device uid, using the gateway
        // credentials.
        if (deviceHelpInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("seller", "Feibi");
            params.put("userNo", deviceHelpInfo.getGateway_uname());
            params.put("userPass", deviceHelpInfo.getGateway_passwd());
            params.put("uid", "" + deviceHelpInfo.getDeviceuid());
            params.put("limit", "1");
            params.put("type", "6");
            Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int code) {
                }

                @Override
                public void onResponse(String response, int code) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                            ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                            // Only the first record is used. Its value is halved with integer
                            // division before display, so a value of "251" shows as 125.
                            if (data != null && data.size() != 0) {
                                RecordBean recordBean = data.get(0);
                                HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, Integer.parseInt(recordBean.getValue()) / 2);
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
     * One power record from the response. Value arrives as a string and is parsed to an int in
     * getEle.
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
     * Shows either the bound devices or the bound scene in the same row layout, depending on which
     * constructor created it.
     */
    public class SettingAdapter extends BaseArrayListAdapter {

        private ArrayList<DeviceBaseBean.DevicesBean> deviceBeens;
        private ArrayList<SceneBean> sceneBeens;
        /**
         * -1 selects device mode. getBindingInfo passes 100 for scene mode, and any value other
         * than -1 acts as scene mode.
         */
        private int status; // -1 设备，其他为场景

        /**
         * 设备模式
         *
         * @param context
         * @param beans
         */
        public SettingAdapter(Context context, ArrayList<DeviceBaseBean.DevicesBean> beans) {
            super(context, beans);
            deviceBeens = beans;
            status = -1;
        }

        /**
         * 场景模式
         *
         * @param context
         * @param beans
         */
        public SettingAdapter(Context context, ArrayList<SceneBean> beans, int status) {
            super(context, beans);
            sceneBeens = beans;
            this.status = status;
        }

        @Override
        public int getContentView() {
            return R.layout.sense_switch_binding_info;
        }

        @Override
        public void onInitView(View view, final int position) {
            TextView tv_name = (TextView) get(view, R.id.tv_name);
            ImageView iv_pic = (ImageView) get(view, R.id.iv_pic);
            TextView tv_binding = (TextView) get(view, R.id.tv_binding);
            // Device rows read as location -> name -> type name and offer unbind. Scene rows show
            // the scene name and offer change.
            if (status == -1) {
                tv_binding.setText(context.getResources().getString(R.string.unbind));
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
                    // Unbinding removes the row at once without waiting for the gateway, and
                    // unBindDevice reloads the bind info when the gateway answers either way. Any
                    // exception before the removal, for example from a config that does not parse,
                    // leaves the row in place and shows the unbind failure toast.
                    if (status == -1) {
                        try {
                            String deviceConfig = deviceBeens.get(position).getDeviceConfig();
                            DeviceHelpInfo tagDeviceINfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
                            unBindDevice(deviceHelpInfo, tagDeviceINfo);
                            deviceBeens.remove(position);
                            SettingAdapter.this.notifyDataSetChanged();
                        } catch (Exception e) {
                            showToast(context.getResources().getString(R.string.unbind_failure));
                        }
                    } else {
                        // Changing a scene opens scene binding again for this switch.
                        BindingSDPreActivity.startActivity(context, home_id, deviceHelpInfo, false);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending scene refresh so that requestScene does not run after the screen is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


}
