/*
 * Screen for one face recognition device that reads the device record from the launching intent,
 * shows its online state, and sends two commands to the device's manufacturer endpoint. initView
 * validates the intent data and closes the screen if the record or its config JSON cannot be read;
 * initData then sets the title and online state from that record. The online flag set there gates
 * both tap handlers: when it is false they only show a toast and send nothing. Each command posts
 * a form with type "face", the device's seller and a nested JSON string in "param", and reports
 * the result in a toast.
 */
package com.talromex.office.device.faceTemp;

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

public class FaceTempActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.iv_open)
    ImageView iv_open;
    @InjectView(R.id.iv_pic)
    ImageView iv_pic;
    @InjectView(R.id.tv_open)
    TextView tv_open;

    /**
     * The device record passed in as the "deviceBean" extra; its home id, device id and seller
     * fill every command sent from this screen.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    private Handler handler = new Handler();
    /**
     * Starts false and is set only by getDeviceLine from the record's online field, so commands
     * are refused until that has run.
     */
    private boolean onLine = false;
    /**
     * The device config JSON parsed into an object; here it is used only to reject a record whose
     * config cannot be parsed.
     */
    private DeviceHelpInfo deviceHelpInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_temp;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // A missing record and an unparseable config are both reported with the same toast before
        // the screen closes.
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

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is the device type name, and the online state comes from the record as passed
        // in, with no network query.
        initTopBarForLeft(deviceBean.getType_name());
        getDeviceLine();
    }


    @OnClick(R.id.ll_open)
    public void ll_open() {
        if (!onLine) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else {
            // JSONException is a checked exception; with literal non-null keys these puts do not
            // throw it.
            JSONObject paramObj = new JSONObject();
            try {
                paramObj.put("act", "controlstate");
                // Prefixing with an empty string turns the value into its string form before it is
                // stored.
                paramObj.put("home_id", "" + deviceBean.getHome_id());
                paramObj.put("uuid", "" + deviceBean.getDeviceID());
                // The action name is "controlstate" with value "1"; ll_timer sends the same
                // payload shape with a different action.
                paramObj.put("value", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", "face");
            params.put("seller", deviceBean.getSeller());
            params.put("param", paramObj.toString());
            Okhttp.postString(true, ConstantUrl.FACE_MANUFACTURER_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    showToast("开门失败,请重试!");
                }

                @Override
                public void onResponse(String response, int code) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optInt returns 0 when "code" is absent, so a JSON reply without a code
                        // also counts as success.
                        if (jsonObject.optInt("code") == 0) {
                            showToast("开门成功");
                        } else {
                            // optString returns an empty string when "msg" is absent, which
                            // produces an empty toast.
                            showToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        showToast("开门失败,请重试!");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @OnClick(R.id.ll_timer)
    public void ll_timer() {
        // Same gate and request flow as ll_open, but with the "synchro_face_user" action and sync
        // messages in the toasts.
        if (!onLine) {
            showToast(getResources().getString(R.string.device_off_not_cmd));
        } else {
            JSONObject paramObj = new JSONObject();
            try {
                paramObj.put("act", "synchro_face_user");
                paramObj.put("home_id", "" + deviceBean.getHome_id());
                paramObj.put("uuid", "" + deviceBean.getDeviceID());
                paramObj.put("value", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", "face");
            params.put("seller", deviceBean.getSeller());
            params.put("param", paramObj.toString());
            Okhttp.postString(true, ConstantUrl.FACE_MANUFACTURER_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int id) {
                    showToast("同步失败,请重试!");
                }

                @Override
                public void onResponse(String response, int code) {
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
    }

    /**
     * Online is decided by the record's online field alone: 0 means offline, and any other value,
     * for example 1 or 2, means online. The icon, text colour and label are switched together.
     */
    public void getDeviceLine() {
        if (deviceBean.getOnline() == 0) {
            onLine = false;
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.red));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        } else {
            onLine = true;
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }


    /**
     * Both extras are read back by initView under these same keys.
     */
    public static void startActivity(Context mContent,
                                     DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        mContent.startActivity(new Intent(mContent, FaceTempActivity.class).putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed before the handler is dropped, so none can run after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
