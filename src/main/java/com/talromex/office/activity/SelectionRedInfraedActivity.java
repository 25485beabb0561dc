/*
 * Lists a home's devices in a three-column grid and shows either the grid area or an empty-state
 * area, depending on whether any devices arrived. initView copies the launch extras into fields.
 * initData builds the adapter around the shared devices list and starts requestDevices. The reply
 * handler refills that list, and notice then switches visibility and passes the list to the
 * adapter again. Tapping a device logs its device ID and closes the screen.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.HomeDeviceNormalAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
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

import org.json.JSONObject;

public class SelectionRedInfraedActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    @InjectView(R.id.rl_device)
    RelativeLayout rl_device;

    @InjectView(R.id.rl_no_device)
    RelativeLayout rl_no_device;

    /**
     * Filled from the "home_ID" extra, written with a capital ID unlike the "home_id" extra of the
     * other screens here, and passed to both the adapter and the request.
     */
    private String home_id;
    private String gatewayID;
    private String deviceType;
    private String home_name;
    private boolean isGateway;
    private HomeDeviceNormalAdapter adapterDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selection_redinfraed;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_choose_redinfraed));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
            gatewayID = getIntent().getStringExtra("gatewayID");
            deviceType = getIntent().getStringExtra("deviceType");
            home_name = getIntent().getStringExtra("home_name");
            isGateway = getIntent().getBooleanExtra("isGateway", false);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // devices is declared further down, but as an instance field initializer it is already a
        // non-null empty list when this runs.
        adapterDevice = new HomeDeviceNormalAdapter(devices, home_id);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        gridLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10f), PublicUtil.dip2px(this, 3f)));
        adapterDevice.openLoadAnimation();
        recyclerview.setAdapter(adapterDevice);
        adapterDevice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<DeviceBaseBean.DevicesBean> data = adapter.getData();
                DeviceBaseBean.DevicesBean deviceBean = data.get(position);
                String redinfraed = deviceBean.getDeviceID();
                Logutil.e("dev==== 红外设备 product_ID" + redinfraed);
                finish();
            }
        });
        recyclerview.setFocusable(false);
        adapterDevice.setNewData(devices);
        requestDevices();
    }

    /**
     * Cleared and refilled in place by each reply rather than replaced, then handed to the adapter
     * again in notice.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices = new ArrayList<>();

    private void requestDevices() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        // The request always sends is_gateway as "0" together with the home id.
        params.put("is_gateway", "0");
        Okhttp.postString(true, ConstantUrl.GET_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int tag) {
                // On failure only a toast appears; notice is not called, so the list and both
                // areas keep their current state.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int tag) {
                // Cleared before parsing, so a failed or empty reply leaves no devices from an
                // earlier reply, and notice then shows the empty state.
                devices.clear();
                JSONObject response_json;

                try {
                    response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") == 0) {
                        // Both "[]" and an empty string skip parsing; optString returns "" when
                        // "data" is missing, so that case is skipped too.
                        if (!"[]".equals(data) && !TextUtils.isEmpty(data)) {

                            List<DeviceBaseBean.DevicesBean> list = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
                            // A null result from json2beans leaves the list empty instead of
                            // throwing in addAll.
                            if (list != null) {
                                devices.addAll(list);
                            }

                        }

                    } else {
                        if (response_json.optInt("code") != 0) {
                            // A nonzero code shows the server's "msg" text, and the list stays
                            // cleared.
                            showToast(response_json.optString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the visibility switch also happens when parsing throws,
                    // which then shows the empty state because the list was already cleared.
                    notice();
                }
            }
        });
    }

    private void notice() {
        // Example: zero devices hides rl_device and shows rl_no_device; three devices show
        // rl_device and hide rl_no_device.
        if (devices.size() == 0) {
            rl_device.setVisibility(View.GONE);
            rl_no_device.setVisibility(View.VISIBLE);
        } else {
            rl_device.setVisibility(View.VISIBLE);
            rl_no_device.setVisibility(View.GONE);
        }
        adapterDevice.setNewData(devices);
    }

    /**
     * Opened with startActivity rather than for a result, so the caller gets nothing back when the
     * tap handler finishes the screen.
     */
    public static void startActivity(Context context, String home_ID, String gatewayID, Boolean isGateway, String deviceType, String home_name) {
        context.startActivity(new Intent(context, SelectionRedInfraedActivity.class)
            .putExtra("home_ID", home_ID)
            .putExtra("gatewayID", gatewayID)
            .putExtra("deviceType", deviceType)
            .putExtra("home_name", home_name)
            .putExtra("isGateway", isGateway));
    }
}
