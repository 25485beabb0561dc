/*
 * Lets a user add a device to a home: device classes fetched from the server fill a list, the
 * selected class's device types fill a grid, and tapping a type opens its setup screen. Home id,
 * home name and a camera account and password come in as Intent extras written by startActivity
 * and read in initView. For most dependence-1 types, no gateway for the home gives a toast,
 * exactly one opens the type's binding screen with that gateway's account, password and id, and
 * several open a gateway chooser. Three camera types go through handlerNMCamer, which uses
 * registerMNinfo and loginMNHandler with the shared mn_account, mn_password and loginDialog.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.DeviceType2Adapter;
import com.talromex.office.adapter.DeviceTypeAdapter;
import com.talromex.office.bean.DeviceClassBean;
import com.talromex.office.bean.DeviceTyepBean;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.bean.UserBean;
import com.talromex.office.bgmusic.ui.activity.JdDeviceListActivity;
import com.talromex.office.cameraEZ.CameraEUScanActivity;
import com.talromex.office.cameraMN.c_4g.Camera4GScanADDActivity;
import com.talromex.office.cameraMN.c_wifi.MNWifiCloudCameraPreActivity;
import com.talromex.office.cameraMN.n2_wifi.MNWifiN2CameraPreActivity;
import com.talromex.office.cameraMN.sdk.SdkManager;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.FaceDoor.BindingFaceDoorPreActivity;
import com.talromex.office.device.faceTemp.BindingFaceTempPreActivity;
import com.talromex.office.device.fb_carbon.BindingSenseCarbonPreActivity;
import com.talromex.office.device.fb_curtain.BindingCurtainPreActivity;
import com.talromex.office.device.fb_curtain_control.BindingCurtainControlPreActivity;
import com.talromex.office.device.fb_dimming_switch.BindingDimmingSwitchPreActivity;
import com.talromex.office.device.fb_door_sense.BindingDoorSensePreActivity;
import com.talromex.office.device.fb_human_sense.BindingHumanSensePreActivity;
import com.talromex.office.device.fb_illumination.BindingLedLightPreActivity;
import com.talromex.office.device.fb_lel_sense.BindingLELSensePreActivity;
import com.talromex.office.device.fb_lock.BindingLockPreActivity;
import com.talromex.office.device.fb_pm25_sensor.BindingPM25SensePreActivity;
import com.talromex.office.device.fb_sense_humiture.BindingHumitureSensePreActivity;
import com.talromex.office.device.fb_sense_light.BindingLightSensePreActivity;
import com.talromex.office.device.fb_sense_switch.BindingSenseSwitchPreActivity;
import com.talromex.office.device.fb_sense_switch_2.BindingSenseSwitch2PreActivity;
import com.talromex.office.device.fb_smoke.BindingSenseSmokePreActivity;
import com.talromex.office.device.fb_socket.BindingSocketPreActivity;
import com.talromex.office.device.fb_switch.BindingSwitchPreActivity;
import com.talromex.office.device.fb_temperatureontroller.BindingThemControllerPreActivity;
import com.talromex.office.device.fb_urgency.BindingUrgencyPreActivity;
import com.talromex.office.device.fb_water.BindingWaterSensePreActivity;
import com.talromex.office.device.red_bao.BindingRedBaoPreActivity;
import com.talromex.office.device.wifi_lock.BindingWIFILockPreActivity;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.event.GatawayBindingEvent;
import com.talromex.office.gateway.AddGatewayActivity;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.utils.UserInfoUtils;
import com.talromex.office.view.LoginDialog;
import com.restful.ServerApi;
import com.restful.bean.LoginBean;
import com.restful.presenter.LoginHelper;
import com.restful.presenter.vinterface.LoginView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class AllDevicesActivity extends BaseSwipeActivity {
    /**
     * Injected by the generated injector; shows the device class menu held in memuDatas through
     * adapterMenu.
     */
    @InjectView(R.id.listview)
    ListView listview;
    /**
     * Injected grid of device types for the selected class, backed by deviceDatas through
     * adapterDevice.
     */
    @InjectView(R.id.gridview)
    GridView gridview;

    private DeviceTypeAdapter adapterMenu;
    /**
     * Read from the "home_id" extra in initView; passed to every setup screen and sent with the
     * camera registration request.
     */
    private String home_id;
    private String home_name;
    private DeviceType2Adapter adapterDevice;
    /**
     * Device classes shown in listview; adapterMenu holds this same list object, so it is changed
     * in place and followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<DeviceClassBean> memuDatas = new ArrayList<>();
    /**
     * Device types of the selected class; requestDeivice clears and refills it, and grid taps
     * index into it by position, so it must match what the grid currently shows.
     */
    private ArrayList<DeviceTyepBean> deviceDatas = new ArrayList<>();
    /**
     * Static, so it outlives this activity and is shared by every instance; requestAllDeiviceTyoe
     * clears and refills it each time initView runs.
     */
    public static ArrayList<DeviceTyepBean> allDeviceDatas = new ArrayList<>();//获取到所有设备的数据

    @Subscribe
    public void onEventMainThread(GatawayBindingEvent event) {

    }

    /**
     * Closes this screen when an AddDeviceEevent reaches it through EventBus.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    /**
     * The layout returned here must contain every id the injector looks up, or injection fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_device;
    }

    /**
     * Wires both adapters and their click handling to the shared lists, then starts requestMenu;
     * the grid fills only after the menu response selects its first class and calls
     * requestDeivice.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        adapterMenu = new DeviceTypeAdapter(this, memuDatas);
        listview.setAdapter(adapterMenu);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the class already selected does nothing, so no repeat request goes out;
                // otherwise every entry is deselected before the tapped one is marked, keeping
                // exactly one selection.
                DeviceClassBean deviceClassBean = memuDatas.get(position);
                if (!deviceClassBean.isSelect()) {
                    for (DeviceClassBean bean : memuDatas) {
                        bean.setSelect(false);
                    }
                    deviceClassBean.setSelect(true);
                    memuDatas.set(position, deviceClassBean);
                    // The params map holds strings, so the id is turned into one with "" + id;
                    // e.g. a class id of 5 sends class_id "5".
                    requestDeivice("" + deviceClassBean.getId());
                    adapterMenu.notifyDataSetChanged();
                }
            }
        });

        adapterDevice = new DeviceType2Adapter(this, deviceDatas);
        gridview.setAdapter(adapterDevice);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the grid, so deviceDatas must not change between drawing and
                // tapping; the bean picks the route by dependence first and then by type id.
                final DeviceTyepBean deviceBean = deviceDatas.get(position);
                // dependence 1 routes by type id through the chain below, dependence 2 opens the
                // infrared chooser, and any other value does nothing.
                if (deviceBean.getDependence() == 1) {
                    // The gateway type opens gateway setup directly, without looking at the
                    // gateways already stored for the home.
                    if (deviceBean.getType_id() == DevType.FB_GATEWAY_TYPE) {
                        AddGatewayActivity.startActivity(AllDevicesActivity.this, home_id, home_name);
                    } else if (DevType.EZ_CAMERA_TYPE == deviceBean.getType_id()) {
                        // EZ cameras open their scan screen right away, with none of the account
                        // checks that the three types routed to handlerNMCamer go through.
                        CameraEUScanActivity.startActivity(AllDevicesActivity.this, home_id, home_name, "" + deviceBean.getType_id());
                    } else if (DevType.MN_CAMERA_4G_TYPE == deviceBean.getType_id()) {//4G摄像头
                        // The 4G, N2 and cloud camera types all go to handlerNMCamer, which picks
                        // the target screen again by type id once any login is done.
                        handlerNMCamer(deviceBean);
                    } else if (DevType.MN_N2_CAMERA_HD_TYPE == deviceBean.getType_id()) {//N2C摄像头
                        handlerNMCamer(deviceBean);
                    } else if (DevType.MN_CLOUD_CAMERA_TYPE == deviceBean.getType_id()) {//云摄像机
                        handlerNMCamer(deviceBean);
                    } else if (DevType.FB_SWITCH_TYPE == deviceBean.getType_id()) {//zigbee 智能开关
                        // Gateways stored for this home in the application object; the same
                        // null-or-empty check, single-gateway shortcut and multi-gateway chooser
                        // repeat in each zigbee branch below, differing only in the binding
                        // activity started.
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            // With exactly one gateway its account, password and id go straight to
                            // the binding screen, the id as a string, e.g. gateway_id 12 passed as
                            // "12"; with two or more the chooser gets only home and type details,
                            // no credentials.
                            if (gatewayInfos.size() == 1) {
                                BindingSwitchPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_DIMMING_SWITCH_TYPE == deviceBean.getType_id()) {//zigbee 调光开关
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingDimmingSwitchPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_CURTAIN_SWITCH_TYPE == deviceBean.getType_id()) {//zigbee 窗帘控制
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingCurtainControlPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_PM25_TYPE == deviceBean.getType_id()) {//zigbee PM2.5传感器
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingPM25SensePreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_SENSE_SWITCH_TYPE == deviceBean.getType_id()) {//智能开关
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingSenseSwitchPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (27 == deviceBean.getType_id()) {//智能开关 按钮2个
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingSenseSwitch2PreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_SOCKET_TYPE == deviceBean.getType_id()) {//zigbee 插座
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingSocketPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_FANCY_LANTERN_TYPE == deviceBean.getType_id()) {//zigbee   Led Light
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingLedLightPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_REB_BAO_TYPE == deviceBean.getType_id()) {//红宝
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingRedBaoPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_LOCK_TYPE == deviceBean.getType_id()) {//zigbee 门锁
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingLockPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_LIGHT_SENSE_TYPE == deviceBean.getType_id()) {//zigbee 光感应
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingLightSensePreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_HUMITURE_SENSE_TYPE == deviceBean.getType_id()) {//zigbee 温湿度传感器
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingHumitureSensePreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_CURTAIN_TYPE == deviceBean.getType_id()) {//zigbee 窗帘电机
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingCurtainPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_SMOKE_SENSE_TYPE == deviceBean.getType_id()) {//烟雾传感器
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingSenseSmokePreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_DOOR_SENSE_TYPE == deviceBean.getType_id()) {//门磁传感器
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingDoorSensePreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_LEL_SENSE_TYPE == deviceBean.getType_id()) {
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingLELSensePreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_HUMAN_SENSE_TYPE == deviceBean.getType_id()) {//人体传感器
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingHumanSensePreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_WATER_SENSE_TYPE == deviceBean.getType_id()) {//水浸传感器
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingWaterSensePreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_CARBON_SENSE_TYPE == deviceBean.getType_id()) {//一氧化碳传感器
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingSenseCarbonPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_THEM_UPGENCY_TYPE == deviceBean.getType_id()) {
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingUrgencyPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.FB_THEM_CONTROLLER_TYPE == deviceBean.getType_id()) {//智能温控器
                        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
                        if (gatewayInfos == null || gatewayInfos.size() == 0) {
                            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
                        } else {
                            if (gatewayInfos.size() == 1) {
                                BindingThemControllerPreActivity.startActivity(AllDevicesActivity.this, home_id, gatewayInfos.get(0).getAccount(), gatewayInfos.get(0).getPassword(), "" + gatewayInfos.get(0).getGateway_id(), "" + deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            } else {
                                BindingSelectGatewayActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                            }
                        }
                    } else if (DevType.JYKJ_WIFI_LOCK_TYPE == deviceBean.getType_id()) {//wifi 门锁
                        // The WIFI lock, background music and both face devices open their screens
                        // without any gateway check.
                        BindingWIFILockPreActivity.startActivity(AllDevicesActivity.this, home_id, home_name, "" + deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg());
                    } else if (DevType.BG_MUSIC_TYPE == deviceBean.getType_id()) {
                        JdDeviceListActivity.startActivity(AllDevicesActivity.this, home_id, home_name, "" + deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg());
                    } else if (DevType.FEIRUI_FACE_DOOR_TYPE == deviceBean.getType_id()) {//人脸门禁
                        // Unlike most targets here, the two face device screens receive no
                        // home_name.
                        BindingFaceDoorPreActivity.startActivity(AllDevicesActivity.this, home_id, "" + deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg());
                    } else if (DevType.FEIRUI_FACE_TEMP_TYPE == deviceBean.getType_id()) {
                        BindingFaceTempPreActivity.startActivity(AllDevicesActivity.this, home_id, "" + deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg());
                    } else {
                        // Any dependence-1 type not matched above is logged with its id and
                        // answered with the runing_update toast; a new type id needs its own
                        // branch here to be reachable.
                        Logutil.e("deviceBean=============" + deviceBean.getType_id());
                        showToast(getResources().getString(R.string.runing_update));
                    }
                } else if (deviceBean.getDependence() == 2) {//红外
                    // Infrared devices skip the gateway lookup; this chooser, like
                    // BindingSelectGatewayActivity, receives the int type id rather than the
                    // string form used by most binding screens.
                    BindingSelectInfraredActivity.startActivity(AllDevicesActivity.this, home_id, deviceBean.getType_id(), deviceBean.getType_name(), home_name, deviceBean.getImg());
                }
            }
        });

        // Started last, after both adapters exist, since its callback notifies adapterMenu and
        // then calls requestDeivice, which notifies adapterDevice.
        requestMenu();
    }

    /**
     * 处理摄像头类型的逻辑
     *
     * @param deviceBean
     */
    private void handlerNMCamer(final DeviceTyepBean deviceBean) {
        // Camera setup needs SDK_INT above 19; on 19 or lower only a toast is shown and no request
        // is made.
        if (Build.VERSION.SDK_INT > 19) {
            UserBean userInfo = MyApplication.getInstance().getUserInfo();
            // With no user info, the login path above is skipped and the check below either
            // registers or logs in with the credentials present.
            if (null == userInfo) {
            } else {
                // Stored account or password missing: skips to the lower check, which registers a
                // new account.
                if (TextUtils.isEmpty(mn_account) || TextUtils.isEmpty(mn_password)) {
                } else {
                    // A token and a user id both already on ServerApi mean a session exists, so
                    // the camera screen opens directly and the return skips the dialog and login
                    // below.
                    if (TextUtils.isEmpty(ServerApi.access_token) || TextUtils.isEmpty(ServerApi.USER_ID)) {
                    } else {
                        if (DevType.MN_CAMERA_4G_TYPE == deviceBean.getType_id()) {//4G摄像头
                            Camera4GScanADDActivity.startActivity(AllDevicesActivity.this, home_id, "" + deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg());
                        } else if (DevType.MN_N2_CAMERA_HD_TYPE == deviceBean.getType_id()) {//N2C摄像头
                            MNWifiN2CameraPreActivity.startActivity(AllDevicesActivity.this, home_id, home_name, "" + deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg());
                        } else if (DevType.MN_CLOUD_CAMERA_TYPE == deviceBean.getType_id()) {//云摄像机
                            MNWifiCloudCameraPreActivity.startActivity(AllDevicesActivity.this, home_id, home_name, "" + deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg());
                        }
                        return;
                    }
                    // Credentials present but no session: show the dialog, log in, and return so
                    // the lower block does not start a second login.
                    loginDialog = new LoginDialog(this, getResources().getString(R.string.running_init_date));
                    loginDialog.show();
                    //登录
                    loginMNHandler(deviceBean, mn_account, mn_password);
                    return;
                }
            }
            // Reached with no user info, or with user info but a missing account or password. Both
            // arms show loginDialog first; registerMNinfo or loginMNHandler dismiss it on failure,
            // and loginMNHandler also on success.
            if (TextUtils.isEmpty(mn_account) || TextUtils.isEmpty(mn_password)) {
                loginDialog = new LoginDialog(this, getResources().getString(R.string.running_init_date));
                loginDialog.show();
                registerMNinfo(deviceBean);
            } else {
                loginDialog = new LoginDialog(this, getResources().getString(R.string.running_init_date));
                loginDialog.show();
                loginMNHandler(deviceBean, mn_account, mn_password);
            }
        } else {
            // This message is a literal, not read from string resources like the other toasts in
            // this class.
            showToast("很抱歉,由于您的系统版本太低,无法兼容改功能");
        }
    }

    /**
     * Fetches the device types of one class and replaces deviceDatas with them. Since each
     * response clears and refills the list, when taps come in quick succession the response that
     * arrives last decides what the grid shows.
     */
    private void requestDeivice(final String menuID) {
        Map<String, String> params = new HashMap<>();
        params.put("class_id", menuID);
        Okhttp.postString(true, ConstantUrl.GET_ALL_DEVICE_FROM_CLASS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // optString yields an empty string when data is absent; it is read before the
                    // code check but parsed only on code 0.
                    String data_json = response_json.optString("data");
                    // optInt returns 0 when code is missing or not a number, so such a response is
                    // treated as success and its data parsed.
                    if (response_json.optInt("code") == 0) {
                        ArrayList<DeviceTyepBean> devices = JsonUtil.json2beans(data_json, DeviceTyepBean.class);
                        // Cleared and refilled in place because adapterDevice holds this same list
                        // object.
                        deviceDatas.clear();
                        deviceDatas.addAll(devices);
                        adapterDevice.notifyDataSetChanged();
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Posts to the same endpoint as requestDeivice but without class_id, and stores the result in
     * the static allDeviceDatas instead of the grid. A call error shows a toast; a non-zero code
     * is passed over silently and allDeviceDatas keeps its previous contents.
     */
    private void requestAllDeiviceTyoe() {
        Map<String, String> params = new HashMap<>();
        Okhttp.postString(true, ConstantUrl.GET_ALL_DEVICE_FROM_CLASS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data_json = response_json.optString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<DeviceTyepBean> devices = JsonUtil.json2beans(data_json, DeviceTyepBean.class);
                        allDeviceDatas.clear();
                        allDeviceDatas.addAll(devices);
                        Logutil.e("dev====dev==2342"+response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the class menu and selects the first class, which starts the first grid load. Entries
     * are appended rather than replaced, so the list stays free of repeats only while this runs
     * once per activity, as it does from initData.
     */
    private void requestMenu() {
        Map<String, String> params = new HashMap<>();
        Okhttp.postString(true, ConstantUrl.GET_ALL_DEVICE_CLASS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data_json = response_json.optString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<DeviceClassBean> deviceTyeps = JsonUtil.json2beans(data_json, DeviceClassBean.class);
                        memuDatas.addAll(deviceTyeps);
                        adapterMenu.notifyDataSetChanged();

                        // Empty class list: nothing is selected and the grid stays empty.
                        // Otherwise entry 0 is marked and its types requested, e.g. a first class
                        // with id 3 posts class_id "3".
                        if (memuDatas.size() > 0) {
                            DeviceClassBean deviceClassBean = memuDatas.get(0);
                            deviceClassBean.setSelect(true);
                            memuDatas.set(0, deviceClassBean);
                            requestDeivice("" + deviceClassBean.getId());
                        }
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册蛮牛 获取 account  password
     */
    private void registerMNinfo(final DeviceTyepBean deviceBean) {
        // Posts home_id with v set to "v2". On code 0, it refreshes the user info and logs in with
        // the returned account and password. mn_account and mn_password are set to the returned
        // values. Every failure shows the retry toast and closes the dialog opened in
        // handlerNMCamer.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("v", "v2");
        Okhttp.postString(true, ConstantUrl.REGISTER_MN_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {
                // Transport error, non-zero code and bad JSON all give the same retry toast and
                // dismissal, so each failure leaves the screen ready for another tap.
                showToast(getResources().getString(R.string.init_failure_please_again));
                if (null != loginDialog) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        UserInfoUtils.getUserInfo();
                        JSONObject json_data = response_json.optJSONObject("data");
                        String account = json_data.optString("account");
                        String password = json_data.optString("password");
                        // Keeping the new credentials in the fields means a later camera tap in
                        // this activity takes the login path in handlerNMCamer instead of
                        // registering again.
                        mn_account = account;
                        mn_password = password;
                        loginMNHandler(deviceBean, account, password);
                    } else {
                        showToast(getResources().getString(R.string.init_failure_please_again));
                        if (null != loginDialog) {
                            loginDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.init_failure_please_again));
                    if (null != loginDialog) {
                        loginDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Logs in through LoginHelper and, on success, writes user id and token to the static
     * ServerApi fields that handlerNMCamer checks, logs into SdkManager, then opens the screen for
     * the camera type. An empty account or password fails at once with no request. Each outcome
     * ends with loginDialog dismissed when one exists, so callers that show it need not close it.
     */
    private void loginMNHandler(final DeviceTyepBean deviceBean, String account, String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.init_failure_please_again));
            if (null != loginDialog) {
                loginDialog.dismiss();
            }
        } else {
            // LoginHelper reports the result only through this LoginView; neither callback
            // retries.
            LoginHelper loginHelper = new LoginHelper(new LoginView() {
                @Override
                public void onLoginSuc(LoginBean loginBean) {
                    // A success callback with no bean is handled like a failure.
                    if (loginBean == null) {
                        showToast(getResources().getString(R.string.init_failure_please_again));
                        if (null != loginDialog) {
                            loginDialog.dismiss();
                        }
                    } else {
                        String access_token = loginBean.getAccess_token();
                        String user_id = loginBean.getUser_id();
                        Logutil.e("dev================蛮牛登陆成功===Access_token==========");
                        Logutil.e("dev================蛮牛登陆成功===User_id===============" + user_id);
                        // While these static values stay set, later camera taps in handlerNMCamer
                        // skip login and open the screen directly.
                        ServerApi.USER_ID = user_id;
                        ServerApi.access_token = access_token;
                        ServerApi.access_token = access_token;
                        SdkManager.login();//登陆sdk
                        // Same type chain as handlerNMCamer's direct path; a type outside these
                        // three opens nothing, but the dialog is still dismissed below.
                        if (DevType.MN_CAMERA_4G_TYPE == deviceBean.getType_id()) {//4G摄像头
                            Camera4GScanADDActivity.startActivity(AllDevicesActivity.this, home_id, "" + deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg());
                        } else if (DevType.MN_N2_CAMERA_HD_TYPE == deviceBean.getType_id()) {//N2C摄像头
                            MNWifiN2CameraPreActivity.startActivity(AllDevicesActivity.this, home_id, home_name, "" + deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg());
                        } else if (DevType.MN_CLOUD_CAMERA_TYPE == deviceBean.getType_id()) {//云摄像机
                            MNWifiCloudCameraPreActivity.startActivity(AllDevicesActivity.this, home_id, home_name, "" + deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg());
                        }
                        if (null != loginDialog) {
                            loginDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onLoginFailed(String msg) {
                    Logutil.e("dev================================msg===" + msg);
                    showToast(getResources().getString(R.string.init_failure_please_again));
                    if (null != loginDialog) {
                        loginDialog.dismiss();
                    }
                }
            });
            // The request starts here and its result arrives later through the callbacks above, so
            // handlerNMCamer returns before any screen opens.
            loginHelper.login(account, password);
        }
    }

    @OnClick(R.id.ll_camera)
    public void ll_camera() {
        // Opens the EZ scan screen with the type id fixed at "13", where the grid path passes the
        // tapped bean's own id.
        CameraEUScanActivity.startActivity(this, home_id, home_name, "13");
    }

    @OnClick(R.id.ll_batch_add)
    public void ll_batch_add() {
        // Same gateway rule as the zigbee grid branches, but for batch binding: with one gateway,
        // BindingDeviceActivity gets its credentials plus type id "0", empty type name and image,
        // and the literal 123456; with several, SelectBatchGatewayActivity gets only home_id.
        ArrayList<GatewayBean> gatewayInfos = MyApplication.getInstance().getGatewayInfos(home_id);
        if (gatewayInfos == null || gatewayInfos.size() == 0) {
            showToast(getResources().getString(R.string.you_not_add_wateway_unable_add_zigbee_device));
        } else {
            if (gatewayInfos.size() == 1) {
                GatewayBean gatewayBean = gatewayInfos.get(0);
                BindingDeviceActivity.startActivity(this, home_id, gatewayBean.getAccount(), gatewayBean.getPassword(), "" + gatewayBean.getGateway_id(), "" + 0, "", home_name, "", 123456);
            } else {
                SelectBatchGatewayActivity.startActivity(this, home_id);
            }
        }
    }

    @OnClick(R.id.ll_bluetooth)
    public void ll_bluetooth() {

    }

    @OnClick(R.id.ll_gateway)
    public void ll_gateway() {
        // Same target as tapping the gateway type in the grid.
        AddGatewayActivity.startActivity(this, home_id, home_name);
    }

    /**
     * Writes the extras that initView reads; if mn_account or mn_password is empty, camera setup
     * in handlerNMCamer registers an account first.
     */
    public static void startActivity(Context context, String home_id, String home_name, Boolean isGateway, String mn_account, String mn_password) {
        context.startActivity(new Intent(context, AllDevicesActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("isGateway", isGateway)
                .putExtra("mn_account", mn_account)
                .putExtra("mn_password", mn_password)
                .putExtra("home_name", home_name));
    }

    /**
     * Camera account credentials: taken from the Intent in initView and overwritten by
     * registerMNinfo after a successful registration.
     */
    private String mn_account;
    private String mn_password;
    /**
     * Progress dialog shared by the camera flow: created in handlerNMCamer and dismissed by
     * whichever of registerMNinfo or loginMNHandler ends the flow; the null checks cover dismissal
     * before any dialog was created.
     */
    private LoginDialog loginDialog;

    @Override
    protected void initView() {
        initTopBarForLeft("手动添加");
        // With no Intent the four fields stay null, and a missing extra likewise leaves its field
        // null.
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            home_name = getIntent().getStringExtra("home_name");
            mn_account = getIntent().getStringExtra("mn_account");
            mn_password = getIntent().getStringExtra("mn_password");
        }
        requestAllDeiviceTyoe();
    }
}
