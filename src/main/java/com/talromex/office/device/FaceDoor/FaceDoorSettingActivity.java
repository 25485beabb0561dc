/*
 * Device settings screen for a face-recognition door: it shows the picture, type, tag and name,
 * queries the live online state, lets the user rename or re-tag the device through two other
 * screens, and deletes it. initView requires both the device and home_id extras and fills the
 * labels. initData then asks the server for the online state. Edits come back through
 * onActivityResult, which updates both the labels and deviceBean. A confirmed delete posts an
 * event and finishes the screen half a second later using handler.
 */
package com.talromex.office.device.FaceDoor;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷脸进入设备设置页
 */
public class FaceDoorSettingActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_device_pic)
    ImageView iv_device_pic;// 设备logo
    @InjectView(R.id.tv_device_name)
    TextView tv_device_name;// 设备类型名称
    @InjectView(R.id.tv_online)
    TextView tv_online;// 设备在线状态
    @InjectView(R.id.tv_device_address)
    TextView tv_device_address;// 设备的地址
    @InjectView(R.id.tv_address)
    TextView tv_address;// 设备的地址
    @InjectView(R.id.tv_name)
    TextView tv_name;// 设备的名字


    /**
     * Device from the "deviceBean" extra; onActivityResult changes its tag and name, so the edit
     * screens opened afterwards receive the updated object.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    /**
     * Home id from the launching Intent, used for the delete request and passed on to both edit
     * screens; initView rejects an empty one.
     */
    private String home_id;
    /**
     * Used only to delay finish after a delete; set to null in onDestroy.
     */
    private Handler handler = new Handler();

    @Override protected int getLayoutId() {
        return R.layout.activity_face_door_setting;
    }

    @Override public void initView() {
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // Unlike the detail screen, an empty home_id also aborts here, because remoteDelete sends
        // it.
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            // Returning keeps the label setup below from dereferencing a null deviceBean.
            return;
        }
        ImageLoader.display(this, deviceBean.getImg(), iv_device_pic);
        // The tag fills both tv_device_address and tv_address, so the two show the same text here
        // and after an address edit.
        tv_device_address.setText(deviceBean.getTag());
        tv_device_name.setText(deviceBean.getType_name());
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
    }

    @Override protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("人脸识别设备详情");
        getDeviceline();
    }

    public void getDeviceline() {
        // Asks the server for the device state with act "getdev"; unlike the commands on the
        // detail screen, the request has no "value" field.
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("act", "getdev");
            paramObj.put("home_id", deviceBean.getHome_id() + "");
            paramObj.put("uuid", deviceBean.getDeviceID() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "face");
        params.put("seller", deviceBean.getSeller());
        params.put("param", paramObj.toString());
        // Every failure path paints the label offline: a transport error, a non-zero code, or any
        // parsing problem.
        Okhttp.postString(true, ConstantUrl.FACE_MANUFACTURER_URL, params, new Okhttp.CallBac() {
            @Override public void onError(Call call, ApiException e, int id) {
                tv_online.setTextColor(getResources().getColor(R.color.red));
                tv_online.setText(getResources().getString(R.string.device_off_line));
            }

            @Override public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // Reads data[0].value. {"code":0,"data":[{"value":1}]} shows online and a
                        // value of 0 shows offline. A missing data array gives a
                        // NullPointerException and an empty one a JSONException; both are caught
                        // below and shown as offline.
                        int online = jsonObject.optJSONArray("data")
                                .getJSONObject(0)
                                .optInt("value");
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
                } catch (Exception e) {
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
        // Only RESULT_OK results are applied; any other result leaves the labels and deviceBean
        // unchanged.
        if (resultCode == RESULT_OK) {
            // Request 45 carries the new tag in the "address" extra; an empty value is only
            // logged.
            if (requestCode == 45) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    // Both labels and deviceBean take the new tag.
                    tv_address.setText(address);
                    tv_device_address.setText(address);
                    deviceBean.setTag(address);
                } else {
                    Logutil.e("tester =====返回数据错误了");
                }
            }
            // Request 46 carries the new name in the "name" extra, which updates tv_name and
            // deviceBean; an empty value is only logged.
            if (requestCode == 46) {
                String s = data.getStringExtra("name");
                if (!TextUtils.isEmpty(s)) {
                    tv_name.setText(s);
                    deviceBean.setName(s);
                } else {
                    Logutil.e("tester =====返回数据错误了");
                }
            }
        }
    }

    /**
     * 修改地址
     */
    @OnClick(R.id.rl_address)
    public void rl_address() {
        DeviceAlterAddressActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * 修改名字
     */
    @OnClick(R.id.rl_name)
    public void rl_name() {
        DeviceAlterNameActivity.startActivity(this, deviceBean, home_id);
    }

    /**
     * 删除设备
     */
    @OnClick(R.id.tv_remote)
    public void remoteDelete() {
        // Nothing is sent until the user confirms; clickNO does nothing in this code.
        DialogUtil.showAndTitlePublicDialogs(this, getString(R.string.hint),
                getResources().getString(R.string.you_complete_delete_device_delete_scene),
                new DialogUtil.DialogBack() {
                    @Override public void clickOK() {
                        Map<String, String> params = new HashMap<String, String>();
                        // The delete is keyed by product_id plus the intent home_id, not by the
                        // device id used in the face requests.
                        params.put("product_id", deviceBean.getProduct_id() + "");
                        params.put("home_id", home_id);
                        // The progress bar is shown before posting and hidden in both callbacks.
                        // In onResponse it is hidden before parsing, so it also clears when the
                        // body is not JSON.
                        showProgressBar(true);
                        Okhttp.postString(true, ConstantUrl.DELETE_DEVICE_URL, params, new Okhttp.CallBac() {
                            @Override public void onError(Call call, ApiException e, int id) {
                                showToast(e.getDisplayMessage());
                                showProgressBar(false);
                            }

                            @Override public void onResponse(String response, int id) {
                                showProgressBar(false);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.optInt("code") == 0) {
                                        showToast(getResources().getString(R.string.remote_succeed));
                                        // Posted to the default EventBus only on a successful
                                        // delete.
                                        EventBus.getDefault().post(new AddDeviceEevent());
                                        // Finish runs 500 ms later on handler; if onDestroy has
                                        // already nulled handler, no finish is scheduled.
                                        if (handler != null) handler.postDelayed(new Runnable() {
                                            @Override public void run() {
                                                FaceDoorSettingActivity.this.finish();
                                            }
                                        }, 500);

                                    } else if (jsonObject.optInt("code") != 0) {
                                        // Any non-zero code shows the server's "msg"; a non-JSON
                                        // body is only printed, with no toast.
                                        showToast(jsonObject.optString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override public void clickNO() {

                    }
                });
    }

    /**
     * Launch entry point; initView requires both extras, and an empty home_id closes the screen.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean devicesBean,
                                     String home_id) {
        context.startActivity(new Intent(context, FaceDoorSettingActivity.class)
                .putExtra("deviceBean", devicesBean)
                .putExtra("home_id", home_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks cancels a pending delayed finish, and nulling handler stops a late
        // delete response from scheduling a new one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
