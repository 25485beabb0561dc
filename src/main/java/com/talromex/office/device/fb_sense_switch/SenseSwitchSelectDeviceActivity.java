/*
 * Lets the user tick devices in the home to bind to a scene switch. initData sets up a checkable
 * list backed by the devices field, and requestDevices fills it from the server, filtered by home,
 * gateway and a list of type ids. Row taps flip each bean's select flag. The header's complete
 * button parses each selected bean's deviceConfig into a DeviceHelpInfo, collects the uuids and
 * passes them to SceneBindDevices. Success posts BindDeviceSucceedEvent and closes after 1500 ms;
 * an OPSADDDeviceAttreEvent also closes the screen.
 */
package com.talromex.office.device.fb_sense_switch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.autoSence.event.OPSADDDeviceAttreEvent;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.BindDeviceSucceedEvent;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class SenseSwitchSelectDeviceActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String home_id;
    private deviceAdapter adapterDevice;
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Shared by the adapter and the click handler. Selection state lives on each bean, so a reload
     * that replaces the beans clears all ticks.
     */
    private ArrayList<SenseSwicthDeviceBean> devices = new ArrayList<>();//可选设备


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sense_switch_select_scene_device;
    }

    @Override
    protected void initView() {
        initTopBarForRightText(getResources().getString(R.string.select_device), getResources().getString(R.string.complete), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // When an entry's deviceConfig fails to parse, it is skipped with a toast and the
                // loop continues; a null parse result is skipped silently.
                JSONArray uuids = new JSONArray();
                for (SenseSwicthDeviceBean device : devices) {
                    if (device.isSelect()) {
                        try {
                            String deviceConfig = device.getDeviceConfig();
                            DeviceHelpInfo info = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
                            if (info != null) {
                                uuids.put(info.getUuid());
                            }
                        } catch (Exception e) {
                            showToast(getResources().getString(R.string.cmd_faiture_again));
                        }
                    }
                }
                // Example: three selected rows, one of them with an unparsable config, send two
                // uuids. If no uuids are collected, the bind call is blocked.
                if (uuids.length() > 0) {
                    bindDevice(deviceHelpInfo, uuids);
                } else {
                    showToast("至少选择一个设备");
                }
            }
        });
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
            deviceHelpInfo = getIntent().getParcelableExtra("deviceHelpInfo");
        }
        if (deviceHelpInfo == null || TextUtils.isEmpty(home_id)) {
            finish();
        }
    }

    public void bindDevice(DeviceHelpInfo sourceInfo, JSONArray uuids) {//准备绑定场景开关：
        // No progress dialog is shown here. On success the 1500 ms delay is posted on the
        // RecyclerView, then subscribers are told and the screen closes. Failure only toasts,
        // keeping the selections for a retry.
        GatewayManage.getInstance().SceneBindDevices(sourceInfo, uuids, new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new BindDeviceSucceedEvent());
                        finish();
                    }
                }, 1500);
            }

            @Override
            public void failur(int state) {
                showToast("绑定失败!");
            }
        });
    }

    @Subscribe
    public void onEventMainThread(OPSADDDeviceAttreEvent event) {//收到后关闭页面
        finish();
    }

    @Override
    protected void initData(Bundle bundle) {
        adapterDevice = new deviceAdapter(devices);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 1)));
        adapterDevice.openLoadAnimation();
        recyclerview.setAdapter(adapterDevice);
        adapterDevice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes devices directly, which holds because the adapter was given
                // this same list.
                SenseSwicthDeviceBean deviceBean = devices.get(position);
                boolean select = deviceBean.isSelect();
                deviceBean.setSelect(!select);
                // Only the tapped row is rebound, so convert redraws its check icon from the new
                // flag.
                adapterDevice.notifyItemChanged(position);
            }
        });
        recyclerview.setFocusable(false);
        adapterDevice.setNewData(devices);
        requestDevices();
    }

    private void requestDevices() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        // gateway_account is sent only when the source device has a gateway user name.
        if (!TextUtils.isEmpty(deviceHelpInfo.getGateway_uname())) {
            params.put("gateway_account", deviceHelpInfo.getGateway_uname());
        }
        // The type ids are sent as one comma-separated string, and the server decides which
        // devices match.
        params.put("type_id", "4,5,26,36,15,8,37,24");//可绑定的设备类型
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                // The list is cleared before parsing, so a failed or malformed response leaves it
                // empty rather than showing stale entries. onError, by contrast, leaves the
                // current list untouched.
                devices.clear();
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        ArrayList<SenseSwicthDeviceBean> deviceBeen = JsonUtil.json2beans(data, SenseSwicthDeviceBean.class);
                        devices.addAll(deviceBeen);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws, so the adapter always shows the cleared or
                    // refilled list.
                    notice();
                }

            }
        });
    }

    private void notice() {
        adapterDevice.setNewData(devices);
    }

    public static void startActivity(Context context, String home_ID, DeviceHelpInfo deviceHelpInfo) {
        context.startActivity(new Intent(context, SenseSwitchSelectDeviceActivity.class).putExtra("deviceHelpInfo", deviceHelpInfo).putExtra("home_ID", home_ID));
    }

    /**
     * Row adapter: it shows the name and tag text, a checked or unchecked icon chosen from
     * isSelect, and the image from getImg loaded into iv_pic.
     */
    class deviceAdapter extends BaseQuickAdapter<SenseSwicthDeviceBean, BaseViewHolder> {

        public deviceAdapter(ArrayList<SenseSwicthDeviceBean> datas) {
            super(R.layout.sense_switch_select_device, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, SenseSwicthDeviceBean item) {
            helper.setText(R.id.tv_device_info, item.getName());
            helper.setText(R.id.tv_tag, item.getTag());
            ImageView iv_switch = (ImageView) helper.getView(R.id.iv_switch);
            if (item.isSelect()) {
                iv_switch.setImageResource(R.drawable.home_check);
            } else {
                iv_switch.setImageResource(R.drawable.home_nocheck);
            }
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
            ImageLoader.display(mContext, item.getImg(), iv_pic);
        }
    }
}
