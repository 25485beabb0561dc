/*
 * Shows a lock's unlock records. initView checks the intent extras and parses the device's config
 * JSON into deviceHelpInfo, and it closes the screen if any step fails. initData sets up the list
 * and calls getDeviceRecord only when parsing succeeded. getDeviceRecord posts the gateway
 * credentials and the device uid, then puts the returned records into datas, the one list shared
 * between requests and the adapter.
 */
package com.talromex.office.device.fb_lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.InjectView;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.adapter.FBDeviceRecordAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.LockRecordBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开锁记录
 */
public class FBLockRecordActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String home_id;
    private DeviceBaseBean.DevicesBean devicesBean;
    private FBDeviceRecordAdapter fbDeviceRecordAdapter;
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Starts empty and is reused on each load rather than replaced.
     */
    private ArrayList<LockRecordBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fb_lock_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.open_lock_record));
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // Both the device parcel and a non-empty home_id are required, even though home_id is only
        // checked here.
        if (devicesBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = devicesBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            // A config that does not parse leaves deviceHelpInfo null, and that is treated as bad
            // input.
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fbDeviceRecordAdapter = new FBDeviceRecordAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fbDeviceRecordAdapter.openLoadAnimation();
        recyclerview.setAdapter(fbDeviceRecordAdapter);
        // deviceHelpInfo is null whenever initView rejected the extras; this check keeps
        // getDeviceRecord from reading its fields.
        if (deviceHelpInfo != null) {
            getDeviceRecord();
        }
    }


    public void getDeviceRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        // The + "" converts the uid to a string for the form parameters.
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        params.put("type", "8");
        // The progress bar is hidden again in both callbacks, on error and on response.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }
            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a code of 0 replaces the list; any other code leaves the earlier
                    // records in datas.
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<LockRecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"),
                                LockRecordBean.class);
                        // Clearing before adding means repeated loads replace the records instead
                        // of adding duplicates.
                        datas.clear();
                        datas.addAll(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // This runs even when the JSON fails to parse, so the adapter always gets
                    // datas; after a failure or a nonzero code that is the earlier contents, which
                    // is empty on the first load.
                    fbDeviceRecordAdapter.setNewData(datas);
                }
            }

        });
    }

    /**
     * The keys must match those read in initView; devicesBean travels as a Parcelable extra.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, FBLockRecordActivity.class).putExtra("home_id", home_id)
                .putExtra("devicesBean", devicesBean));
    }


}
