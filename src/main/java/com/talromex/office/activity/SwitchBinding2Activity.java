/*
 * Second step of binding: lists the device set through SwitchListAdapter and, on completion, sends
 * one add-device request per device, all tagged with the address id from step one. The requests
 * run at the same time. doneCount and anyFailed, reset on each press, track the replies. Only when
 * every reply has returned and all succeeded does it post AddDeviceEevent, which closes step one,
 * and then close itself.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.adapter.SwitchListAdapter;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchBinding2Activity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    @InjectView(R.id.tv_comple)
    TextView tv_comple;

    private SwitchListAdapter adapter;
    private ArrayList<DeviceHelpInfo> info;
    private String home_id;
    private String tage;
    private String gateway_id;
    private String home_name;
    private String deviceType;
    /**
     * Number of replies, success or error, counted since the last press of complete. It is
     * compared with info.size() to know when all requests have returned.
     */
    private int doneCount;
    /**
     * Set by any error, non-zero code or unreadable body in the current batch. Once set, this
     * press can no longer lead to the success path.
     */
    private boolean anyFailed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_switch_device_address;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.select_switch_divece_address));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            info = getIntent().getParcelableArrayListExtra("info");
            tage = getIntent().getStringExtra("tage");
            gateway_id = getIntent().getStringExtra("gateway_id");
            home_name = getIntent().getStringExtra("home_name");
            deviceType = getIntent().getStringExtra("deviceType");
        }
        if (TextUtils.isEmpty(home_id) || info == null) {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The address id from step one is given to the adapter.
        adapter = new SwitchListAdapter(tage);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 8)));
        recyclerview.setAdapter(adapter);
        adapter.setNewData(info);
    }

    @OnClick({R.id.tv_comple})
    public void conple() {
        // mapTags is keyed by device position. A missing or empty value for any position from 0 to
        // info.size()-1 stops the submit before any request is sent.
        Map<Integer, String> mapTags = adapter.getMapTags();
        for (int i = 0; i < info.size(); i++) {
            String name = mapTags.get(i);
            if (TextUtils.isEmpty(name)) {
                showToast(getResources().getString(R.string.must_input_name));
                return;
            }
        }
        doneCount = 0;
        anyFailed = false;
        for (int i = 0; i < info.size(); i++) {
            addDevice(info.get(i), i);
        }
    }

    /**
     * name comes from the device's getTage(), not from mapTags, and tag is the address id from
     * step one. deviceConfig carries the whole device serialized as JSON.
     */
    public void addDevice(DeviceHelpInfo deviceHelpInfo, final int index) {
        Map<String, String> map = new HashMap<>();
        map.put("type_id", deviceType);
        map.put("device_id", deviceHelpInfo.getDeviceuid() + "");
        map.put("home_id", home_id);
        map.put("gateway_id", gateway_id);
        map.put("ieee", deviceHelpInfo.getIEEE());
        map.put("tag", tage);
        map.put("name", deviceHelpInfo.getTage());
        map.put("deviceConfig", JsonUtil.obj2json(deviceHelpInfo));
        // Only the request for index 0 shows the progress bar. Either callback of the last index
        // hides it, even if other replies are still pending.
        if (index == 0) {
            showProgressBar(true);
        }
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // An error counts as a reply and marks the batch failed. Example: with three
                // devices, if index 1 errors while 0 and 2 succeed, doneCount still reaches 3, but
                // no success toast, event or finish happens.
                anyFailed = true;
                doneCount++;
                showToast(e.getDisplayMessage());
                if (info.size() - 1 == index) {
                    showProgressBar(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                doneCount++;
                // Hidden by index and not by doneCount. If replies arrive in the order 2, 0, 1,
                // the bar goes away on the first reply.
                if (info.size() - 1 == index) {
                    showProgressBar(false);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // Only when every request has returned and all succeeded do the toast, the
                        // event that closes step one, and the finish happen. The 1000 ms delay
                        // leaves time for the toast to show before the screen closes.
                        if (doneCount == info.size() && !anyFailed) {
                            showToast(getResources().getString(R.string.binding_succeed));
                            EventBus.getDefault().post(new AddDeviceEevent());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }
                    } else if (jsonObject.optInt("code") != 0) {
                        anyFailed = true;
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    anyFailed = true;
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Created with the activity on the main thread, so the delayed finish runs there.
     */
    private Handler handler = new Handler();
    /**
     * tage is the address id chosen or created in step one.
     */
    public static void startActivity(Context context, ArrayList<DeviceHelpInfo> info, String home_id, String deviceType, String home_name, String tage, String gateway_id) {
        context.startActivity(new Intent(context, SwitchBinding2Activity.class).putExtra("info", info).putExtra("deviceType", deviceType).putExtra("home_name", home_name).putExtra("tage", tage).putExtra("gateway_id", gateway_id).putExtra("home_id", home_id));
    }
}
