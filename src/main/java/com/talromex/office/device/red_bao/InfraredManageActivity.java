/*
 * Shows the infrared remotes attached to one hub device of a home, and routes taps on them to
 * control or settings screens. initView reads the hub bean and home id from the intent and parses
 * the hub's config, finishing the activity if any of these is missing. initData then queries the
 * gateway version, builds the list adapter and its handlers, loads the remotes over HTTP and
 * records whether the hub is online. The remotes live in infraredInfraresDevices, which is handed
 * to the adapter after each response. An add-device event reloads the list, and a config-update
 * event patches the matching entry in place.
 */
package com.talromex.office.device.red_bao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.gateway.event.ArriveReportgatedoorCallBackEvent;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.activity.AllInfraredDevicesActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.air_device.AirConditionDeiviceActivity;
import com.talromex.office.device.air_device.InfrareeDeviceConInfoUpEvent;
import com.talromex.office.device.fb_projector.DeviceKnowPorjectorActivity;
import com.talromex.office.device.fb_projector.DeviceStudyPorjectorActivity;
import com.talromex.office.device.fb_stb.DeviceKnowSTBActivity;
import com.talromex.office.device.fb_stb.DeviceStudySTBActivity;
import com.talromex.office.device.fb_tv.DeviceKnowTVActivity;
import com.talromex.office.device.fb_tv.DeviceStudyTVActivity;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 红包遥控管理
 */
public class InfraredManageActivity extends BaseSwipeActivity {
    /**
     * Backing list for the adapter. Code here reads only the first device of each entry, through
     * getDevices().get(0).
     */
    public ArrayList<DeviceBaseBean> infraredInfraresDevices = new ArrayList<>();
    /**
     * Hub bean taken from the intent. Its product id filters the device request, and its online
     * value sets isLine.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    @InjectView(R.id.iv_img)
    ImageView iv_img;
    @InjectView(R.id.tv_type_name)
    TextView tv_type_name;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private InfraredDevicesAdapter mInfraredDevicesAdapter;
    /**
     * Filled by the success callback of getInfraredversion, so it stays null until the gateway
     * answers, or for good if the query fails.
     */
    private String infraredversion;
    /**
     * Parsed from the hub's deviceConfig JSON in initView. A null result finishes the activity,
     * and getInfraredversion skips its query while this is null.
     */
    private InfraredDeviceInfo deviceHelpInfo;
    /**
     * Set by getDeviceLine at the end of initData. While it is false, the title bar's add action
     * shows a toast instead of opening the device picker.
     */
    private boolean isLine = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_manage;
    }

    /**
     * Replaces the stored config of the first entry whose first device has the event's product id.
     * Only the in-memory bean changes and the adapter is not refreshed, but a later tap parses the
     * new config.
     */
    @Subscribe
    public void onEventbenMainThread(InfrareeDeviceConInfoUpEvent event) {
        for (DeviceBaseBean deviceBaseBean : infraredInfraresDevices) {
            if (deviceBaseBean.getDevices().get(0).getProduct_id() == event.getProduct_id()) {
                deviceBaseBean.getDevices().get(0).setDeviceConfig(event.getInfo());
                break;
            }
        }
    }

    @Override
    public void initView() {
        // The right-button listener reads isLine and home_id when tapped rather than now, so it
        // sees the values set later in this method and in initData.
        initTopBarForRightText(getResources().getString(R.string.device_list),
                getResources().getString(R.string.add_device),
                new HeaderLayout.onRightImageButtonClickListener() {
                    @Override
                    public void onClick() {
                        if (!isLine) {
                            showToast(getResources().getString(R.string.device_off_line_not_banding));
                        } else {
                            AllInfraredDevicesActivity.startActivity(InfraredManageActivity.this, home_id, deviceBean, "");
                        }
                    }
                });

        deviceBean = this.getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // A null bean or an empty home id leaves nothing to show, so the activity toasts and
        // finishes. requestDevices also returns early on the same null bean.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = deviceBean.getDeviceConfig();
            Logutil.e("huang=================deviceConfig=======" + deviceConfig);
            // json2pojo gives null for a config it cannot map, and that case is handled the same
            // way as missing extras.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            } else {
                ImageLoader.display(InfraredManageActivity.this, deviceBean.getImg(), iv_img);
                // Example: type name "Hub" with tag "Office" displays as "Hub    ( Office )".
                tv_type_name.setText(deviceBean.getType_name() + "    ( " + deviceBean.getTag() + " )");
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on deviceBean and deviceHelpInfo, which initView sets, and does nothing when
        // either is null.
        getInfraredversion();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mInfraredDevicesAdapter = new InfraredDevicesAdapter();
        recyclerview.setAdapter(mInfraredDevicesAdapter);
        mInfraredDevicesAdapter.openLoadAnimation();
        mInfraredDevicesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is read against infraredInfraresDevices, the list that
                // notifyDataSetChanged passes to the adapter after each load.
                DeviceBaseBean deviceBaseBean = infraredInfraresDevices.get(position);
                DeviceBaseBean.DevicesBean devicesBean = deviceBaseBean.getDevices().get(0);
                String deviceConfig = devicesBean.getDeviceConfig();
                Logutil.e("huang=========deviceConfig=========" + deviceConfig);
                // A tap does nothing when the remote's config cannot be parsed. Type ids not
                // listed below also fall through the switch without opening anything.
                InfraredDeviceInfo info = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
                if (info != null) {
                    switch (deviceBaseBean.getType_id()) {
                        case DevType.FB_REB_BAO_AIR_TYPE:
                            //空调
                            AirConditionDeiviceActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id);
                            break;
                        case DevType.FB_REB_BAO_TV_TYPE:
                            //电视
                            if (info.getInfraresDevice().isStudy()) {
                                DeviceStudyTVActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id);
                            } else {
                                DeviceKnowTVActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id);
                            }
                            break;
                        case DevType.FB_REB_BAO_SBT_TYPE:
                            //机顶盒
                            if (info.getInfraresDevice().isStudy()) {
                                DeviceStudySTBActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id);
                            } else {
                                DeviceKnowSTBActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id);
                            }
                            break;
                        case DevType.FB_REB_BAO_PROJECTOR_TYPE:
                            //投影仪
                            if (info.getInfraresDevice().isStudy()) {
                                DeviceStudyPorjectorActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id);
                            } else {
                                DeviceKnowPorjectorActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id);
                            }
                            break;
                        case DevType.FB_REB_BAO_CUSTOM_TYPE:
                            //自定义
                            InfraredDeviceCustomActivity.startActivity(InfraredManageActivity.this, home_id, devicesBean);
                            break;
                    }
                }
            }
        });

        mInfraredDevicesAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceBaseBean deviceBaseBean = infraredInfraresDevices.get(position);
                DeviceBaseBean.DevicesBean devicesBean = deviceBaseBean.getDevices().get(0);
                switch (deviceBaseBean.getType_id()) {
                    case DevType.FB_REB_BAO_AIR_TYPE:
                        //空调
                        InfraredDeviceSettingActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id, "空凋");
                        break;
                    case DevType.FB_REB_BAO_TV_TYPE:
                        //电视
                        InfraredDeviceSettingActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id, "电视");
                        break;
                    case DevType.FB_REB_BAO_SBT_TYPE:
                        //机顶盒
                        InfraredDeviceSettingActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id, "机顶盒");
                        break;
                    case DevType.FB_REB_BAO_PROJECTOR_TYPE:
                        //投影仪
                        InfraredDeviceSettingActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id, "投影仪");
                        break;
                    case DevType.FB_REB_BAO_CUSTOM_TYPE:
                        //自定义
                        InfraredDeviceSettingActivity.startActivity(InfraredManageActivity.this, devicesBean, home_id, "自动化");
                        break;
                }
                return true;
            }
        });

        // The header layout serves as the adapter's empty view, so its add button appears only
        // while the list is empty. Unlike the title bar action, it opens the picker without
        // checking isLine.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_infrared_device_headler_view, null);
        inflate.findViewById(R.id.tv_add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllInfraredDevicesActivity.startActivity(InfraredManageActivity.this, home_id, deviceBean, "");
            }
        });
        mInfraredDevicesAdapter.setEmptyView(inflate);
        // Loads the list and then computes isLine. isLine comes from the intent bean alone, so
        // later reloads do not change it.
        requestDevices();
        getDeviceLine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the gateway for the infrared version using the parsed hub info. Failures are ignored
     * and leave infraredversion as it was.
     */
    private void getInfraredversion() {
        if (deviceBean != null && deviceHelpInfo != null) {
            Logutil.e("haung ======网关账号===" + deviceHelpInfo.getGateway_uname());
            GatewayManage.getInstance().getInfraredversion(deviceHelpInfo, new GatewayManage.OnSucceedStringListener() {
                @Override
                public void succeed(String state) {
                    infraredversion = state;
                }

                @Override
                public void failur(int state) {

                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(
            ArriveReportgatedoorCallBackEvent event) {
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        // Any add-device event reloads the whole list from the server.
        requestDevices();
    }

    /**
     * Posts home_id and the hub's product id to the device URL. The product id becomes a string by
     * concatenation, so 42 is sent as "42".
     */
    private void requestDevices() {
        if (deviceBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("infrared", deviceBean.getProduct_id() + "");

        Okhttp.postString(true, ConstantUrl.GET_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // Network or API errors show the message, keep the current list and skip the
                // adapter refresh.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A missing "data" reads as "", so an error without it still shows its msg.
                    String data = response_json.optString("data");
                    // The list is replaced for code 0; "[]" or empty data leaves it empty, so a
                    // deleted last remote leaves the list.
                    if (response_json.optInt("code") == 0) {
                        infraredInfraresDevices.clear();
                        // Example: data "[]" leaves the cleared list empty, so the empty view with
                        // its add button shows.
                        if (!"[]".equals(data) && !TextUtils.isEmpty(data)) {
                            infraredInfraresDevices.addAll(JsonUtil.json2beans(data, DeviceBaseBean.class));
                        }
                    } else if (response_json.optInt("code") != 0) {
                        // A non-zero code keeps the previous list and shows the server's msg.
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The refresh runs even when parsing throws. A throw after clear() leaves the
                    // list empty on screen.
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void notifyDataSetChanged() {
        // Passes the whole list after each load response rather than signalling single-item
        // changes, so every reload redraws all rows.
        mInfraredDevicesAdapter.setNewData(infraredInfraresDevices);
    }

    public void getDeviceLine() {
        // The hub counts as online when the bean is present and its online value is anything but
        // 0.
        if (deviceBean == null || deviceBean.getOnline() == 0) {
            isLine = false;
        } else {
            isLine = true;
        }
    }

    /**
     * Builds the extras that initView reads, with the bean under "deviceBean" and the home id
     * under "home_id". Both sides must use the same keys.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, InfraredManageActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    private static class InfraredDevicesAdapter extends BaseQuickAdapter<DeviceBaseBean, BaseViewHolder> {

        public InfraredDevicesAdapter() {
            super(R.layout.item_infrared_device);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceBaseBean item) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            TextView tv_tag = helper.getView(R.id.tv_tag);
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_tag.setText(item.getTag());
            tv_name.setText(item.getDevices().get(0).getName());
            ImageLoader.display(mContext, item.getImg(), iv_pic);
        }

    }

}
