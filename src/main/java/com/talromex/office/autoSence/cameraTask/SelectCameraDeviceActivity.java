/*
 * Lets the user pick a camera device of one home and passes the chosen trigger action back to
 * whoever started this screen. initView reads the home id and closes the screen when it is empty.
 * initData builds the device grid around the shared devices list, then requestDevices posts the
 * home id and fills that list. Tapping a device copies its fields into taskBean and opens
 * SelectCameraDeviceConActivity. When that screen returns OK, onActivityResult copies its
 * taskDeviceAction onto this screen's own intent and finishes with RESULT_OK.
 */
package com.talromex.office.autoSence.cameraTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.HomeDeviceNormalAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeviceOnlineManage;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SelectCameraDeviceActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The adapter is handed this same list, and every response clears it before refilling, so the
     * grid never mixes old and new results.
     */
    private ArrayList<DeviceBaseBean.DevicesBean> devices=new ArrayList<>();
    private HomeDeviceNormalAdapter adapterDevice;
    private String home_id;
    /**
     * One instance is reused for every tap, and each tap overwrites all five copied fields before
     * opening the condition screen.
     */
    private CameraTaskBean taskBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ops_select_sense_device;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("选择摄像头设备");
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
        }
        // With no home id there is nothing to query, so the screen closes instead of sending a
        // request without one.
        if (TextUtils.isEmpty(home_id)){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under request code RESULT_FIRST_USER, the code used by
        // SelectCameraDeviceConActivity.startActivity, is forwarded.
        if (resultCode==RESULT_OK){
            if (requestCode == Activity.RESULT_FIRST_USER) {
                if (resultCode == -1) {
                    //添加场景动作返回
                    getIntent().putExtra("taskDeviceAction", (Parcelable) data.getParcelableExtra("taskDeviceAction"));
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        taskBean=new CameraTaskBean();
        adapterDevice=new HomeDeviceNormalAdapter(devices,home_id);
        // A two-column grid.
        MyGridLayoutManager gridLayoutManager=new MyGridLayoutManager(this,2);
        gridLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Item spacing of 10dp and 3dp is converted to pixels for the current screen density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10), PublicUtil.dip2px(this, 3)));
        adapterDevice.openLoadAnimation();
        recyclerview.setAdapter(adapterDevice);
        adapterDevice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DeviceBaseBean.DevicesBean> data = adapter.getData();
                DeviceBaseBean.DevicesBean deviceBean = data.get(position);
                taskBean.setDeviceid(deviceBean.getDeviceID());
                taskBean.setDeviceName(deviceBean.getName());
                // type_id is also passed to the condition screen as its type, which decides which
                // trigger options it offers.
                taskBean.setDeviceType(deviceBean.getType_id());
                taskBean.setName(deviceBean.getName());
                taskBean.setTag(deviceBean.getTag());
                SelectCameraDeviceConActivity.startActivity(SelectCameraDeviceActivity.this, taskBean, deviceBean.getType_id());
            }
        });
        recyclerview.setFocusable(false);
        // Shows the empty list before the request answers.
        adapterDevice.setNewData(devices);
        requestDevices();
    }


    /**
     * 获取所有设备列表
     */
    private void requestDevices() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("home_id", home_id);
        // Only devices with these three type ids are requested, sent as one comma-separated value.
        params.put("type_id", "33,34,35");//获取设备
        Okhttp.postString(true,ConstantUrl.GET_DEVICE_OPS_URL, params,new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // On a failed request only a toast appears; notice is not called, so the grid
                // keeps what it last showed.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                devices.clear();
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A missing "data" reads as "", so an error without it still shows its msg.
                    String data=response_json.optString("data");
                    // For example, {"code":0,"data":"[]"} adds nothing and shows no toast, while
                    // {"code":5,"msg":"x"} adds nothing and toasts x.
                    if (response_json.optInt("code")==0&&!"[]".equals(data)&&!TextUtils.isEmpty(data)){
                        //设备列表返回
                        ArrayList<DeviceBaseBean.DevicesBean> deviceBeen = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
                        devices.addAll(deviceBeen);
                    }else if (response_json.optInt("code")!=0){
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    notice();
                }
            }
        });
    }

    /**
     * Pushes the current list to the adapter, then passes the same list and adapter to
     * DeviceOnlineManage so it can refresh each device's online status.
     */
    private void notice() {
        adapterDevice.setNewData(devices);
        //查询设备状态
        DeviceOnlineManage.refreshDeviceOnline(devices,adapterDevice);
    }

    /**
     * The caller receives this screen's OK result under request code RESULT_FIRST_USER, with the
     * chosen action in the taskDeviceAction extra.
     */
    public static void startActivity(Activity context, String home_id) {
        context.startActivityForResult(new Intent(context, SelectCameraDeviceActivity.class).
                        putExtra("home_ID", home_id),
                Activity.RESULT_FIRST_USER);
    }
}
