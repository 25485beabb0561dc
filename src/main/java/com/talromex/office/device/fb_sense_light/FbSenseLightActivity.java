/*
 * Shows the details of one light sensor device and lets the user change its push-notification
 * setting. The device bean and home id arrive as intent extras written by startActivity. initView
 * checks them, decodes the device config into deviceHelpInfo and shows the stored and cached
 * values. initData then draws the online state and starts the battery and lux requests. Live lux
 * readings arrive as FBSenseReceiveEvent objects and overwrite the label, and results from the
 * address and name editors update the labels in onActivityResult.
 */
package com.talromex.office.device.fb_sense_light;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.ElectricityRecordActivity;
import com.talromex.office.socket.event.FBSenseReceiveEvent;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.HandlerEleUtils;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 光照传感器
 */

public class FbSenseLightActivity extends BaseSwipeActivity {

    /**
     * These fields are not private because the generated injector assigns them directly, and
     * binding would fail if they were.
     */
    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.iv_ele)
    ImageView iv_ele;
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_value)
    TextView tv_status;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;

    /**
     * Posts event handling onto the main thread. onDestroy clears its queue and sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * Set once in initView from the intent. After a successful rename its name is updated, so
     * later editor screens receive the new value.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Decoded from the device's config JSON. It supplies the gateway login and the device uid for
     * both record requests and the cache key.
     */
    private DeviceHelpInfo deviceHelpInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sense_light;
    }

    @Override
    public void initView() {
        // The extra keys match those written by startActivity. A missing bean or an empty home id
        // closes the screen with an error toast.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }

        // If the config JSON can't be turned into a DeviceHelpInfo, the screen closes too, since
        // every record request reads its gateway login and uid.
        String deviceConfig = deviceBean.getDeviceConfig();
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo == null){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());

        // Shows the last lux value cached under the device uid plus the suffix L, so a reading can
        // appear before the network answers. An empty or absent entry leaves the label unchanged.
        String lstr = MyApplication.sp.getString(deviceHelpInfo.getDeviceuid() + "L", "");
        if (!TextUtils.isEmpty(lstr)) {
            tv_status.setText(lstr + "LUX");
        }

        // The switch's state is fetched from the server here. Each later click sends whatever
        // isChecked reports at that moment.
        getPushSetting();
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePushSetting(tb_setting.isChecked());
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The online state is drawn from the bean at once. Battery and lux are fetched
        // asynchronously and fill their views when the answers arrive.
        initTopBarForLeft("光照传感器设备详情");
        getDeviceline();
        getEle();
        getDeviceRecord();
    }

    /**
     * Only LIGHT events whose device uid, turned into a string, equals the bean's device id change
     * the label. Other events are ignored. The raw value goes through ChangeTool.HesToIntno before
     * it is shown.
     */
    @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event.getMsgType() == FBSenseReceiveEvent.LIGHT && deviceBean.getDeviceID().equals(event.getDeviceuid()+"")) {
                    tv_status.setTextColor(getResources().getColor(R.color.main_color));
                    tv_status.setText(ChangeTool.HesToIntno(event.getValue()) + "Lux");
                }
            }
        });

    }

    public void getDeviceline() {
        // An online flag of 0 shows the offline icon and text. Any other value counts as online.
        if (deviceBean.getOnline() == 0) {
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editor results are ignored. Request code 45 carries a new address and 46 a new
        // name.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 45) {
            String address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(address)){
                // Only the label changes for an address. The bean's tag keeps its old value.
                tv_address.setText(address);
            }else {
                Logutil.e("devlog =====返回数据错误了");
            }
        }
        if (requestCode == 46) {
            String name = data.getStringExtra("name");
            if (!TextUtils.isEmpty(name)){
                tv_name.setText(name);
                // The name is also written to the bean, so screens opened afterwards with this
                // bean see the new name.
                deviceBean.setName(name);
            }else {
                Logutil.e("devlog =====返回数据错误了");
            }
        }
    }

    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record(){
        // The electricity record screen receives the device's id, account and password from the
        // bean. A null bean shows an error toast instead.
        if (deviceBean != null)
            ElectricityRecordActivity.startActivity(this,home_id,deviceBean.getDeviceID(),deviceBean.getAccount(),deviceBean.getPassword());
        else
            showToast(getResources().getString(R.string.parame_error));
    }

    @OnClick(R.id.rl_light_record)
    public void rl_light_record(){
        // This handler and the two below pass deviceBean without a null check. initView finishes
        // the screen when the bean is missing.
        FBLightSenseRecordActivity.startActivity(this,home_id,deviceBean);
    }

    @OnClick(R.id.rl_address)
    public void rl_address(){
        DeviceAlterAddressActivity.startActivity(this,deviceBean,home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name(){
        DeviceAlterNameActivity.startActivity(this,deviceBean,home_id);
    }

    //获取最新光照记录
    public void getDeviceRecord() {
        // Asks the record service for the newest entry (limit 1) of record type 11, whose value
        // this method shows as lux. It sends the gateway login and uid from deviceHelpInfo.
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        params.put("limit", "1");
        params.put("type", "11");
        // The progress bar is hidden in both the error and the response callback, so every request
        // started here clears it.
        showProgressBar(true);

        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 with a non-empty data list shows the first record's value. An
                    // empty list leaves the cached or live value in place. Any other code shows
                    // the server's msg text.
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"),RecordBean.class);
                        if (data != null && data.size() != 0){
                            tv_status.setTextColor(getResources().getColor(R.color.main_color));
                            tv_status.setText(data.get(0).getValue() + "LUX");
                        }
                    }  else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that isn't JSON is only logged, and the label keeps its earlier
                    // value.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the newest type 6 record and hands it to HandlerEleUtils for the battery views.
     * Unlike getDeviceRecord, errors show no message and no progress bar.
     */
    public void getEle() {
        if (deviceHelpInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("seller", "Feibi");
            params.put("userNo", deviceHelpInfo.getGateway_uname());
            params.put("userPass", deviceHelpInfo.getGateway_passwd());
            params.put("uid", deviceHelpInfo.getDeviceuid() + "");
            params.put("limit", "1");
            params.put("type", "6");

            Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int code) {

                }

                @Override
                public void onResponse(String response, int code) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                            ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"),RecordBean.class);
                            if (data != null && data.size() != 0){
                                RecordBean recordBean = data.get(0);
                                // The stored value is parsed as an integer and halved with integer
                                // division before display. For example, "150" is passed as 75, and
                                // "151" also gives 75.
                                HandlerEleUtils.handlerEle(tv_ele_value,iv_ele,Integer.parseInt(recordBean.getValue())/2);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends the new push state for the device's product id as status "1" or "0". It returns at
     * once if the bean or config is missing.
     */
    private void updatePushSetting(final boolean checked){
        if (deviceHelpInfo == null || deviceBean == null)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("product_id", deviceBean.getProduct_id()+"");
        params.put("status", checked ? "1":"0");

        Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // On a network error the switch goes back to the opposite of the state that was
                // sent.
                tb_setting.setChecked(!checked);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // The switch is set again only when the server accepts the change. On an
                        // error or a non-zero code it returns to the state before the click.
                        tb_setting.setChecked(checked);
                    } else {
                        tb_setting.setChecked(!checked);
                    }
                } catch (JSONException e) {
                    // A body that isn't JSON leaves the switch in its clicked position.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the stored push state for the product. With code 0, data 1 checks the switch and any
     * other value unchecks it. Errors and non-zero codes leave the switch as it is.
     */
    public void getPushSetting() {
        if (deviceBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("product_id", deviceBean.getProduct_id()+"");
            Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int code) {

                }

                @Override
                public void onResponse(String response, int code) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 0) {
                            int data = jsonObject.optInt("data");
                            if (data == 1)
                                tb_setting.setChecked(true);
                            else
                                tb_setting.setChecked(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Holds one row from the record service. Value is kept as a string, which getDeviceRecord
     * shows as lux text and getEle parses as an integer.
     */
    public class RecordBean{
        private long Time;
        private String Value;

        public long getTime() {
            return Time;
        }

        public void setTime(long time) {
            Time = time;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * Builds the intent whose extra names, deviceBean and home_id, are the ones initView reads, so
     * a key changed here must change there too.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id){
        context.startActivity(new Intent(context,FbSenseLightActivity.class)
                .putExtra("deviceBean",deviceBean)
                .putExtra("home_id",home_id));
    }

    @Override
    protected void onDestroy() {
        // Removes any pending event runnables so none run after the activity is destroyed, then
        // drops the handler.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
