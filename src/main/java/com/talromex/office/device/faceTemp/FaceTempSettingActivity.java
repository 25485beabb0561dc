/*
 * Details screen for a face recognition device that shows its picture, type name, tag and name
 * from the record in the launching intent. It asks the manufacturer endpoint whether the device is
 * online. Taps on the address and name rows open edit screens, and onActivityResult copies
 * returned values into both the views and the shared record. Delete asks for confirmation, posts
 * the delete request, notifies EventBus subscribers on success, and closes the screen after a
 * short delay through the handler field.
 */
package com.talromex.office.device.faceTemp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceTempSettingActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_name)
    TextView tv_name;

    /**
     * Kept current after edits: a returned name or tag is written back here, so edit screens
     * opened later from this activity get the new values.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Required here: the screen closes if it is missing or empty, and it is sent with the delete
     * request.
     */
    private String home_id;
    /**
     * Used only to delay finish after a delete; onDestroy sets it to null so that no delayed
     * finish is scheduled afterwards.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_temp_setting;
    }

    @Override
    public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // Unlike FaceTempActivity, a missing or empty home_id is also rejected.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            ImageLoader.display(FaceTempSettingActivity.this, deviceBean.getImg(), iv_device_pic);
            // The tag is shown in two places, the header line and the address row, so both must be
            // updated on edit.
            tv_device_address.setText(deviceBean.getTag());
            tv_device_name.setText(deviceBean.getType_name());
            tv_address.setText(deviceBean.getTag());
            tv_name.setText(deviceBean.getName());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("人脸识别设备详情");
        getDeviceline();
    }


    /**
     * Posts a "getdev" query and takes the online value from the first entry of the reply's data
     * array. For example, {"code":0,"data":[{"value":1}]} shows online and a value of 0 shows
     * offline. A network error, a non-zero code or an unparseable reply all show offline.
     */
    public void getDeviceline() {
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("act", "getdev");
            paramObj.put("home_id", "" + deviceBean.getHome_id());
            paramObj.put("uuid", "" + deviceBean.getDeviceID());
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
                // No retry is made; the label stays offline until the screen is opened again.
                tv_online.setTextColor(getResources().getColor(R.color.red));
                tv_online.setText(getResources().getString(R.string.device_off_line));
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "code" is missing, so such a reply takes the success
                    // branch.
                    if (jsonObject.optInt("code") == 0) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // Only the first array entry is read. An empty array makes
                        // getJSONObject(0) throw JSONException, which is caught below and shows
                        // offline.
                        int online = jsonArray.getJSONObject(0).optInt("value");
                        if (online == 0) {
                            tv_online.setTextColor(getResources().getColor(R.color.red));
                            tv_online.setText(getResources().getString(R.string.device_off_line));
                        } else {
                            tv_online.setTextColor(getResources().getColor(R.color.main_color));
                            tv_online.setText(getResources().getString(R.string.device_on_line));
                        }
                    } else {
                        tv_online.setTextColor(getResources().getColor(R.color.red));
                        tv_online.setText(getResources().getString(R.string.device_off_line));
                    }
                } catch (JSONException e) {
                    tv_online.setTextColor(getResources().getColor(R.color.red));
                    tv_online.setText(getResources().getString(R.string.device_off_line));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the views and the record keep their old
        // values.
        if (resultCode == RESULT_OK) {
            // 45: address edited, 46: name edited
            if (requestCode == 45) {
                // The new address is shown in both places and written back into deviceBean,
                // so screens opened from here later receive the new tag.
                String name = data.getStringExtra("address");
                // An empty or missing extra is only logged, and the displayed value is left
                // unchanged.
                if (!TextUtils.isEmpty(name)) {
                    tv_address.setText(name);
                    tv_device_address.setText(name);
                    deviceBean.setTag(name);
                } else {
                    Logutil.e("tester =====返回数据错误了");
                }
            }
            // A new name updates tv_name and the record only; tv_device_name keeps showing the
            // type name.
            if (requestCode == 46) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                    deviceBean.setName(name);
                } else {
                    Logutil.e("tester =====返回数据错误了");
                }
            }
        }
    }

    @OnClick(R.id.rl_address)
    public void rl_address() {
        // The record and home id are handed on, so the edit screen starts from the current,
        // possibly already edited, values.
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }


    /**
     * 删除当前设备
     */
    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // Nothing is sent until the user confirms in the dialog; clickNO leaves everything as it
        // was.
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint), getResources().getString(R.string.you_complete_delete_device_delete_scene), new DialogUtil.DialogBack() {
            @Override
            public void clickOK() {
                Map<String, String> params = new HashMap<>();
                // The device is identified by its product id together with the home id taken from
                // the intent.
                params.put("product_id", "" + deviceBean.getProduct_id());
                params.put("home_id", home_id);
                // The progress bar is hidden in both callbacks, so it does not stay visible after
                // either outcome.
                showProgressBar(true);
                Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        showToast(e.getDisplayMessage());
                        showProgressBar(false);
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        // Hidden before parsing, so the bar is also cleared when the reply cannot
                        // be parsed.
                        showProgressBar(false);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optInt("code") == 0) {
                                showToast(getResources().getString(R.string.remote_succeed));
                                // Posted only after a successful delete, so subscribers refresh
                                // only when the device was really removed.
                                EventBus.getDefault().post(new AddDeviceEevent());
                                // Finish runs 500 ms later. If onDestroy has already run, handler
                                // is null, so the activity is not finished a second time.
                                if (handler != null) handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            } else if (jsonObject.optInt("code") != 0) {
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // An unparseable reply shows no message, and the screen stays open.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void clickNO() {

            }
        });
    }

    /**
     * The extras use the keys that initView reads, and a missing home_id makes that screen close
     * at once.
     */
    public static void startActivity(Context mContent,
                                     DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        mContent.startActivity(new Intent(mContent, FaceTempSettingActivity.class).putExtra("deviceBean", deviceBean).putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a delayed finish that is still pending from a delete before the handler is
        // dropped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
