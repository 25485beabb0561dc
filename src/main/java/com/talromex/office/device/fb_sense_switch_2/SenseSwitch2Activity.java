/*
 * Shows one scene-switch device and what it is bound to: either a set of devices or a single
 * scene. The device bean and home id come from the intent, and the bean's config JSON is parsed
 * into DeviceHelpInfo. Once the views are built, the scene list for the gateway is fetched over
 * HTTP. Only after that fetch succeeds or fails does getBindingInfo ask the gateway for the
 * current binding, so scene matching can use the freshly loaded scenes. Bind events and the two
 * bind buttons lead back into that refresh, and the buttons also check the online flag and ask
 * before replacing the current binding kind.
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
import com.talromex.office.autoSence.SceneBean;
import com.talromex.office.autoSence.event.ADDSceneSucceedEvent;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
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
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SenseSwitch2Activity extends BaseSwipeActivity {


    @InjectView(R.id.listview)
    ScrollListView listview;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.iv_ele)
    ImageView iv_ele;
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    //所有设备
    private ArrayList<DeviceBaseBean.DevicesBean> devices = MyApplication.allDevices;
    //所有场景
    private ArrayList<SceneBean> scenes = new ArrayList<>();
    //绑定的设备
    private ArrayList<DeviceBaseBean.DevicesBean> devices_new = new ArrayList<>();
    //绑定的场景
    private ArrayList<SceneBean> scenes_new = new ArrayList<>();

    /**
     * Holds the target uuids from the last gateway binding reply. It is cleared and refilled only
     * when that reply lists at least one target.
     */
    private ArrayList<String> tarUids = new ArrayList<>();
    /**
     * Each binding reply builds new adapters, so these always point at the latest device-mode and
     * scene-mode adapters, or stay null before the first reply.
     */
    private SceneBindDeviceAdapter adapterD;
    private SceneBindDeviceAdapter adapterS;
    private String home_id;
    private DeviceBaseBean.DevicesBean deviceBean;
    private DeviceHelpInfo deviceHelpInfo;
    //是否在线
    private boolean isOnline;
    /**
     * Runs the delayed scene reload. onDestroy drops its pending callbacks and nulls it.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sense_switch_device_2;
    }

    @Override
    protected void initView() {
        // The right-hand header text opens the binding tutorial screen.
        initTopBarForRightText(getResources().getString(R.string.scene_switch), getResources().getString(R.string.binding_course), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                //添加教程
                BindingSDCourseActivity.startActivity(SenseSwitch2Activity.this);
            }
        });
        // A missing intent leaves both fields null, which the check below treats as bad
        // parameters.
        Intent intent = getIntent();
        if (intent != null) {
            deviceBean = intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }
        // Both extras are required. When either is missing or the config fails to parse,
        // deviceHelpInfo stays null, and initData returns early on that same null.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_bind));
            finish();
        } else {
            String deviceConfig = deviceBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_bind));
                finish();
            } else {
                tv_name.setText(deviceHelpInfo.getName());
                Logutil.e("alex =========当前设备========uid===="+deviceHelpInfo.getDeviceuid());
            }
        }
    }

    /**
     * Refreshes only the binding list after another screen reports a successful bind. The scene
     * list is not refetched.
     */
    @Subscribe
    public void onEventbenMainThread(BindDeviceSucceedEvent event) {
        getBindingInfo();
    }

    @Subscribe
    public void onEventMainThread(ADDSceneSucceedEvent event) {
        // Waits 1500 ms before refetching scenes, and that fetch then refreshes the bindings too.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestScene();
            }
        }, 1500);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (deviceHelpInfo == null) {
            return;
        }
        // The order matters only for the first load. requestScene's callbacks call getBindingInfo,
        // which needs the scenes list filled. getDeviceLine and getEle run independently of it.
        requestScene();
        getDeviceLine();
        getEle();
    }

    @OnClick(R.id.tv_binding_device)
    public void tv_binding_device() {
        // isOnline is set by getDeviceLine from the intent bean. While it is false, both bind
        // buttons only show a toast.
        if (!isOnline) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else {
            // A device binding replaces an existing scene binding, so the user must confirm first.
            // The last argument is true here and false in tv_binding_sense, which selects the
            // binding kind on the next screen.
            if (scenes_new.size() > 0) {
                DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), "不能同时关联设备和场景，确定关联设备覆盖原有场景吗？", new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        BindingSDPreActivity.startActivity(SenseSwitch2Activity.this, home_id, deviceHelpInfo, true);
                    }

                    @Override
                    public void clickNO() {

                    }
                });
            } else {
                BindingSDPreActivity.startActivity(this, home_id, deviceHelpInfo, true);
            }
        }
    }

    @OnClick(R.id.tv_binding_sense)
    public void tv_binding_sense() {
        if (!isOnline) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else {
            // This mirrors tv_binding_device. An existing device binding is replaced, so the user
            // confirms before the scene-binding screen opens.
            if (devices_new.size() > 0) {
                DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), "不能同时关联设备和场景，确定关联场景覆盖原有设备吗？", new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        BindingSDPreActivity.startActivity(SenseSwitch2Activity.this, home_id, deviceHelpInfo, false);
                    }

                    @Override
                    public void clickNO() {

                    }
                });
            } else {
                BindingSDPreActivity.startActivity(this, home_id, deviceHelpInfo, false);

            }
        }
    }

    /**
     * The extra keys must match the ones initView reads, or the activity finishes at once.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean deviceBean) {
        context.startActivity(new Intent(context, SenseSwitch2Activity.class).putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    /**
     * An online value of 0 means offline and any other value means online. The value comes from
     * the intent bean, so it is not refreshed while the screen stays open.
     */
    public void getDeviceLine() {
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

    /**
     * Both callbacks end in getBindingInfo, so the binding list is refreshed even when the scene
     * request fails. In that case scene matching runs against whatever scenes were loaded before.
     */
    private void requestScene() {
        //请求网关下的场景
        Map<String, String> params = new HashMap<>();
        params.put("gateway_account", deviceHelpInfo.getGateway_uname());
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
                    String data = response_json.optString("data");
                    // A missing code reads as 0. Code 0 replaces the list; a data value of "[]" or
                    // empty means no scenes and shows no message; only a non-zero code shows the
                    // server's msg.
                    if (response_json.optInt("code") == 0) {
                        scenes.clear();
                    }
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<SceneBean> deviceBeen = JsonUtil.json2beans(data, SceneBean.class);
                        scenes.addAll(deviceBeen);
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
     * Unbinds a single target by uuid. On success or failure the whole binding is reloaded from the
     * gateway.
     */
    public void unBindDevice(DeviceHelpInfo sourceInfo, DeviceHelpInfo targetInf) {
        // The gateway call takes an array of uuids, but only the one target is sent.
        JSONArray uuids = new JSONArray();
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

    /**
     * Both lists are emptied and their adapters notified first, so stale rows disappear while the
     * gateway query runs.
     */
    public void getBindingInfo() {
        devices_new.clear();
        scenes_new.clear();
        if (adapterD != null) {
            adapterD.notifyDataSetChanged();
        }
        if (adapterS != null) {
            adapterS.notifyDataSetChanged();
        }
        GatewayManage.getInstance().getBindInfo(deviceHelpInfo, new GatewayManage.OnSucceedSceneListener() {
            @Override
            public void succeed(com.talromex.office.bean.SceneBean sceneBean) {
                showProgressBar(false);
                // The list is replaced only when the reply has targets. With no targets and no
                // scene id, the previous adapter stays on screen, emptied above.
                if (sceneBean.getTargetuuids() != null && sceneBean.getTargetuuids().size() > 0) {
                    // The uuids are copied so the device filter below can use contains.
                    tarUids.clear();
                    for (String uuid : sceneBean.getTargetuuids()) {
                        tarUids.add(uuid);
                    }
                    Logutil.e("alex==========设备=========tarUids===" + String.valueOf(tarUids));
                    Logutil.e("alex==========设备=========tarUids===" + devices.size());
                    devices_new.clear();
                    // Each global device's config is parsed to get its uuid, and devices whose
                    // config does not parse are skipped. For example, targets [a, b] and devices
                    // with uuids a and c give one row.
                    for (DeviceBaseBean.DevicesBean device : devices) {
                        DeviceHelpInfo infoConfig = JsonUtil.json2pojo(device.getDeviceConfig(), DeviceHelpInfo.class);
                        if (infoConfig != null && tarUids.contains(infoConfig.getUuid())) {
                            devices_new.add(device);
                        }
                    }
                    adapterD = new SceneBindDeviceAdapter(SenseSwitch2Activity.this, devices_new);
                    listview.setAdapter(adapterD);
                }
                // This runs after the device block, so a reply with both targets and a positive
                // scene id ends up showing the scene adapter.
                if (sceneBean.getTargetsceneid() > 0) {
                    int sceneId = sceneBean.getTargetsceneid();
                    scenes_new.clear();
                    for (SceneBean scene : scenes) {
                        try {
                            // Ids are compared as integers. A non-numeric scene id throws and is
                            // skipped, and the first match ends the loop, so scenes_new holds at
                            // most one scene.
                            if (sceneId == Integer.parseInt("" + scene.getScene_id())) {
                                scenes_new.add(scene);
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Any status other than -1 puts the adapter in scene-row mode.
                    adapterS = new SceneBindDeviceAdapter(SenseSwitch2Activity.this, scenes_new, 100);
                    listview.setAdapter(adapterS);
                }
            }

            @Override
            public void failur(int state) {
                // A failure only hides the progress bar, and both lists stay empty from the clears
                // above.
                showProgressBar(false);
            }
        });
    }

    /**
     * Sends the gateway account, password and device uid, and reads only the first record of the
     * reply.
     */
    public void getEle() {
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
                                // The value is parsed as an integer and halved with integer
                                // division, so "181" gives 90.
                                HandlerEleUtils.handlerEle(tv_ele_value, iv_ele, (Integer.parseInt(recordBean.getValue())) / 2);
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
     * Works in one of two modes chosen by the constructor. With status -1 it shows device rows
     * with a cancel action, and with any other value it shows scene rows with a change action.
     * Only the list for the chosen mode is set; the other stays null and is never read in that
     * mode.
     */
    public class SceneBindDeviceAdapter extends BaseArrayListAdapter {

        private ArrayList<DeviceBaseBean.DevicesBean> deviceBeens;
        private ArrayList<SceneBean> sceneBeens;
        private int status;

        public SceneBindDeviceAdapter(Context context, ArrayList<DeviceBaseBean.DevicesBean> beans) {
            super(context, beans);
            deviceBeens = beans;
            status = -1;
        }

        public SceneBindDeviceAdapter(Context context, ArrayList<SceneBean> beans, int status) {
            super(context, beans);
            sceneBeens = beans;
            this.status = status;
        }

        @Override
        public int getContentView() {
            return R.layout.sense_switch_binding_info;
        }

        /**
         * Reads bean fields from the list of the adapter's mode at the given position.
         */
        @Override
        public void onInitView(View view, final int position) {
            TextView tv_name = get(view, R.id.tv_name);
            ImageView iv_pic = get(view, R.id.iv_pic);
            TextView tv_binding = get(view, R.id.tv_binding);
            if (status == -1) {
                tv_binding.setText(context.getResources().getString(R.string.cancel_relevance));
                DeviceBaseBean.DevicesBean bean = deviceBeens.get(position);
                // A device row shows its tag, name and type name joined by arrows.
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
                    if (status == -1) {
                        try {
                            // A config that fails to parse or a bad position lands in the catch
                            // and shows the cancel-failure toast.
                            String deviceConfig = deviceBeens.get(position).getDeviceConfig();
                            DeviceHelpInfo tagDeviceINfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
                            // The row is removed locally right after the unbind request starts. The
                            // gateway's reply then rebuilds the list through getBindingInfo.
                            unBindDevice(deviceHelpInfo, tagDeviceINfo);
                            deviceBeens.remove(position);
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            showToast(context.getResources().getString(R.string.cancel_relevance_failure));
                        }
                    } else {
                        // Changing a scene opens the scene-binding screen, with the last argument
                        // false.
                        BindingSDPreActivity.startActivity(context, home_id, deviceHelpInfo, false);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending callbacks keeps the 1500 ms scene reload from running after the
        // activity ends.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Holds one record from the device record reply. Only Value is read, as a decimal string in
     * getEle.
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
}
