/*
 * Shows one face-recognition door device and lets the user open it remotely or sync its face
 * users. initView reads the device and its JSON config from the launching Intent and closes the
 * screen if either is unusable. initData then sets the title and paints the online state from the
 * device's own online flag, which also sets onLine. ll_open and ll_timer refuse to act while
 * onLine is false. Otherwise each posts the same request shape to FACE_MANUFACTURER_URL with a
 * different act and reports the result by toast.
 */
package com.talromex.office.device.FaceDoor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷脸进入设备详情页
 */
public class FaceDoorActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.iv_open)
    ImageView iv_open;
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_open)
    TextView tv_open;
    /**
     * Device passed in by startActivity under the "deviceBean" extra; every request reads its home
     * id, device id and seller from here.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private Handler handler = new Handler();
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Set only by getDeviceLine and read as the gate for both commands.
     */
    private boolean onLine = false;
    private String home_id;
    /**
     * Launch entry point; the extra keys must match the ones read in initView, "deviceBean" and
     * "home_id".
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean devicesBean,
                                     String home_id) {
        context.startActivity(new Intent(context, FaceDoorActivity.class)
                .putExtra("deviceBean", devicesBean)
                .putExtra("home_id", home_id));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_door;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // Two cases end the screen: no device extra, or a config string that yields no
        // DeviceHelpInfo.
        if (deviceBean == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = deviceBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        }
    }





    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Dereferences deviceBean, so it depends on initView having stored a non-null device.
        initTopBarForLeft(deviceBean.getType_name());
        getDeviceLine();
    }

    /**
     * 设置远程开门
     */
    @OnClick(R.id.ll_open)
    public void ll_open() {
        if (!onLine) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
            return;
        }
        // The command travels as a JSON string inside the form field "param". For a device with
        // home id 7 and device id 12 it becomes
        // {"act":"controlstate","home_id":"7","uuid":"12","value":"1"}.
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("act", "controlstate");
            paramObj.put("home_id", deviceBean.getHome_id() + "");
            paramObj.put("uuid", deviceBean.getDeviceID() + "");
            paramObj.put("value", 1+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "face");
        params.put("seller", deviceBean.getSeller());
        params.put("param", paramObj.toString());
        Okhttp.postString(true, ConstantUrl.FACE_MANUFACTURER_URL, params, new Okhttp.CallBac() {
            @Override public void onError(Call call, ApiException e, int id) {
                showToast("开门失败,请重试!");
            }

            @Override public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "code" is absent, so only a present non-zero code
                    // shows the server's "msg". A body that is not JSON falls to the catch and
                    // shows the retry toast.
                    if (jsonObject.optInt("code") == 0) {
                        showToast("开门成功");
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    showToast("开门失败,请重试!");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 同步识脸用户
     */
    @OnClick(R.id.ll_timer)
    public void ll_timer() {
        if (!onLine) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
            return;
        }
        // Same request shape and reply handling as ll_open; only act differs, "synchro_face_user"
        // instead of "controlstate".
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("act", "synchro_face_user");
            paramObj.put("home_id", deviceBean.getHome_id() + "");
            paramObj.put("uuid", deviceBean.getDeviceID() + "");
            paramObj.put("value", 1+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "face");
        params.put("seller", deviceBean.getSeller());
        params.put("param", paramObj.toString());
        Okhttp.postString(true, ConstantUrl.FACE_MANUFACTURER_URL, params, new Okhttp.CallBac() {
            @Override public void onError(Call call, ApiException e, int id) {
                showToast("同步失败,请重试!");
            }

            @Override public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast("同步成功");
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    showToast("同步失败,请重试!");
                    e.printStackTrace();
                }
            }
        });
    }


    // 设置显示设备的在线离线
    public void getDeviceLine() {
        // Uses the online flag carried in deviceBean at launch rather than querying the server, so
        // it reflects the state when the list was loaded. 0 means offline and any other value
        // means online, and onLine is set to match so that ll_open and ll_timer are gated by it.
        if (deviceBean.getOnline() == 0) {//离线
            onLine = false;
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {//在线
            onLine = true;
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending callbacks before dropping the handler so nothing queued on it runs after
        // destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
