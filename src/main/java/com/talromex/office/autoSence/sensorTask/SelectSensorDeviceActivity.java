/*
 * Shows a two-column grid of a home's devices fetched from the server, and lets the user pick one
 * as a task trigger. initView reads the home id and the optional gateway id from the launching
 * intent. initData builds the grid and then requests the device list. Each tap parses the device's
 * JSON config into one shared TaskDeviceAction, wrapped in one shared MyTaskDeviceAction, and
 * opens one of three follow-up screens for result, chosen by device id. A result with request code
 * 1 is copied onto this screen's own intent and passed back to its caller before the screen
 * closes.
 */
package com.talromex.office.autoSence.sensorTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.eltezo.zllctl.TaskDeviceAction;
import com.talromex.office.R;
import com.talromex.office.adapter.HomeDeviceNormalAdapter;
import com.talromex.office.autoSence.event.OPSADDDeviceAttreEvent;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeviceOnlineManage;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class SelectSensorDeviceActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Backing list shared with the adapter. requestDevices clears and refills this one instance in
     * place on every refresh.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = new ArrayList<>();
    private HomeDeviceNormalAdapter adapterDevice;
    /**
     * Required: initView closes the screen when it is empty. It is sent as home_id in the request
     * and is also handed to the adapter.
     */
    private String home_id;
    /**
     * Optional. It is added to the request only when non-empty.
     */
    private String gateway_id;
    /**
     * One wrapper and one action object are created in initData and reused for every tap, so each
     * tap overwrites only the fields that its branch sets.
     */
    private MyTaskDeviceAction mytaskDeviceAction;
    private TaskDeviceAction taskDeviceAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_select_sense_device;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("选择传感器设备");

        if (getIntent() != null) {
            // The key casing must match startActivity, which writes "home_ID" and "gateway_id".
            home_id = getIntent().getStringExtra("home_ID");
            gateway_id = getIntent().getStringExtra("gateway_id");
        }

        if (TextUtils.isEmpty(home_id)) {
            finish();
        }
    }

    /**
     * Closes this picker whenever an OPSADDDeviceAttreEvent is delivered to it.
     */
    @Subscribe
    public void onEventMainThread(OPSADDDeviceAttreEvent event) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mytaskDeviceAction = new MyTaskDeviceAction();
        taskDeviceAction = new TaskDeviceAction();

        // The adapter gets the same list object that requestDevices refills, along with home_id.
        adapterDevice = new HomeDeviceNormalAdapter(devices, home_id);

        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(SelectSensorDeviceActivity.this, 2);
        gridLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(SelectSensorDeviceActivity.this, 10), PublicUtil.dip2px(SelectSensorDeviceActivity.this, 3)));
        adapterDevice.openLoadAnimation();
        recyclerview.setAdapter(adapterDevice);
        adapterDevice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, so position indexes the list most recently
                // passed to setNewData.
                List<DeviceBaseBean.DevicesBean> devices_temp = adapter.getData();
                DeviceBaseBean.DevicesBean deviceBean = devices_temp.get(position);
                String deviceConfig = deviceBean.getDeviceConfig();
                // A null result skips the whole tap: no field is set and no screen opens.
                DeviceHelpInfo deviceInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
                if (deviceInfo != null) {
                    Logutil.e("huang=========deviceInfo.getDeviceid()====" + deviceInfo.getDeviceid());//选择的设备deviceid
                    Logutil.e("huang=========deviceInfo.getDeviceid()====" + deviceInfo.toString());//选择的设备

                    // Takes bits 16–23 of the device uid as a signed byte and prints it in
                    // decimal. For example, uid 0x00050102 gives "5", which is padded to "05";
                    // 0x0C gives "12" unpadded; 0x80 or above prints negative, such as "-128".
                    String enpent = "" + (byte) ((deviceInfo.getDeviceuid() & 0xff0000) >> 16);
                    if (enpent.length() == 1) {
                        enpent = "0" + enpent;
                    }
                    taskDeviceAction.setDeviceId(deviceInfo.getDeviceid());
                    // The uuid joins the IEEE address and that suffix with an underscore.
                    taskDeviceAction.setUuid(deviceInfo.getIEEE() + "_" + enpent);
                    taskDeviceAction.setuId(deviceInfo.getDeviceuid());

                    // Ids 0x106 and 0x302 go straight to their own setup screens without a
                    // condition1 value. Every other device gets condition1 0x02 and the
                    // condition-picking screen.
                    if (0x106 == deviceInfo.getDeviceid()) {
                        mytaskDeviceAction.setTaskDeviceAction(taskDeviceAction);
                        mytaskDeviceAction.setName(deviceInfo.getName());
                        mytaskDeviceAction.setTag(deviceBean.getTag());
                        IlluminSensorConActivity.startActivity(SelectSensorDeviceActivity.this, mytaskDeviceAction, 0x106);
                    } else if (0x302 == deviceInfo.getDeviceid()) {
                        mytaskDeviceAction.setTaskDeviceAction(taskDeviceAction);
                        mytaskDeviceAction.setName(deviceInfo.getName());
                        mytaskDeviceAction.setTag(deviceBean.getTag());
                        HumitureSensorConActivity.startActivity(SelectSensorDeviceActivity.this, mytaskDeviceAction, 0x106);
                    } else if (deviceInfo.getDeviceid() == 10) {//门感应器
                        taskDeviceAction.setCondition1((byte) 0x02);
                        mytaskDeviceAction.setTaskDeviceAction(taskDeviceAction);
                        mytaskDeviceAction.setName(deviceInfo.getName());
                        mytaskDeviceAction.setTag(deviceBean.getTag());
                        // Passes type 10, which SelectSensorDeviceConActivity handles as case
                        // 0x0A, offering the open, close and illegal-open options.
                        SelectSensorDeviceConActivity.startActivity(SelectSensorDeviceActivity.this, mytaskDeviceAction, 10);
                    } else {
                        taskDeviceAction.setCondition1((byte) 0x02);
                        mytaskDeviceAction.setTaskDeviceAction(taskDeviceAction);
                        mytaskDeviceAction.setName(deviceInfo.getName());
                        mytaskDeviceAction.setTag(deviceBean.getTag());
                        // Other devices use their zone type to pick the option list. Zone types
                        // without a case there fall back to the normal/abnormal pair.
                        SelectSensorDeviceConActivity.startActivity(SelectSensorDeviceActivity.this, mytaskDeviceAction, deviceInfo.getZonetype());
                    }
                }

            }
        });
        recyclerview.setFocusable(false);
        // Shows the still-empty list before the request returns.
        adapterDevice.setNewData(devices);


        requestDevices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code used by SelectSensorDeviceConActivity.startActivity. The four
        // extras are forwarded unchanged to this activity's own caller, which also launched it
        // with code 1. From that screen, the "taskDeviceAction" extra holds the MyTaskDeviceAction
        // wrapper.
        if (resultCode == RESULT_OK && requestCode == 1 && resultCode == RESULT_OK) {
            getIntent().putExtra("taskDeviceAction", data.getSerializableExtra("taskDeviceAction"));
            getIntent().putExtra("name", data.getStringExtra("name"));
            getIntent().putExtra("tag", data.getStringExtra("tag"));
            getIntent().putExtra("status", data.getStringExtra("status"));
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * 请求设备列表
     */
    private void requestDevices() {
        // Builds the form parameters: the home id, a fixed comma-separated list of type ids to
        // fetch, and the gateway id only when one was given.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("type_id", "16,17,30,32,31,10,12,14,38,22");
        if (!TextUtils.isEmpty(gateway_id)) {
            params.put("gateway_id", gateway_id);
        }
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On a request failure only a toast is shown, and the grid keeps its current
                // contents.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The list is cleared before parsing, so an error code or a parse failure leaves
                // an empty grid rather than stale devices.
                devices.clear();
                JSONObject response_json;
                try {
                    response_json = new JSONObject(response);
                    // A missing "data" reads as "", so an error without it still shows its msg.
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") == 0) {
                        if ("[]".equals(data) || TextUtils.isEmpty(data)) {
                            // Returns early on an empty or "[]" payload, but the finally block
                            // still runs and shows the cleared list.
                            return;
                        }
                        ArrayList<DeviceBaseBean.DevicesBean> deviceBeen = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
                        devices.addAll(deviceBeen);
                    } else {
                        showToast(response_json.optString("msg"));
                    }


                } catch (Exception e) {
                    // Malformed JSON is only printed. The finally block then shows whatever the
                    // list holds.
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the early return, so each response ends with
                    // an adapter update and an online-state refresh.
                    adapterDevice.setNewData(devices);
                    DeviceOnlineManage.refreshDeviceOnline(devices, adapterDevice);
                }
            }


        });
    }


    /**
     * Starts the picker for result with request code 1, using the extra keys that initView reads.
     */
    public static void startActivity(Activity context, String HomeId, String gateway_id) {
        context.startActivityForResult(new Intent(context, SelectSensorDeviceActivity.class).putExtra("gateway_id", gateway_id).putExtra("home_ID", HomeId), 1);
    }
}
