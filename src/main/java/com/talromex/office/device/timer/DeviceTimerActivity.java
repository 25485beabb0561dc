/*
 * Lists the timer tasks of one gateway-attached device and lets the user add or delete them. The
 * launching intent must carry a DevicesBean and a non-empty home_id. The bean's config JSON
 * becomes a DeviceHelpInfo whose gateway name, password and uuid drive the online check, and whose
 * uuid picks out this device's timers. getTimes fetches all timers for the bean's account and
 * fills timerInfos, the list the adapter shows. A row delete goes through GatewayManage and drops
 * the row locally only on success. Adding opens SettingTimerActivity only while isOnline is true,
 * and an AddDeviceTimerEvent reloads the list.
 */
package com.talromex.office.device.timer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.activity.SettingTimerActivity;
import com.talromex.office.adapter.DeviceTimerTaskAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.FBDeviceTimer;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.gateway.GatewayManage;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.event.AddDeviceTimerEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceTimerActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Read from the intent in initView. getTimes, the delete callback and the add buttons all
     * dereference it.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private DeviceHelpInfo deviceHelpInfo;
    private String home_id;
    /**
     * Stays false until getDeviceLine's callback answers, so taps on add before then show the
     * offline toast.
     */
    private boolean isOnline;
    private DeviceTimerTaskAdapter adapter;
    /**
     * Shared with the adapter: the code changes this same list and then calls
     * notifyDataSetChanged, never handing the adapter new data.
     */
    private ArrayList<FBDeviceTimer>timerInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_timer;
    }

    @Override
    protected void initView() {
        // The empty view's add button repeats this check and call, so a change here belongs there
        // too.
        initTopBarForRightText("定时任务", "添加", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                if (!isOnline){
                    showToast(getResources().getString(R.string.device_off_not_add_timer));
                }else {
                    SettingTimerActivity.startActivity(DeviceTimerActivity.this,  home_id, deviceBean.getType_id(),
                            deviceHelpInfo.getGateway_uname(), deviceHelpInfo);
                }
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            deviceBean = (DeviceBaseBean.DevicesBean) intent.getParcelableExtra("deviceBean");
            home_id = intent.getStringExtra("home_id");
        }
        // finish() does not end initView, so the else branch is what keeps the rest from running
        // when an extra is missing.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            finish();
        }else {
            //把数据转化成DeviceHelpInfo对象
            deviceHelpInfo = JsonUtil.json2pojo(deviceBean.getDeviceConfig(), DeviceHelpInfo.class);
            // A null result means the device config could not be mapped to DeviceHelpInfo, so the
            // device has to be bound again.
            if (deviceBean == null || deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_bind));
                finish();
            }else {
                // The call is asynchronous; isOnline is set later from the callback.
                getDeviceLine();
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built on timerInfos itself, which getTimes and the delete callback edit in place.
        adapter = new DeviceTimerTaskAdapter(timerInfos);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes timerInfos directly. The row is captured, so the success
                // callback removes that object even if the list has shifted in the meantime.
                final FBDeviceTimer timerInfo = timerInfos.get(position);
                GatewayManage.getInstance().deleteTimer(deviceBean.getAccount(), deviceBean.getPassword(), timerInfo,
                        new GatewayManage.OnSucceedListener() {
                    @Override
                    public void succeed(int state) {
                        timerInfos.remove(timerInfo);
                        DeviceTimerActivity.this.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failur(int state) {
                        // Only a toast is shown; the row stays and the list is not reloaded.
                        showToast(getResources().getString(R.string.remote_failure_please_check_netword));
                    }
                });
            }
        });
        // Shown whenever timerInfos is empty. That includes the loading time, because getTimes
        // clears the list first.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_device_timer_emmpty_view, null);
        inflate.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOnline){
                    showToast(getResources().getString(R.string.device_off_not_add_timer));
                }else {
                    SettingTimerActivity.startActivity(DeviceTimerActivity.this, home_id, deviceBean.getType_id(),
                            deviceHelpInfo.getGateway_uname(), deviceHelpInfo);
                }
            }
        });
        adapter.setEmptyView(inflate);
        getTimes();
    }

    @Subscribe
    public void onEventMainThread(AddDeviceTimerEvent event) {
        // Refetches the whole list rather than inserting the new timer.
        getTimes();
    }

    public void getDeviceLine() {
        GatewayManage.getDeviceOnlineStatus(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(),
                deviceHelpInfo.getUuid(), new GatewayManage.OnSucceedListener() {
            @Override
            public void succeed(int state) {
                // Any state other than 0 counts as online; for example, 1 sets true.
                if (state == 0){//0掉线
                    isOnline = false;
                }else {
                    isOnline = true;
                }
            }

            @Override
            public void failur(int state) {
                // A failed query is treated as offline, which blocks adding timers.
                isOnline = false;
            }
        });
    }
    public void remoteDelete() {
        Map<String, String> params = new HashMap<>();
        // Appending an empty string turns whatever getIeee returns into text, so a null would be
        // sent as the word null.
        params.put("ieee", deviceBean.getIeee() + "");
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
                    // optInt returns 0 when code is missing or not numeric, so such a reply is
                    // handled as success.
                    if (jsonObject.optInt("code") == 0){
                        showToast(getResources().getString(R.string.remote_succeed));
                        // The event goes out before the gateway delete. That delete is fired
                        // without a listener, so its result is not checked, and finish follows
                        // regardless.
                        EventBus.getDefault().post(new AddDeviceEevent());
                        //删除网关上的设备
                        GatewayManage.getInstance().deleteDevice(deviceHelpInfo.getGateway_uname(), deviceHelpInfo.getGateway_passwd(),
                                deviceHelpInfo.getUuid());
                        finish();
                    }else if (jsonObject.optInt("code") != 0 ){
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getTimes() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("seller", "Feibi");
        paramMap.put("ver", "2");
        paramMap.put("act", "getTimerTaskDetail");
        paramMap.put("bindid", deviceBean.getAccount());
        paramMap.put("bindstr", deviceBean.getPassword());
        // Clearing and refreshing before the request makes the empty view show while loading. It
        // also leaves the list empty if the request fails, and onError shows no message.
        timerInfos.clear();
        adapter.notifyDataSetChanged();
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.FEIBI_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0){
                        String data_json = jsonObject.optString("data");
                        ArrayList<FBDeviceTimer> fbTimerTasks = JsonUtil.json2beans(data_json, FBDeviceTimer.class);
                        if (fbTimerTasks != null && deviceHelpInfo != null){
                            for (FBDeviceTimer timerInfo : fbTimerTasks) {
                                // Keeps only this device's timers: with data uuids A, B, A and a
                                // device uuid A, two rows are shown.
                                if (deviceHelpInfo.getUuid().equals(timerInfo.getUuid())){
                                    timerInfos.add(timerInfo);
                                }
                            }
                        }
                    }else if (jsonObject.optInt("code") != 0 ){
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // Runs even on a JSON parse error, so the adapter reflects timerInfos after
                    // every reply.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The keys deviceBean and home_id must match the ones initView reads. The bean travels as a
     * Parcelable extra.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, DeviceTimerActivity.class)
                .putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }
}
