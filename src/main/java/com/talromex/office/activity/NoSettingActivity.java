/*
 * Shows a device detail screen whose only action removes the device. initView takes the device
 * bean and home_id from the launch intent and parses the bean's config JSON into an
 * InfraredDeviceInfo. If any of these is missing or cannot be parsed, it shows an error toast and
 * closes. The remove tap posts the product id and home_id to the delete endpoint. When the server
 * returns code zero, it posts an AddDeviceEevent on the default EventBus and closes.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NoSettingActivity extends BaseSwipeActivity {

    private DeviceBaseBean.DevicesBean deviceBean;
    private InfraredDeviceInfo deviceHelpInfo;
    private String home_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_setting;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // remoteDelete needs both values, so the screen closes here; the return skips the config
        // parsing.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = deviceBean.getDeviceConfig();
        // The parsed config is only checked for null here; a null result closes the screen just
        // like missing extras.
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("设备详情");
    }

    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        Map<String, String> params = new HashMap<>();
        // The product id is concatenated with an empty string because the parameter map holds only
        // strings.
        params.put("product_id", deviceBean.getProduct_id() + "");
        params.put("home_id", home_id);

        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On failure the progress bar is hidden, the error is shown, and the screen stays
                // open.
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "code" is absent or not numeric, so such a response
                    // counts as a successful removal; any other code shows msg and keeps the
                    // screen open.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        // The event goes to every subscriber registered on the default bus for
                        // AddDeviceEevent; this screen returns no activity result.
                        EventBus.getDefault().post(new AddDeviceEevent());
                        finish();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike the other failure paths, a body that is not valid JSON also shows a
                    // data-error toast, and the screen stays open.
                    showToast(getResources().getString(R.string.data_error));
                }

            }
        });
    }




    /**
     * Uses plain startActivity with no request code, so callers learn of a removal only through
     * the bus event.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, NoSettingActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id)

        );
    }
}
