/*
 * Shows the details of an infrared device that arrives as an Intent extra and lets the user edit
 * its area, name and power, or delete it. startActivity packs the device bean, home id and title
 * into the Intent, and initView reads them back, parses the bean's config JSON and fills the
 * labels. If anything is missing, initView closes the screen instead. The click handlers open the
 * edit screens, and onActivityResult applies what they return under request codes 45, 46 and 54.
 * remoteDelete posts a delete request and, when it succeeds, posts AddDeviceEevent on EventBus and
 * finishes.
 */
package com.talromex.office.device.red_bao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.demo.gateway.event.ArriveReportgatedoorCallBackEvent;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.activity.DeviceAlterPowerActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:红宝的红外
 */
public class InfraredDeviceSettingActivity extends BaseSwipeActivity {
    /**
     * Every handler passes this bean on, and name and power edits are written back into it, so an
     * edit screen opened later receives the current values.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_power)
    TextView tv_power;


    private String title;
    private InfraredDeviceInfo deviceHelpInfo;//设备跟说明书相关信息
    /**
     * Must be non-empty or initView closes the screen; it is sent with every edit and delete
     * request.
     */
    private String home_id;


    // Logs the infrared protocol version carried in a "0a555506" gateway report
    @Subscribe
    public void onEventMainThread(ArriveReportgatedoorCallBackEvent event) {
        String data = event.getData();
        // Requiring at least 20 characters keeps substring(8, 20) in bounds, so a 20-character
        // report logs exactly the 12 characters at indices 8 to 19, which follow the 8-character
        // prefix.
        if (!TextUtils.isEmpty(data) && data.length() >= 20) {
            if (data.startsWith("0a555506")) {
                Logutil.e("红外协议版本号===========", data.substring(8, 20));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_device_setting;
    }


    @Override
    public void initView() {
        // These keys must match the ones startActivity writes.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        title = getIntent().getStringExtra("title");
        // The return matters because finish() does not stop the rest of this method, and the code
        // below would otherwise dereference a null bean.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String config = deviceBean.getDeviceConfig();
        // A config that cannot be parsed, where json2pojo gives null, is handled the same way as
        // missing extras.
        deviceHelpInfo = JsonUtil.json2pojo(config, InfraredDeviceInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        ImageLoader.display(this, deviceBean.getImg(), iv_device_pic);
        // With type name "Lamp" and tag "Hall" this label reads "Lamp    ( Hall )".
        tv_device_address.setText(deviceBean.getType_name() + "    ( " + deviceBean.getTag() + " )");
        tv_device_name.setText(deviceBean.getType_name());
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        tv_power.setText(deviceBean.getPower() + " (w)");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft(title+"设备详情");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the labels keep their values.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 45://区域
                // Only the label is updated for an area change; the tag in deviceBean is not
                // changed.
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address))
                    tv_address.setText(address);
                else Logutil.e("dev =====返回数据错误了");
                break;
            case 46://名字
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else Logutil.e("dev =====返回数据错误了");
                break;
            case 54://功率
                String power = data.getStringExtra("power");
                if (!TextUtils.isEmpty(power)) {
                    // The " (w)" suffix keeps the same format initView uses.
                    tv_power.setText(power + " (w)");
                    deviceBean.setPower(power);
                } else Logutil.e("dev =====返回数据错误了");
                break;
        }
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_power)
    public void rl_power() {
        DeviceAlterPowerActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        Map<String, String> map = new HashMap<>();
        // The empty-string prefix turns the product id into a String, because the request map
        // holds only strings.
        map.put("product_id", "" + deviceBean.getProduct_id());
        map.put("home_id", home_id);
        // Both callbacks hide the progress bar before doing anything else, so it is dismissed
        // whether the request fails or succeeds.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int requestCode) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String result, int requestCode) {
                showProgressBar(false);
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt returns 0 when "code" is missing or not a number, so a response
                    // without a code counts as success.
                    if (object.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remote_succeed));
                        // Posted before finish() so that subscribers elsewhere learn that the
                        // device set has changed.
                        EventBus.getDefault().post(new AddDeviceEevent());
                        finish();
                    } else if (object.optInt("code") != 0) {
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The preferred way to open this screen, because it sets the three extras that initView
     * requires.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id, String title) {
        context.startActivity(new Intent(context, InfraredDeviceSettingActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("title", title)
                .putExtra("home_id", home_id)
        );
    }
}
