/*
 * Lets the user pick one of a home's infrared devices when adding a new infrared-controlled
 * device. startActivity puts the home and device-type extras into the intent, and initData reads
 * them back. initData then sets up the list, attaches the adapter and requests the home's infrared
 * devices; the response is appended to infrareds, which the adapter then shows. Tapping an entry
 * passes its first device to InfraredMatchAddDeviceActivity, or to
 * InfraredDeviceStudyCustomActivity for the custom type. An AddDeviceEevent closes this screen.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.BindingInfraredListAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.red_bao.InfraredDeviceStudyCustomActivity;
import com.talromex.office.device.red_bao.InfraredMatchAddDeviceActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定红外
 */

public class BindingSelectInfraredActivity extends BaseSwipeActivity {

    /**
     * Created in initData before requestInfrared runs, because the request's callback calls
     * setNewData on it.
     */
    private BindingInfraredListAdapter adapter;
    private String home_id;
    private int type_id;
    private String type_name;
    private String home_name;
    private String img;

    /**
     * Backing list for the adapter; the request callback appends to it with addAll and does not
     * clear it first, and initData starts the request once.
     */
    private ArrayList<DeviceBaseBean> infrareds = new ArrayList<>();

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_device_select_infrared;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_select_infrared));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
        type_name = getIntent().getStringExtra("type_name");
        // type_id is -1 when the intent carries no type_id extra, and the click switch below
        // dispatches on this value.
        type_id = getIntent().getIntExtra("type_id", -1);
        home_name = getIntent().getStringExtra("home_name");
        img = getIntent().getStringExtra("img");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider 1 dp thick, converted to pixels for this screen's density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 1)));
        adapter = new BindingInfraredListAdapter();
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the first entry of the item's devices list is passed on, so get(0) needs
                // that list to be non-empty.
                DeviceBaseBean data = (DeviceBaseBean) adapter.getData().get(position);
                DeviceBaseBean.DevicesBean devicesBean = data.getDevices().get(0);
                // Each type passes a fixed final argument: TV 2, air 1, SBT 3, DVD 4, projector 5;
                // the custom type goes to the study screen with 5. A type_id that matches no case
                // starts nothing.
                switch (type_id) {
                    case DevType.FB_REB_BAO_TV_TYPE:
                        InfraredMatchAddDeviceActivity.startActivity(BindingSelectInfraredActivity.this, home_id, devicesBean, type_id, type_name, img, 2);
                        break;
                    case DevType.FB_REB_BAO_AIR_TYPE:
                        InfraredMatchAddDeviceActivity.startActivity(BindingSelectInfraredActivity.this, home_id, devicesBean, type_id, type_name, img, 1);
                        break;
                    case DevType.FB_REB_BAO_SBT_TYPE:
                        InfraredMatchAddDeviceActivity.startActivity(BindingSelectInfraredActivity.this, home_id, devicesBean, type_id, type_name, img, 3);
                        break;
                    case DevType.FB_REB_BAO_PROJECTOR_TYPE:
                        InfraredMatchAddDeviceActivity.startActivity(BindingSelectInfraredActivity.this, home_id, devicesBean, type_id, type_name, img, 5);
                        break;
                    case DevType.FB_REB_BAO_DVD_TYPE:
                        InfraredMatchAddDeviceActivity.startActivity(BindingSelectInfraredActivity.this, home_id, devicesBean, type_id, type_name, img, 4);
                        break;
                    case DevType.FB_REB_BAO_CUSTOM_TYPE:
                        InfraredDeviceStudyCustomActivity.startActivity(BindingSelectInfraredActivity.this, home_id, devicesBean, type_id, type_name, img, 5);
                        break;

                }
            }
        });
        // Inflated without a parent and handed to the adapter, which shows it in place of the list
        // when there are no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_select_infrared_device_view, null);
        adapter.setEmptyView(emptyView);

        // Started last, after the adapter exists and is attached, so the callback always has an
        // adapter to fill.
        requestInfrared();
    }

    /**
     * Closes this picker when an AddDeviceEevent reaches this subscriber.
     */
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }

    /**
     * 请求所有红外
     */
    public void requestInfrared() {
        // The body carries the home id from the intent and a fixed infrared value;
        // showProgressBar(true) stays on until a callback hides it.
        Map<String, String> param = new HashMap<>();
        param.put("home_id", home_id);
        param.put("infrared", "8");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ALL_INFRARED_DEVICE, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException error, int id) {
                // The error path only shows the message and hides the progress bar; the adapter
                // keeps whatever it held before.
                showToast(error.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String data, int id) {
                // The progress bar is hidden before parsing so it goes away even when the body is
                // not valid JSON.
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(data);
                    String data_json = response_json.optString("data");

                    // Code 0 parses the data string into DeviceBaseBean items and appends them;
                    // any other code shows the server's msg. A JSONException is only printed.
                    if (response_json.optInt("code") == 0) {
                        ArrayList<DeviceBaseBean> infraredDeviceBeens = JsonUtil.json2beans(data_json, DeviceBaseBean.class);
                        infrareds.addAll(infraredDeviceBeens);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block runs on success, on a non-zero code and on a parse error
                    // alike, so the adapter is always refreshed with infrareds, which may be
                    // empty.
                    adapter.setNewData(infrareds);
                }
            }
        });
    }

    /**
     * The extra keys here must match the ones initData reads; type_id is stored as an int and read
     * with getIntExtra.
     */
    public static void startActivity(Context context, String home_id, int type_id, String type_name, String home_name, String img) {
        context.startActivity(new Intent(context, BindingSelectInfraredActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("type_id", type_id)
                .putExtra("home_name", home_name)
                .putExtra("img", img)
                .putExtra("type_name", type_name));
    }

}
