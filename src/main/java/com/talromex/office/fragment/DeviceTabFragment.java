/*
 * Shows one home's devices as a two-column grid and sends taps and long presses to per-type
 * screens. newInstance writes the home, tag and account arguments that initView reads back, and
 * initData then builds the adapter over the shared devices list and starts the first fetch. Each
 * fetch posts home_id and tag, caches the returned data string in shared preferences under a
 * home-and-tag key, falls back to that cache on network failure, then rebinds the grid and
 * requests online status. EventBus events either trigger a refetch or push live switch and sensor
 * values into the adapter through the handler. A tap dispatches by type_id to a control screen,
 * and a long press to a settings screen.
 */
package com.talromex.office.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.AllDevicesActivity;
import com.talromex.office.activity.NoSettingActivity;
import com.talromex.office.adapter.HomeDeviceNormalAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceOnlineBean;
import com.talromex.office.bean.StewardItemAssistBean;
import com.talromex.office.bgmusic.ui.activity.JdMusicResourceActivity;
import com.talromex.office.cameraEZ.CameraEUSettingActivity;
import com.talromex.office.cameraEZ.EZRealPlayActivity;
import com.talromex.office.cameraEZ.utils.EZUtils;
import com.talromex.office.cameraMN.c_4g.CameraMN4GSettingActivity;
import com.talromex.office.cameraMN.c_4g.CameraMNWifiSettingActivity;
import com.talromex.office.cameraMN.c_4g.MN4GPlayControlActivity;
import com.talromex.office.cameraMN.c_wifi.MNN2PlayControlActivity;
import com.talromex.office.cameraMN.c_wifi.MNP1CloudPlayControlActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.DeviceOnlineManage;
import com.talromex.office.device.FaceDoor.FaceDoorActivity;
import com.talromex.office.device.FaceDoor.FaceDoorSettingActivity;
import com.talromex.office.device.air_device.AirConditionDeiviceActivity;
import com.talromex.office.device.air_device.InfrareeDeviceConInfoUpEvent;
import com.talromex.office.device.faceTemp.FaceTempActivity;
import com.talromex.office.device.faceTemp.FaceTempSettingActivity;
import com.talromex.office.device.fb_carbon.FbCarbonSenseSettingActivity;
import com.talromex.office.device.fb_curtain.FbCurtainControlActivity;
import com.talromex.office.device.fb_curtain.FbCurtainSettingActivity;
import com.talromex.office.device.fb_curtain_control.FbCurtainSwitchControlActivity;
import com.talromex.office.device.fb_curtain_control.FbCurtainSwitchControlSettingActivity;
import com.talromex.office.device.fb_dimming_switch.DimmingSwitchSettingActivity;
import com.talromex.office.device.fb_dimming_switch.FbDimmingControlActivity;
import com.talromex.office.device.fb_door_sense.FbDoorSenseSettingActivity;
import com.talromex.office.device.fb_human_sense.FbHumanSenseSettingActivity;
import com.talromex.office.device.fb_illumination.FBControlColorActivity;
import com.talromex.office.device.fb_illumination.LightColorSettingActivity;
import com.talromex.office.device.fb_lel_sense.FbLELSenseSettingActivity;
import com.talromex.office.device.fb_lock.FBLockSettingActivity;
import com.talromex.office.device.fb_lock.FBOpenLockActivity;
import com.talromex.office.device.fb_pm25_sensor.FbPM25SenseSettingActivity;
import com.talromex.office.device.fb_pm25_sensor.FbPm25SenseActivity;
import com.talromex.office.device.fb_projector.DeviceKnowPorjectorActivity;
import com.talromex.office.device.fb_projector.DeviceStudyPorjectorActivity;
import com.talromex.office.device.fb_sense_humiture.FbHumitureSenseActivity;
import com.talromex.office.device.fb_sense_humiture.FbSenseHumitureSettingActivity;
import com.talromex.office.device.fb_sense_light.FbSenseLightSettingActivity;
import com.talromex.office.device.fb_sense_switch.SenseSwitchActivity;
import com.talromex.office.device.fb_sense_switch.SenseSwitchSettingActivity;
import com.talromex.office.device.fb_sense_switch_2.SenseSwitch2Activity;
import com.talromex.office.device.fb_sense_switch_2.SenseSwitchSetting2Activity;
import com.talromex.office.device.fb_smoke.FbSmokeSenseSettingActivity;
import com.talromex.office.device.fb_socket.FbSocketActivity;
import com.talromex.office.device.fb_socket.SocketSwitchSettingActivity;
import com.talromex.office.device.fb_stb.DeviceKnowSTBActivity;
import com.talromex.office.device.fb_stb.DeviceStudySTBActivity;
import com.talromex.office.device.fb_switch.FbSwitchActivity;
import com.talromex.office.device.fb_switch.SwitchSettingActivity;
import com.talromex.office.device.fb_temperatureontroller.FbTemperatureControllerActivity;
import com.talromex.office.device.fb_temperatureontroller.ThemControllerSettingActivity;
import com.talromex.office.device.fb_tv.DeviceKnowTVActivity;
import com.talromex.office.device.fb_tv.DeviceStudyTVActivity;
import com.talromex.office.device.fb_urgency.FbUrgencySenseActivity;
import com.talromex.office.device.fb_urgency.FbUrgencySenseSettingActivity;
import com.talromex.office.device.fb_water.FbWaterSenseSettingActivity;
import com.talromex.office.device.red_bao.InfraredDeviceCustomActivity;
import com.talromex.office.device.red_bao.InfraredDeviceSettingActivity;
import com.talromex.office.device.red_bao.InfraredManageActivity;
import com.talromex.office.device.red_bao.InfraredSettingActivity;
import com.talromex.office.device.wifi_lock.JYFIWIOpenLockActivity;
import com.talromex.office.device.wifi_lock.JYWIFILockSettingActivity;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.event.DeviceInfoAlterEvent;
import com.talromex.office.event.HomeRefreshEvent;
import com.talromex.office.socket.event.FBOnlineEvent;
import com.talromex.office.socket.event.FBSenseReceiveEvent;
import com.talromex.office.socket.event.FBSwitchReceiveEvent;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ViewPagerForScrollView;
import com.restful.bean.DevModelBean;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DeviceTabFragment extends BaseFragment {

    /**
     * The four views below are bound by the generated injector. ll_no_device shows when a loaded
     * list is empty, ll_no_net when a failed fetch leaves the list empty, and ll_loading while the
     * first fetch is pending.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    @InjectView(R.id.ll_no_device)
    RelativeLayout ll_no_device;

    @InjectView(R.id.ll_no_net)
    RelativeLayout ll_no_net;
    @InjectView(R.id.ll_loading)
    RelativeLayout ll_loading;
    /**
     * This one list instance is passed to adapterNormal and indexed by adapter position in the
     * click listeners. It is only ever cleared and refilled in place, never reassigned, so every
     * holder keeps seeing the same object.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = new ArrayList<>();
    /**
     * Read from the arguments, sent with both requests, and part of the cache key; string
     * concatenation turns a null value into the text "null" in that key.
     */
    private String home_id;

    private HomeDeviceNormalAdapter adapterNormal;
    private String home_name;

    private String mn_account;
    private String mn_password;
    /**
     * Index handed, together with the root view, to the shared pager in initView.
     */
    private int position;
    /**
     * Filter sent with the device request. The value "all" additionally makes every loaded list
     * replace MyApplication.allDevices.
     */
    private String tag;
    /**
     * Static, so one pager reference is shared by every instance of this fragment, and the last
     * call to setViewPager_device wins.
     */
    private static ViewPagerForScrollView viewPager;

    /**
     * Data string of the latest response. It is a field so that the finally block can write it to
     * the cache; if reading a new one throws, it keeps the previous response's value.
     */
    private String data_json;
    /**
     * Created with the looper of the thread that constructs the fragment, and used to move event
     * and SDK callbacks onto that thread.
     */
    private Handler handler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_tab;
    }


    @Override
    protected void initView(View view) {
        // The keys match those written by newInstance. Without arguments, every field keeps its
        // default: null strings and position 0.
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            home_id = bundle.getString("home_id");
            position = bundle.getInt("position");
            home_name = bundle.getString("home_name");
            mn_account = bundle.getString("mn_account");
            mn_password = bundle.getString("mn_password");
            tag = bundle.getString("tag");
        }
        // The pager comes only from the static setter and may still be unset, in which case the
        // position hand-off is skipped.
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, position);
        }

        // EventBus rejects registering the same subscriber twice, so a re-created view checks
        // first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reloads the whole list. Like the other reload events, this uses the default thread mode, so
     * requestDevices runs on whichever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(HomeRefreshEvent event) {
        requestDevices(1);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        devices.clear();
        setDevicesRecyclerview();
    }


    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        requestDevices(3);
    }



    @Subscribe
    public void onEventMainThread(FBSenseReceiveEvent event) {
        // Posting to the handler moves the adapter update onto the handler's thread. The null
        // check covers sensor events that arrive before initData has built the adapter.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adapterNormal != null) {
                    // 传递给最外层的adpater实例进行动态改变传感器数据
                    adapterNormal.setOnSenseDeviceListener(event.getMsgType(), event.getDeviceuid(), event.getDeviceid(), event.getValue(), event.getBindid(), event.getPushstring(),event.getZonetype());
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(FBSwitchReceiveEvent event) {
        // Switch status changes take the same path as sensor events: onto the handler's thread,
        // then into the adapter if it exists.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adapterNormal != null) {
                    //  传递给最外层的adpater实例进行动态改变开关数据
                    adapterNormal.setOnSwitchDeviceListener(event.getDeviceuid(), event.getStatus(), event.getType(), event.getBindid());
                }
            }
        });
    }


    @Subscribe
    public void onEventMainThread(FBOnlineEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adapterNormal != null) {
                }
            }
        });
    }


    @Subscribe
    public void onEventbenMainThread(DeviceInfoAlterEvent tuYaDeviceOnlineStatusInfoAlterEvent) {
        requestDevices(4);
    }


    @Subscribe
    public void onEventbenMainThread(InfrareeDeviceConInfoUpEvent infrareeDeviceConInfoUpEvent) {
        // Updates only the in-memory config of the first device whose product id matches the
        // event's, and does not rebind the grid. The new config is read the next time that device
        // is tapped, since the infrared and camera branches parse getDeviceConfig on tap.
        for(DeviceBaseBean.DevicesBean deviceBaseBean : devices){
            if(deviceBaseBean.getProduct_id() == infrareeDeviceConInfoUpEvent.getProduct_id()){
                deviceBaseBean.setDeviceConfig(infrareeDeviceConInfoUpEvent.getInfo());
                break;
            }
        }
    }


    @OnClick(R.id.tv_add_device)
    public void addDevice() {
        // Adding a device needs both a home id and a home name; if either is null or empty, a
        // toast is shown instead of opening the device list.
        if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(home_name)) {
            showToast(getResources().getString(R.string.you_no_home_craete_home));
        } else {
            AllDevicesActivity.startActivity(myActivity, home_id, home_name, false, mn_account, mn_password);
        }
    }

    @OnClick(R.id.tv_refresh)
    public void tv_refresh() {
        // Manual refresh; it reruns the same request that every other trigger uses.
        requestDevices(5);
    }

    /**
     * 请求设备
     *
     * @param come
     */
    private void requestDevices(final int come) {
        // Both the offline and the empty overlays are hidden before the request, so only the
        // outcome decides which one reappears. ll_loading is hidden at the start of both
        // callbacks.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("tag", tag);
        ll_no_net.setVisibility(View.GONE);
        ll_no_device.setVisibility(View.GONE);
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {
                // On failure, the cached data string for this home and tag is used instead; for
                // example, home_id "12" with tag "all" reads key "home_devices12all". A failure to
                // parse the cache is swallowed and leaves devices as it was.
                ll_loading.setVisibility(View.GONE);
                String home_devices = MyApplication.sp.getString("home_devices" + home_id+tag, "");
                if (!TextUtils.isEmpty(home_devices)) {
                    try {
                        ArrayList<DeviceBaseBean.DevicesBean> deviceBeens = JsonUtil.json2beans(home_devices, DeviceBaseBean.DevicesBean.class);
                        devices.clear();
                        devices.addAll(deviceBeens);
                        if("all".equals(tag)){
                            MyApplication.allDevices.clear();
                            MyApplication.allDevices.addAll(deviceBeens);
                        }
                        notifyDataSetChanged(come);
                    } catch (Exception e1) {

                    }
                }
                // The offline overlay appears only when nothing is loaded, from cache or from
                // earlier. Because this runs after notifyDataSetChanged, an empty cached list ends
                // with no_net visible and no_device hidden.
                if (devices.size() == 0) {
                    ll_no_net.setVisibility(View.VISIBLE);
                    ll_no_device.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response, int code) {
                ll_loading.setVisibility(View.GONE);
                JSONObject response_json;
                try {
                    // getString throws when "data" is missing. That lands in the catch, clears the
                    // list, and leaves data_json holding the previous response's value.
                    response_json = new JSONObject(response);
                    data_json = response_json.getString("data");
                    // Code 0 is success. A data string of "[]" or an empty one clears the list,
                    // and clears allDevices as well when tag is "all".
                    if (response_json.optInt("code") == 0) {
                        if (!"[]".equals(data_json) && !TextUtils.isEmpty(data_json)) {
                            ArrayList<DeviceBaseBean.DevicesBean> deviceBeens = JsonUtil.json2beans(data_json, DeviceBaseBean.DevicesBean.class);
                            devices.clear();
                            devices.addAll(deviceBeens);
                            if("all".equals(tag)){
                                MyApplication.allDevices.clear();
                                MyApplication.allDevices.addAll(deviceBeens);
                            }
                        } else {
                            devices.clear();
                            if("all".equals(tag)){
                                MyApplication.allDevices.clear();
                            }
                        }

                    } else {
                        // Any non-zero code clears the list and toasts the server's msg text;
                        // allDevices is left untouched on this path.
                        devices.clear();
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                    }

                } catch (Exception e) {
                    // An unparseable response also empties the list instead of keeping the
                    // previous devices.
                    devices.clear();
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome. The cache entry is overwritten with data_json,
                    // written synchronously by commit, and then the grid is rebound. So even a
                    // non-zero code replaces the cache with whatever data string that response
                    // carried.
                    MyApplication.sp.edit().putString("home_devices" + home_id + tag, data_json).commit();
                    notifyDataSetChanged(come);

                }


            }
        });
    }


    /**
     * Shows the empty overlay exactly when the list is empty and records assist info for each
     * device in the application. It then starts the online-status request and rebinds the adapter,
     * so adapterNormal must already be built before this is called.
     */
    private void notifyDataSetChanged(int come) {
        ll_no_net.setVisibility(View.GONE);
        if (devices.size() == 0) {
            ll_no_device.setVisibility(View.VISIBLE);
        } else {
            ll_no_device.setVisibility(View.GONE);
        }
        // 保存各设备的辅助信息
        for (DeviceBaseBean.DevicesBean device : devices) {
            StewardItemAssistBean bean = new StewardItemAssistBean();
            bean.setDeviceid(device.getDeviceID());
            bean.setName(device.getName());
            bean.setTag(device.getTag());
            bean.setType_id(device.getType_id());
            MyApplication.getInstance().setitemAssistBeans(bean);
        }
        requestDeviceOnline();

        adapterNormal.setNewData(devices);
    }



    /**
     * 设置设备显示adapter
     */
    private void setDevicesRecyclerview() {
        // The adapter receives the shared devices list and the home id.
        adapterNormal = new HomeDeviceNormalAdapter(devices, home_id);

        // Two columns, with scrolling turned off on the layout manager. Grid spacing is whatever
        // dip2px returns for 10 on this activity.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(myActivity, 2);
        myGridLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(myGridLayoutManager);
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(myActivity, 10), 0));
        adapterNormal.openLoadAnimation();
        recyclerview.setAdapter(adapterNormal);
        adapterNormal.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes devices directly, which holds as long as the adapter shows
                // this same list in the same order.
                DeviceBaseBean.DevicesBean deviceBaseBean = devices.get(position);
                doDeviceHandler(deviceBaseBean, view);
            }
        });

        adapterNormal.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceBaseBean.DevicesBean deviceBaseBean = devices.get(position);
                doDeviceSettingHandler(deviceBaseBean);
                // Returning true consumes the long press, so no normal click is delivered after
                // it.
                return true;
            }
        });

        // The order matters: the adapter and listeners must exist before the first fetch, because
        // both of its callbacks end in adapterNormal.setNewData. The loading overlay stays up
        // until either callback hides it.
        adapterNormal.setNewData(devices);
        ll_loading.setVisibility(View.VISIBLE);
        requestDevices(2);

    }


    /**
     * 请求所有设备在线状态
     */
    public void requestDeviceOnline() {
        // The global online list is cleared before the request. On failure, the refresh below
        // therefore works from an empty list; on success, the list holds only this response's
        // entries.
        MyApplication.deviceOnlineBeens.clear();
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        // The seller field is a fixed value sent with every online-status request.
        params.put("seller", "Feibi");
        Okhttp.postString(true, ConstantUrl.GET_ALL_DEVICE_ONLINE_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {
                // 请求失败时仍刷新设备在线状态
                DeviceOnlineManage.refreshDeviceOnline(devices, adapterNormal);
            }

            @Override
            public void onResponse(String response, int code) {
                // 处理服务器返回的各设备在线情况
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // Only code 0 adds statuses and refreshes the adapter. Other codes and parse
                    // failures leave the global list cleared and skip the refresh.
                    if (jsonObject.optInt("code") == 0) {

                        String data_json = jsonObject.optString("data");
                        ArrayList<DeviceOnlineBean> deviceOnlines =
                                JsonUtil.json2beans(data_json, DeviceOnlineBean.class);
                        MyApplication.deviceOnlineBeens.addAll(deviceOnlines);
                        DeviceOnlineManage.refreshDeviceOnline(devices, adapterNormal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }




    /**
     * Long-press target. It logs the device's fields, then maps type_id to that device's settings
     * screen. Types without a case fall through to NoSettingActivity, so every long press opens
     * some screen.
     */
    private void doDeviceSettingHandler(DeviceBaseBean.DevicesBean deviceBean) {
        int devicetype = deviceBean.getType_id();
        Logutil.e("dev ==devicetype= " + devicetype);
        Logutil.e("dev ==DeviceID= " + deviceBean.getDeviceID());
        Logutil.e("dev ==Product_id= " + deviceBean.getProduct_id());
        Logutil.e("dev ==Type_name= " + deviceBean.getType_name());
        switch (devicetype) {
            case DevType.FB_SOCKET_TYPE://插座
                SocketSwitchSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case DevType.FB_SWITCH_TYPE://开关
                SwitchSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            // The infrared hub has its own settings screen. Its TV, air, set-top box, projector
            // and custom sub-devices all share InfraredDeviceSettingActivity and are told apart
            // only by the label string passed last.
            case DevType.FB_REB_BAO_TYPE:
                InfraredSettingActivity.startActivity(myActivity, deviceBean, home_id);
                break;
            case DevType.FB_REB_BAO_TV_TYPE:
                InfraredDeviceSettingActivity.startActivity(myActivity, deviceBean, home_id,"电视");
                break;
            case DevType.FB_LOCK_TYPE:
                FBLockSettingActivity.startActivity(myActivity, home_id,deviceBean);
                break;

            case DevType.FB_LIGHT_SENSE_TYPE:
                FbSenseLightSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.EZ_CAMERA_TYPE:
                CameraEUSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_HUMITURE_SENSE_TYPE:
                FbSenseHumitureSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_CURTAIN_TYPE:
                FbCurtainSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_CARBON_SENSE_TYPE:
                FbCarbonSenseSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_SMOKE_SENSE_TYPE:
                FbSmokeSenseSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_REB_BAO_AIR_TYPE:
                InfraredDeviceSettingActivity.startActivity(myActivity, deviceBean, home_id,"空凋");
                break;
            case DevType.FB_REB_BAO_SBT_TYPE:
                InfraredDeviceSettingActivity.startActivity(myActivity, deviceBean, home_id,"机顶盒");
                break;
            case DevType.FB_REB_BAO_PROJECTOR_TYPE:
                InfraredDeviceSettingActivity.startActivity(myActivity, deviceBean, home_id,"投影仪");
                break;
            case DevType.FB_WATER_SENSE_TYPE:
                FbWaterSenseSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_SENSE_SWITCH_TYPE:
                SenseSwitchSettingActivity.startActivity(myActivity, home_id,deviceBean);
                break;
            case DevType.FB_DIMMING_SWITCH_TYPE:
                DimmingSwitchSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;

            case DevType.JYKJ_WIFI_LOCK_TYPE:
                JYWIFILockSettingActivity.startActivity(myActivity, home_id,deviceBean);
                break;
            case DevType.FB_CURTAIN_SWITCH_TYPE:
                FbCurtainSwitchControlSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case 27:
                SenseSwitchSetting2Activity.startActivity(myActivity, home_id,deviceBean);
                break;
            case DevType.FB_PM25_TYPE:
                FbPM25SenseSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case DevType.FB_DOOR_SENSE_TYPE:
                FbDoorSenseSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case DevType.FB_LEL_SENSE_TYPE:
                FbLELSenseSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case DevType.FB_HUMAN_SENSE_TYPE:
                FbHumanSenseSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.MN_CAMERA_4G_TYPE:
                CameraMN4GSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            // Both MN wifi camera types open the same settings screen.
            case DevType.MN_N2_CAMERA_HD_TYPE:
                CameraMNWifiSettingActivity.startActivity(myActivity,deviceBean,home_id);

                break;case DevType.MN_CLOUD_CAMERA_TYPE:
                CameraMNWifiSettingActivity.startActivity(myActivity,deviceBean,home_id);

                break;

            case DevType.FB_FANCY_LANTERN_TYPE:
                LightColorSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_THEM_CONTROLLER_TYPE:
                ThemControllerSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_THEM_UPGENCY_TYPE:
                FbUrgencySenseSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_REB_BAO_CUSTOM_TYPE:                //自定义红外转发器
                InfraredDeviceSettingActivity.startActivity(myActivity, deviceBean, home_id,"自定义");
                break;
            case DevType.FEIRUI_FACE_DOOR_TYPE:// 人脸设备
                FaceDoorSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case DevType.FEIRUI_FACE_TEMP_TYPE:// 测温设备
                FaceTempSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;

            default:
                NoSettingActivity.startActivity(myActivity, deviceBean, home_id);
                break;
        }
    }
    /**
     * Tap target that maps type_id to a control screen. Several sensor types open their settings
     * screen here as well, and types without a case do nothing.
     */
    private void doDeviceHandler(DeviceBaseBean.DevicesBean deviceBean, View view) {
        int devicetype = deviceBean.getType_id();
        switch (devicetype) {
            case DevType.FB_SOCKET_TYPE://插座
                FbSocketActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case DevType.FB_SWITCH_TYPE://开关
                 FbSwitchActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case DevType.FB_REB_BAO_TYPE://红外线
                InfraredManageActivity.startActivity(myActivity, deviceBean, home_id);
                break;
            // For infrared TV, set-top box and projector devices, the stored deviceConfig JSON
            // decides the screen: isStudy true opens the Study activity, otherwise the Know
            // activity. If parsing yields null, nothing opens.
            case DevType.FB_REB_BAO_TV_TYPE://电视

                String deviceConfigTV = deviceBean.getDeviceConfig();
                InfraredDeviceInfo infoTV = JsonUtil.json2pojo(deviceConfigTV, InfraredDeviceInfo.class);
                if (infoTV != null) {
                    if (infoTV.getInfraresDevice().isStudy()) {
                        DeviceStudyTVActivity.startActivity(myActivity, deviceBean, home_id);
                    } else {
                        DeviceKnowTVActivity.startActivity(myActivity, deviceBean, home_id);
                    }
                }
                break;
            case DevType.FB_LOCK_TYPE://门锁
                FBOpenLockActivity.startActivity(myActivity, home_id,deviceBean);
                break;
            case DevType.FB_LIGHT_SENSE_TYPE:
                FbSenseLightSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            // Camera taps go through clickEUca, which reads the camera's credentials from
            // deviceConfig before playback.
            case DevType.EZ_CAMERA_TYPE://摄像机
                clickEUca(deviceBean);
                break;
            case DevType.FB_HUMITURE_SENSE_TYPE://温湿度
                FbHumitureSenseActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_CURTAIN_TYPE://窗帘
                FbCurtainControlActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_CARBON_SENSE_TYPE:
                FbCarbonSenseSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_SMOKE_SENSE_TYPE://烟雾
                FbSmokeSenseSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;

            case DevType.FB_REB_BAO_AIR_TYPE://空调
                AirConditionDeiviceActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_REB_BAO_SBT_TYPE://机顶盒
                String deviceConfigSBT = deviceBean.getDeviceConfig();
                InfraredDeviceInfo infoSBT = JsonUtil.json2pojo(deviceConfigSBT, InfraredDeviceInfo.class);
                if (infoSBT != null) {
                    if (infoSBT.getInfraresDevice().isStudy()) {
                        DeviceStudySTBActivity.startActivity(myActivity, deviceBean, home_id);
                    } else {
                        DeviceKnowSTBActivity.startActivity(myActivity, deviceBean, home_id);
                    }
                }
                break;
            case DevType.FB_REB_BAO_PROJECTOR_TYPE://投影仪

                String deviceConfigPROJECTOR = deviceBean.getDeviceConfig();
                InfraredDeviceInfo infoPROJECTOR = JsonUtil.json2pojo(deviceConfigPROJECTOR, InfraredDeviceInfo.class);
                if (infoPROJECTOR != null) {
                    if (infoPROJECTOR.getInfraresDevice().isStudy()) {
                        DeviceStudyPorjectorActivity.startActivity(myActivity, deviceBean, home_id);
                    } else {
                        DeviceKnowPorjectorActivity.startActivity(myActivity, deviceBean, home_id);
                    }
                }

                break;

            case DevType.FB_WATER_SENSE_TYPE://水浸
                FbWaterSenseSettingActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_SENSE_SWITCH_TYPE:
                SenseSwitchActivity.startActivity(myActivity, home_id,deviceBean);
                break;
            case DevType.FB_DIMMING_SWITCH_TYPE://调光开关
                FbDimmingControlActivity.startActivity(myActivity,deviceBean,home_id);
                break;


            case DevType.JYKJ_WIFI_LOCK_TYPE://wifi门锁
                JYFIWIOpenLockActivity.startActivity(myActivity, home_id,deviceBean);
                break;

            case DevType.FB_CURTAIN_SWITCH_TYPE://窗帘控制器
                FbCurtainSwitchControlActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case  27:
                SenseSwitch2Activity.startActivity(myActivity, home_id,deviceBean);
                break;

            case  DevType.FB_PM25_TYPE://pm25
                FbPm25SenseActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case  DevType.FB_DOOR_SENSE_TYPE://门磁
                FbDoorSenseSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case  DevType.FB_LEL_SENSE_TYPE:
                FbLELSenseSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case  DevType.FB_HUMAN_SENSE_TYPE://人体
                FbHumanSenseSettingActivity.startActivity(myActivity, deviceBean,home_id);
                break;

            // All three MN camera types need SDK_INT above 19, meaning API 20 or later. Older
            // phones get a dialog instead of the player.
            case DevType.MN_CAMERA_4G_TYPE:
                if(Build.VERSION.SDK_INT>19) {
                    clickMN4GCamera(deviceBean);
                }else {
                    DialogUtil.showPublicDialog(myActivity,"抱歉,您手机版本太低,无法兼容",null);
                }
                break;

            case DevType.MN_N2_CAMERA_HD_TYPE:
                if(Build.VERSION.SDK_INT>19) {
                    clickMNN2Camera(deviceBean);
                }else {
                    DialogUtil.showPublicDialog(myActivity,"抱歉,您手机版本太低,无法兼容",null);
                }
                break;
            case DevType.MN_CLOUD_CAMERA_TYPE:
                if(Build.VERSION.SDK_INT>19) {
                    clickMNP1Camera(deviceBean);
                }else {
                    DialogUtil.showPublicDialog(myActivity,"抱歉,您手机版本太低,无法兼容",null);
                }
                break;
            case DevType.FB_FANCY_LANTERN_TYPE://彩灯
                FBControlColorActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_THEM_CONTROLLER_TYPE://温控器
                FbTemperatureControllerActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_THEM_UPGENCY_TYPE://紧急按钮
                FbUrgencySenseActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.BG_MUSIC_TYPE://背景音乐
                JdMusicResourceActivity.startActivity(myActivity,deviceBean,home_id);
                break;
            case DevType.FB_REB_BAO_CUSTOM_TYPE://自定义红外转发器设备
                InfraredDeviceCustomActivity.startActivity(myActivity,home_id,deviceBean);
                break;
            case DevType.FEIRUI_FACE_DOOR_TYPE://人脸设备
                FaceDoorActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            case DevType.FEIRUI_FACE_TEMP_TYPE://测温设备
                FaceTempActivity.startActivity(myActivity, deviceBean,home_id);
                break;
            default:
                break;
        }
    }

    /**
     * 点击4G摄像机
     *
     * @param deviceBean
     */
    private void clickMN4GCamera(DeviceBaseBean.DevicesBean deviceBean) {
        // deviceConfig is parsed into the model bean that the play screen takes. Any exception
        // from parsing or from starting the screen ends in a parameter-error toast.
        try {
            String deviceConfig = deviceBean.getDeviceConfig();
            Logutil.e("dev ===deviceConfig ==" + deviceConfig);
            DevModelBean.DeviceBean devicesBean = JsonUtil.json2pojo(deviceConfig, DevModelBean.DeviceBean.class);
            MN4GPlayControlActivity.startActivity(myActivity, devicesBean, deviceBean,home_id);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getResources().getString(R.string.device_param_error));
        }
    }

    /**
     * 点击N2摄像机
     *
     * @param deviceBean
     */
    private void clickMNN2Camera(DeviceBaseBean.DevicesBean deviceBean) {
        // Same flow as the 4G camera, starting the N2 play screen instead.
        try {
            String deviceConfig = deviceBean.getDeviceConfig();
            Logutil.e("dev ===deviceConfig ==" + deviceConfig);
            DevModelBean.DeviceBean devicesBean = JsonUtil.json2pojo(deviceConfig, DevModelBean.DeviceBean.class);
            MNN2PlayControlActivity.startActivity(myActivity, devicesBean, deviceBean,home_id);

        } catch (Exception e) {
            e.printStackTrace();
            showToast(getResources().getString(R.string.device_param_error));
        }
    }

    /**
     * 点击P1云摄像机
     *
     * @param deviceBean
     */
    private void clickMNP1Camera(DeviceBaseBean.DevicesBean deviceBean) {
        // Same flow again, starting the cloud play screen.
        try {
            String deviceConfig = deviceBean.getDeviceConfig();
            Logutil.e("dev ===deviceConfig ==" + deviceConfig);
            DevModelBean.DeviceBean devicesBean = JsonUtil.json2pojo(deviceConfig, DevModelBean.DeviceBean.class);
            MNP1CloudPlayControlActivity.startActivity(myActivity, devicesBean, deviceBean,home_id);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getResources().getString(R.string.device_param_error));
        }
    }



    /**
     * 萤石摄像机
     *
     * @param deviceBean
     */
    private void clickEUca(DeviceBaseBean.DevicesBean deviceBean){
        // deviceConfig must be a JSON object. optString yields "" for a missing key, so absent
        // fields do not fail here, while malformed JSON shows the parameter-error toast.
        try {
            String deviceConfig = deviceBean.getDeviceConfig();
            Logutil.e("dev ===deviceConfig ==" + deviceConfig);
            JSONObject json_obj = new JSONObject(deviceConfig);
            String EZdevice_id = json_obj.optString("EZdevice_id");
            String EZdevice_type = json_obj.optString("EZdevice_type");
            String EZdevice_password = json_obj.optString("EZdevice_password");
            goPlayVideo(EZdevice_id,EZdevice_password,EZdevice_type,deviceBean.getTag());
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(getResources().getString(R.string.device_param_error));
        }
    }

    /**
     * Looks up the device through the SDK off the main thread, and opens the live player only when
     * the device reports exactly one camera and a one-element camera list. A null result or a
     * BaseException shows the off-line toast. A zero count or an empty list only logs, and a count
     * above one matches neither branch, so nothing is shown.
     */
    private void goPlayVideo(String eZdevice_id, String eZdevice_password, String eZdevice_type,String tag_name){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The EZ SDK lookup runs on this worker thread; every UI step is posted back
                    // through the handler and skipped once the fragment has left its activity.
                    EZDeviceInfo ezDeviceInfo = MyApplication.getOpenSDK().getDeviceInfo(eZdevice_id);
                    if (ezDeviceInfo != null) {
                        // The serial is set to the configured id before the device object is put
                        // into the intent.
                        ezDeviceInfo.setDeviceSerial(eZdevice_id);
                        if (ezDeviceInfo.getCameraNum() > 0 && ezDeviceInfo.getCameraInfoList() != null && ezDeviceInfo.getCameraInfoList().size() > 0) {
                            if (ezDeviceInfo.getCameraNum() == 1 && ezDeviceInfo.getCameraInfoList() != null && ezDeviceInfo.getCameraInfoList().size() == 1) {
                                handler. post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) {
                                            return;
                                        }
                                        // Index 0 is the only camera in this branch, and a null
                                        // camera is treated as off-line.
                                        EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(ezDeviceInfo, 0);
                                        Logutil.e("dev====摄像师有一台摄像机====cameraInfo====" + cameraInfo);
                                        if (cameraInfo == null) {
                                            showToast(getResources().getString(R.string.device_off_line));
                                            return;
                                        }
                                        Intent intent = new Intent(myActivity, EZRealPlayActivity.class);
                                        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                                        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
                                        intent.putExtra("eZdevice_id", eZdevice_id);
                                        intent.putExtra("tag_name", tag_name);
                                        intent.putExtra("eZdevice_password", eZdevice_password);
                                        // Request code 100 identifies this player launch when its
                                        // result comes back to the fragment.
                                        startActivityForResult(intent, 100);
                                    }
                                });
                            }

                        } else {
                            Logutil.e("dev====摄像师为空，或摄像师大小为0");
                        }
                    } else {
                        handler. post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) {
                                    return;
                                }
                                showToast(getResources().getString(R.string.device_off_line));
                            }
                        });

                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                    handler. post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            showToast(getResources().getString(R.string.device_off_line));
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * The keys written here are exactly the ones initView reads back; note that the tab argument
     * is stored under "tag".
     */
    public static DeviceTabFragment newInstance(int position, String home_id, String home_name, String tab, String mn_account, String mn_password) {
        DeviceTabFragment fragment = new DeviceTabFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("home_id", home_id);
        args.putString("home_name", home_name);
        args.putString("mn_account", mn_account);
        args.putString("mn_password", mn_password);
        args.putString("tag", tab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the static pager for every instance. It must be called before a fragment's view is
     * created for initView to hand over that view and position.
     */
    public void setViewPager_device(ViewPagerForScrollView view) {
        viewPager = view;
    }


    @Override
    public void onDestroy() {
        // Drops pending posted runnables so none runs after destroy. The handler is kept: the
        // home's pager adds this same fragment again after a refresh.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
