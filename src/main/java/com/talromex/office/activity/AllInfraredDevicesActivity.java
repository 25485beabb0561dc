/*
 * Shows a grid of infrared device types loaded from the server, and on a tap opens the add screen
 * that fits the tapped type. initView reads home_id, gateway_id and a parcelable devicesBean from
 * the launching intent. initData attaches the adapter to the shared infraredDatas list before the
 * request starts, so the response callback only has to append to it and notify. Five type ids go
 * to InfraredMatchAddDeviceActivity with a per-type number, the custom id goes to
 * InfraredDeviceStudyCustomActivity, and receiving an AddDeviceEevent finishes the screen.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.adapter.InfraredDeviceTypeAdapter;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.InfraredDeviceTyepBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.red_bao.InfraredDeviceStudyCustomActivity;
import com.talromex.office.device.red_bao.InfraredMatchAddDeviceActivity;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.ScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description  :所有红外设备
 */
public class AllInfraredDevicesActivity extends BaseSwipeActivity {
    /**
     * ScrollGridView sits inside the ScrollView; both come from activity_all_infrared_device.
     */
    @InjectView(R.id.gridview)
    ScrollGridView gridview;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;
    private InfraredDeviceTypeAdapter adapter;
    private String home_id;
    /**
     * Passed unchanged to whichever add screen is opened from the grid.
     */
    private DeviceBaseBean.DevicesBean devicesBean;
    /**
     * The adapter holds this same list instance, so it must be appended to rather than replaced,
     * or the grid would stop showing new data.
     */
    private ArrayList<InfraredDeviceTyepBean> infraredDatas = new ArrayList<>();
    private String gateway_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_infrared_device;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_select_infrared_device_type));
        // Extras missing from the intent stay null and are forwarded as null to the next screens.
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            gateway_id = getIntent().getStringExtra("gateway_id");
            devicesBean = getIntent().getParcelableExtra("devicesBean");

        }
    }
    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        finish();
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Built before requestAllDeivice so the adapter already watches infraredDatas when the
        // response arrives.
        adapter = new InfraredDeviceTypeAdapter(this, infraredDatas);
        gridview.setAdapter(adapter);
        requestAllDeivice();
        scrollview.scrollTo(10, 10);
        scrollview.smoothScrollTo(10, 10);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes infraredDatas directly, which matches the order the adapter was
                // given.
                InfraredDeviceTyepBean deviceBean = infraredDatas.get(position);
                // The last argument is a number fixed per type: AIR 1, TV 2, SBT 3, DVD 4,
                // PROJECTOR 5. Type ids outside these cases fall to default and nothing opens.
                switch (deviceBean.getType_id()) {
                    case DevType.FB_REB_BAO_AIR_TYPE:
                        InfraredMatchAddDeviceActivity.startActivity(AllInfraredDevicesActivity.this, home_id, devicesBean, deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg(), 1);
                        break;
                    case DevType.FB_REB_BAO_TV_TYPE:
                        InfraredMatchAddDeviceActivity.startActivity(AllInfraredDevicesActivity.this, home_id, devicesBean, deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg(), 2);
                        break;
                    case DevType.FB_REB_BAO_SBT_TYPE:
                        InfraredMatchAddDeviceActivity.startActivity(AllInfraredDevicesActivity.this, home_id, devicesBean, deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg(), 3);
                        break;
                    case DevType.FB_REB_BAO_PROJECTOR_TYPE:
                        InfraredMatchAddDeviceActivity.startActivity(AllInfraredDevicesActivity.this, home_id, devicesBean, deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg(), 5);
                        break;
                    case DevType.FB_REB_BAO_DVD_TYPE:
                        InfraredMatchAddDeviceActivity.startActivity(AllInfraredDevicesActivity.this, home_id, devicesBean, deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg(), 4);
                        break;
                    case DevType.FB_REB_BAO_CUSTOM_TYPE:
                        // The custom type opens the study screen instead of the match screen,
                        // passing 5, the same number PROJECTOR uses.
                        InfraredDeviceStudyCustomActivity.startActivity(AllInfraredDevicesActivity.this, home_id, devicesBean, deviceBean.getType_id(), deviceBean.getType_name(), deviceBean.getImg(), 5);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 获取红外设备类型列表
     */
    private void requestAllDeivice() {
        // Both callbacks hide the progress bar again, so it shows only while the request is
        // pending.
        showProgressBar(true);
        Map<String, String> param = new HashMap<>();
        Okhttp.postString(true, ConstantUrl.GET_INFRARED_DEVICE_TYPE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);

                    // Read before the code check; optString yields an empty string when "data" is
                    // absent.
                    String data_json = response_json.optString("data");
                    // Code 0 means success: the "data" array is parsed into beans and appended.
                    // Any other code shows the server's "msg" as a toast instead.
                    if (response_json.optInt("code") == 0) {
                        ArrayList<InfraredDeviceTyepBean> deviceTyeps = JsonUtil.json2beans(data_json, InfraredDeviceTyepBean.class);
                        infraredDatas.addAll(deviceTyeps);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws or the code is nonzero, so the grid always
                    // redraws from whatever infraredDatas holds.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.ll_bluetooth)
    public void ll_bluetooth() {

    }

    @OnClick(R.id.ll_camera)
    public void ll_camera() {


    }

    @OnClick(R.id.ll_gateway)
    public void ll_gateway() {


    }


    /**
     * The extra keys must match those read in initView; devicesBean travels as a Parcelable extra.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean, String gateway_id) {
        context.startActivity(new Intent(context, AllInfraredDevicesActivity.class).putExtra("home_id", home_id)
                .putExtra("devicesBean", devicesBean).putExtra("gateway_id", gateway_id));
    }
}
