/*
 * Screen for browsing devices and gateways one home at a time. initData builds one HomeTabFragment
 * page per entry of MainActivity.homeBeans. Choosing a page, by swiping or from the popup list
 * shown by view_onclick, stores that home's id in home_id and calls requestDevices and
 * requestGeatewayList. Their callbacks refill the shared lists deviceManages and gatewayBeans in
 * place and notify the adapters. Both success callbacks drop replies for a home other than the
 * current home_id, so quick page changes do not mix two homes' data. Tapping a device goes through
 * doDeviceSettingHandler, which picks a settings screen by type id, and tapping a gateway opens
 * GatewaySettingActivity for the current home.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.BaseFragmentPagerAdapter;
import com.talromex.office.adapter.HomeDeviceManageAdapter;
import com.talromex.office.adapter.HomeGatewayAdapter;
import com.talromex.office.adapter.HomeManageTabAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceManageBean;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.bean.HomeBean;
import com.talromex.office.cameraEZ.CameraEUSettingActivity;
import com.talromex.office.cameraMN.c_4g.CameraMN4GSettingActivity;
import com.talromex.office.cameraMN.c_4g.CameraMNWifiSettingActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.fb_carbon.FbCarbonSenseSettingActivity;
import com.talromex.office.device.fb_curtain.FbCurtainSettingActivity;
import com.talromex.office.device.fb_curtain_control.FbCurtainSwitchControlSettingActivity;
import com.talromex.office.device.fb_dimming_switch.DimmingSwitchSettingActivity;
import com.talromex.office.device.fb_door_sense.FbDoorSenseSettingActivity;
import com.talromex.office.device.fb_human_sense.FbHumanSenseSettingActivity;
import com.talromex.office.device.fb_illumination.LightColorSettingActivity;
import com.talromex.office.device.fb_lel_sense.FbLELSenseSettingActivity;
import com.talromex.office.device.fb_lock.FBLockSettingActivity;
import com.talromex.office.device.fb_pm25_sensor.FbPM25SenseSettingActivity;
import com.talromex.office.device.fb_sense_humiture.FbSenseHumitureSettingActivity;
import com.talromex.office.device.fb_sense_light.FbSenseLightSettingActivity;
import com.talromex.office.device.fb_sense_switch.SenseSwitchSettingActivity;
import com.talromex.office.device.fb_sense_switch_2.SenseSwitchSetting2Activity;
import com.talromex.office.device.fb_smoke.FbSmokeSenseSettingActivity;
import com.talromex.office.device.fb_socket.SocketSwitchSettingActivity;
import com.talromex.office.device.fb_switch.SwitchSettingActivity;
import com.talromex.office.device.fb_water.FbWaterSenseSettingActivity;
import com.talromex.office.device.gateway.GatewaySettingActivity;
import com.talromex.office.device.red_bao.InfraredDeviceSettingActivity;
import com.talromex.office.device.red_bao.InfraredSettingActivity;
import com.talromex.office.device.wifi_lock.JYWIFILockSettingActivity;
import com.talromex.office.fragment.deivce.HomeTabFragment;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.MyRecyclerViewDivider;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDeviceActivity extends BaseSwipeActivity {

    /**
     * The gateway list for the current home; its item listener opens that gateway's settings.
     */
    @InjectView(R.id.listview)
    ScrollListView listview;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Used only as the anchor below which the home list popup drops down.
     */
    @InjectView(R.id.v_view)
    View v_view;

    /**
     * Device adapter whose data list is deviceManages; later requests clear and refill that list
     * before calling notifyDataSetChanged.
     */
    private HomeDeviceManageAdapter adapter;
    /**
     * One HomeTabFragment per home, in the same order as MainActivity.homeBeans, so a page index
     * is also an index into that list.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<DeviceManageBean> deviceManages = new ArrayList<>();
    /**
     * Id of the selected home as a decimal string. It is sent as the request parameter and is also
     * the key the response callbacks compare against to drop stale replies.
     */
    private String home_id;
    /**
     * Backs adapterGateway, so a list position maps straight to an index here.
     */
    private ArrayList<GatewayBean> gatewayBeans = new ArrayList<>();
    private HomeGatewayAdapter adapterGateway;

    /**
     * Kept as a field so the item listener inside view_onclick can dismiss it; each call to
     * view_onclick replaces it.
     */
    private PopupWindow popupWindow;

    /**
     * Opens this screen with no extras; everything it shows comes from MainActivity.homeBeans and
     * the server.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HomeDeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * The layout must contain the four ids the injector requires.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_manage;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设备管理");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(linManager);
        // Adds a vertical divider of thickness 1, in the screen background colour, between device
        // rows.
        recyclerview.addItemDecoration(new MyRecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.screan_bg_color)));
        adapter = new HomeDeviceManageAdapter();
        recyclerview.setAdapter(adapter);
        // Row clicks hand the tapped device bean to doDeviceSettingHandler.
        adapter.setOnClickListener(new HomeDeviceManageAdapter.OnClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, DeviceBaseBean.DevicesBean bean) {
                doDeviceSettingHandler(bean);
            }
        });
        // The adapter gets this list instance. Later updates change its contents and only notify,
        // so the field must not be reassigned.
        adapter.setNewData(deviceManages);


        // Pages are labelled by 1-based position: with three homes the fragments get "1", "2" and
        // "3".
        for (int i = 0; i < MainActivity.homeBeans.size(); i++) {
            HomeBean bean = MainActivity.homeBeans.get(i);
            fragments.add(HomeTabFragment.newInstance(bean, (i + 1) + ""));
        }

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(myPagerAdapter);
        // Sets a 10 dp gap between pages, converted to pixels for this display.
        viewpager.setPageMargin(PublicUtil.dip2px(this, 10));
        // Selecting page position reloads devices and gateways for
        // MainActivity.homeBeans.get(position). home_id is written before the requests, so their
        // stale checks compare against the new home.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                HomeBean homeInfo = MainActivity.homeBeans.get(position);
                // A home id of 42, for example, becomes "42".
                home_id = (homeInfo.getHome_id() + "");
                requestDevices(home_id);
                requestGeatewayList();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Page 0 is already the current item, so this call fires no onPageSelected. That is why
        // the first home's devices are requested directly below.
        viewpager.setCurrentItem(0);
        // Guards against an empty home list, where get(0) would throw.
        if (MainActivity.homeBeans.size() > 0) {
            HomeBean homeInfo = MainActivity.homeBeans.get(0);
            home_id = (homeInfo.getHome_id() + "");
            requestDevices(homeInfo.getHome_id() + "");
        }

        /*网关*/
        adapterGateway = new HomeGatewayAdapter(this, gatewayBeans);
        listview.setAdapter(adapterGateway);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions match gatewayBeans indexes because the adapter was built on that list.
                GatewayBean gatewayBean = gatewayBeans.get(position);
                GatewaySettingActivity.startActivity(HomeDeviceActivity.this, home_id, gatewayBean);

            }
        });
        // Runs after the branch above, so it picks up the first home's id.
        requestGeatewayList();
    }

    /**
     * Static, so it keeps no reference to the activity; it only overrides the page title.
     */
    static class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> mList) {
            super(fm, mList);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page has an empty title.
            return "";
        }

    }


    /**
     * Shows a drop-down list of all homes under v_view, with homeInfo marked as current, and makes
     * this window partly transparent while it is open. Choosing an entry marks it, moves the pager
     * to that position and closes the popup. The page listener then reloads that home's data,
     * unless the chosen page is already current; in that case ViewPager reports no selection and
     * nothing is reloaded.
     */
    public void view_onclick(HomeBean homeInfo) {
        popupWindow = new PopupWindow(this);
        popupWindow.setAnimationStyle(R.style.AnimDown);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_home_tab_list_menu, null);


        // The recycler is looked up in the inflated popup layout, not in the activity's own views.
        RecyclerView recycle_view = (RecyclerView) view.findViewById(R.id.recyclerview);
        MyLinManager linearLayout = new MyLinManager(this);
        linearLayout.setScrollEnabled(false);
        recycle_view.setLayoutManager(linearLayout);
        HomeManageTabAdapter mAdapter = new HomeManageTabAdapter();
        recycle_view.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes MainActivity.homeBeans, the list given to setNewData
                // below, so it is also the matching pager page.
                mAdapter.setRefresh((HomeBean) adapter.getData().get(position));
                mAdapter.notifyDataSetChanged();
                viewpager.setCurrentItem(position);
                popupWindow.dismiss();
            }
        });
        // Marks the current home before the data is set, so the first bind already shows it.
        mAdapter.setRefresh(homeInfo);
        mAdapter.setNewData(MainActivity.homeBeans);


        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // A background drawable, even a transparent one, lets the popup close on outside touches
        // together with setOutsideTouchable.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(colorDrawable);
        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Window alpha 0.7 makes the whole activity window partly transparent while the popup is
        // up; the dismiss listener sets it back to 1.0.
        lp.alpha = 0.7f;
        //这句设置需要消失的背景色
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                //这句设置需要消失的背景色
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        // Focusable, so the popup takes key events and closes on back.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored below v_view at full width and content height.
        popupWindow.showAsDropDown(v_view);

    }


    /**
     * Posts home_id to the device endpoint and replaces deviceManages with the parsed list. The
     * parameter shadows the field: a successful reply is ignored unless the parameter still equals
     * this.home_id, so a reply for a home the user has left never overwrites the list.
     */
    private void requestDevices(final String home_id) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_ROOM_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // Shows the error and empties the list. This branch has no home check, so a failed
                // request for any home clears what is shown.
                showToast(e.getDisplayMessage());
                deviceManages.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.equals(home_id, HomeDeviceActivity.this.home_id)) {
                    return;
                }
                try {
                    JSONObject js = new JSONObject(response);
                    String data = js.optString("data");
                    // Parses only when code is 0 and data is non-empty and not "[]". For example,
                    // {"code":0,"data":"[]"} empties the list without a toast, while a non-zero
                    // code shows msg and also empties it.
                    if (0 == js.optInt("code") && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<DeviceManageBean> deviceBeens = JsonUtil.json2beans(data, DeviceManageBean.class);
                        deviceManages.clear();
                        deviceManages.addAll(deviceBeens);
                    } else {
                        if (js.optInt("code") != 0) {
                            showToast(js.optString("msg"));
                        }
                        deviceManages.clear();
                    }
                } catch (Exception e) {
                    // Any parse failure, including one thrown from json2beans, leaves an empty
                    // list.
                    deviceManages.clear();
                    e.printStackTrace();
                } finally {
                    // Runs on every non-stale reply, so the adapter sees each of the outcomes
                    // above.
                    adapter.notifyDataSetChanged();
                }


            }
        });

    }

    /*网关列表*/
    private void requestGeatewayList() {
        // Reads the field home_id at call time and snapshots it in requestHomeId, so callers must
        // set home_id first.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        final String requestHomeId = home_id;
        // The previous home's gateways are cleared at once, so the list stays empty while the
        // request runs.
        gatewayBeans.clear();
        adapterGateway.notifyDataSetChanged();
        Okhttp.postString(true, ConstantUrl.GET_GTEWAY_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On error the list stays empty from the clear above, and the application-level
                // gateway store is not updated.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Drops the reply if the user moved to another home since the call.
                if (!TextUtils.equals(requestHomeId, home_id)) {
                    return;
                }
                try {
                    JSONObject js = new JSONObject(response);
                    // getString throws when data is missing; that lands in the catch and leaves
                    // the list empty.
                    String data = js.getString("data");
                    if (0 == js.optInt("code")) {
                        ArrayList<GatewayBean> gatewayBeen = JsonUtil.json2beans(data, GatewayBean.class);
                        gatewayBeans.clear();
                        gatewayBeans.addAll(gatewayBeen);
                    } else if (js.optInt("code") != 0) {
                        // A non-zero code shows msg and keeps the list empty.
                        showToast(js.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // After each non-stale reply, success or not, the current list is also handed
                    // to MyApplication.addGateway under home_id; after a failed parse or a
                    // non-zero code that list is the one emptied at the start of the call.
                    adapterGateway.notifyDataSetChanged();
                    // 添加网关  到 homeid 对应的
                    MyApplication.getInstance().addGateway(home_id, gatewayBeans);

                }


            }
        });

    }

    /**
     * Routes a device to its settings screen by type_id, passing this activity, the device and
     * home_id. Argument order differs between targets, some taking home_id before the device, so
     * each call must match its activity's startActivity signature. Type ids with no case open
     * NoSettingActivity.
     */
    private void doDeviceSettingHandler(DeviceBaseBean.DevicesBean device) {
        int devicetype = device.getType_id();
        // Logs the type id, device id, product id and type name before routing.
        Logutil.e("dev ==devicetype= " + devicetype);
        Logutil.e("dev ==DeviceID= " + device.getDeviceID());
        Logutil.e("dev ==Product_id= " + device.getProduct_id());
        Logutil.e("dev ==Type_name= " + device.getType_name());
        switch (devicetype) {
            case DevType.FB_SOCKET_TYPE:   //插座
                SocketSwitchSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_SWITCH_TYPE: //智能开关
                SwitchSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_REB_BAO_TYPE:
                InfraredSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            // The four remote-control types, and the custom type further down, share
            // InfraredDeviceSettingActivity and differ only by the label string passed as the last
            // argument.
            case DevType.FB_REB_BAO_TV_TYPE:  //遥控器 - 电视
                InfraredDeviceSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id, "电视");
                break;
            case DevType.FB_LOCK_TYPE:  //智能门锁
                FBLockSettingActivity.startActivity(this, home_id, device);
                break;
            case DevType.FB_LIGHT_SENSE_TYPE:
                FbSenseLightSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.EZ_CAMERA_TYPE:  //摄像头
                CameraEUSettingActivity.startActivity(this, device, home_id);
                break;
            case DevType.FB_HUMITURE_SENSE_TYPE:   //温湿度传感器
                FbSenseHumitureSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_CURTAIN_TYPE:
                FbCurtainSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_CARBON_SENSE_TYPE:   //二氧化碳传感器
                FbCarbonSenseSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_SMOKE_SENSE_TYPE:    //烟雾报警传感器
                FbSmokeSenseSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_REB_BAO_AIR_TYPE:  //遥控器  - 空调
                InfraredDeviceSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id, "空凋");
                break;
            case DevType.FB_REB_BAO_SBT_TYPE:    //遥控器 - 机顶盒
                InfraredDeviceSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id, "机顶盒");
                break;
            case DevType.FB_REB_BAO_PROJECTOR_TYPE:    //遥控器 - 投影仪
                InfraredDeviceSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id, "投影仪");
                break;
            case DevType.FB_WATER_SENSE_TYPE:    //水浸传感器
                FbWaterSenseSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_SENSE_SWITCH_TYPE:   //智能开关 Zigbee设备
                SenseSwitchSettingActivity.startActivity(this, home_id, device);
                break;
            case DevType.FB_DIMMING_SWITCH_TYPE:
                DimmingSwitchSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.JYKJ_WIFI_LOCK_TYPE:
                JYWIFILockSettingActivity.startActivity(this, home_id, device);
                break;
            case DevType.FB_CURTAIN_SWITCH_TYPE:
                FbCurtainSwitchControlSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            // Raw type id 27, written as a literal rather than a DevType constant, opens
            // SenseSwitchSetting2Activity.
            case 27:
                SenseSwitchSetting2Activity.startActivity(this, home_id, device);
                break;
            case DevType.FB_PM25_TYPE:
                FbPM25SenseSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_DOOR_SENSE_TYPE:
                FbDoorSenseSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_LEL_SENSE_TYPE:
                FbLELSenseSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_HUMAN_SENSE_TYPE:
                FbHumanSenseSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.MN_CAMERA_4G_TYPE:
                CameraMN4GSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            // Both camera types fall through to the same settings screen.
            case DevType.MN_N2_CAMERA_HD_TYPE:
            case DevType.MN_CLOUD_CAMERA_TYPE:
                CameraMNWifiSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_FANCY_LANTERN_TYPE:
                LightColorSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id);
                break;
            case DevType.FB_REB_BAO_CUSTOM_TYPE:    //自定义设备
                InfraredDeviceSettingActivity.startActivity(HomeDeviceActivity.this, device, home_id, "自定义");
                break;
            default:
                NoSettingActivity.startActivity(this, device, home_id);
                break;
        }

    }

}
