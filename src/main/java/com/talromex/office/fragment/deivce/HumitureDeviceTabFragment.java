/*
 * Shows one temperature and humidity sensor's latest readings and its online state inside a tab.
 * newInstance packs the ids, tag and a NormalDeviceBean into the arguments. initData reads them
 * back, shows the image and name, then starts two HTTP record queries (type 1 temperature, type 2
 * humidity) and an online-status lookup. A successful reply's value is divided by 100 into the
 * matching label; on failure the value stored in MyApplication.sp is shown instead. Live reports
 * through EventBus overwrite the labels for the same device, and onDestroy drops pending handler
 * posts.
 */
package com.talromex.office.fragment.deivce;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.NormalDeviceBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.DeviceOnlineManage;
import com.talromex.office.socket.event.FBSenseReceiveEvent;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HumitureDeviceTabFragment extends BaseFragment {

    @InjectView(R.id.iv_img)
    ImageView iv_img;
    @InjectView(R.id.tv_temperature)
    TextView  tv_temperature;
    @InjectView(R.id.tv_humidity)
    TextView  tv_humidity;
    @InjectView(R.id.tv_ev_name)
    TextView  tv_ev_name;
    @InjectView(R.id.tv_online)
    TextView  tv_online;

    private String           home_id;
    private String           device_id;
    private String           tag;
    private NormalDeviceBean deviceBean;
    private DeviceHelpInfo   deviceHelpInfo;
    /**
     * Bound to the looper of the thread that constructs the fragment; live-report updates are
     * posted through it, and onDestroy clears it.
     */
    private Handler          handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_humiture_device_tab;
    }

    @Override
    protected void initView(View viewRoot) {
        // The isRegistered check keeps a repeated initView from registering the same subscriber
        // twice, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The arguments come from newInstance; without them every field stays null, and the later
        // null checks leave the labels untouched.
        if (getArguments() != null) {
            home_id = bundle.getString("home_id");
            device_id = bundle.getString("device_id");
            tag = bundle.getString("tag");
            deviceBean = bundle.getParcelable("deviceBean");
        }
        if (deviceBean != null) {
            ImageLoader.display(myActivity, deviceBean.getImg(), iv_img);
            // The label reads as tag, an arrow, then name, for example "Office -> Sensor A".
            tv_ev_name.setText(deviceBean.getTag() + " -> " + deviceBean.getName());
        }
        try {
            String deviceConfig = deviceBean.getDeviceConfig();
            Logutil.e("huang====================deviceconfig==" + deviceConfig);
            // Any exception here, including one from a missing bean, leaves deviceHelpInfo unset
            // while initialization goes on.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        } catch (Exception e) {

        }
        // All three calls are asynchronous, so the labels fill in as replies arrive, and a live
        // report may land before or after them.
        getDeviceRecord(1);
        getDeviceRecord(2);
        getDeviceLine();
    }

    /**
     * 传感器上报的温湿度
     *
     * @param event 上报事件
     */
    @Subscribe
    public void onEventMainThread(FBSenseReceiveEvent event) {
        // Each event is handled by a posted Runnable, so the label update runs on the handler's
        // thread after the current work.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reports for other devices are ignored; the numeric uid is turned into a string
                // so it can be compared with the bean's device id.
                if (deviceBean != null && deviceBean.getDeviceID().equals(event.getDeviceuid() + "")) {
                    // Message type 13 writes the temperature label and 14 the humidity label; any
                    // other type changes nothing.
                    if (event.getMsgType() == 13) {
                        tv_temperature.setText(ChangeTool.HesToIntFormatTwo(event.getValue()) + "");
                        Logutil.e("huang=-======sss=1===" + event.getValue());
                        Logutil.e("huang=-======sss=1===" + ChangeTool.HesToIntFormatTwo(event.getValue()));
                    }
                    if (event.getMsgType() == 14) {
                        Logutil.e("huang=-======sss=2===" + event.getValue());
                        Logutil.e("huang=-======sss=2===" + ChangeTool.HesToIntFormatTwo(event.getValue()));
                        tv_humidity.setText(ChangeTool.HesToIntFormatTwo(event.getValue()) + "");
                    }

                }
            }
        });
    }

    @OnClick(R.id.ll_envir)
    public void environment() {

    }

    /**
     * Falls back to the stored values for both types at once; used when there is no device or a
     * reply holds no usable record.
     */
    private void initTempCon() {
        if (deviceBean == null) {
            return;
        }
        initTempCon(1);
        initTempCon(2);
    }

    /**
     * Shows the stored reading of one record type, 1 temperature or 2 humidity. Keys are the device
     * ID followed by "T" or "H". "30" is shown when nothing is stored.
     */
    private void initTempCon(int type) {
        String v = MyApplication.sp.getString(deviceBean.getDeviceID() + (type == 1 ? "T" : "H"), "30");
        if (type == 1) {
            tv_temperature.setText(v + "");
        } else {
            tv_humidity.setText(v + "");
        }
    }


    /**
     * The values travel in a Bundle so they survive the fragment being recreated, and the bean
     * must be Parcelable for putParcelable.
     */
    public static HumitureDeviceTabFragment newInstance(String home_id, String device_id, String tag, NormalDeviceBean deviceBean) {
        HumitureDeviceTabFragment fragment = new HumitureDeviceTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("home_id", home_id);
        bundle.putString("device_id", device_id);
        bundle.putString("tag", tag);
        bundle.putParcelable("deviceBean", deviceBean);
        fragment.setArguments(bundle);
        return fragment;
    }




    public void getDeviceLine() {
        if (deviceBean == null) {
            return;
        }
        // An alive value of 0 shows red off-line text; any other value shows on-line text in the
        // main color. Both are wrapped in parentheses.
        DeviceOnlineManage.getDeviceOnline(deviceBean.getDeviceID(), new DeviceOnlineManage.onDeviceonline() {
            @Override
            public void deviceOnline(int alive, int tag) {
                if (alive == 0) {
                    tv_online.setTextColor(myActivity.getResources().getColor(R.color.red));
                    tv_online.setText("(" + myActivity.getResources().getString(R.string.device_off_line) + ")");
                } else {
                    tv_online.setTextColor(myActivity.getResources().getColor(R.color.main_color));
                    tv_online.setText("(" + myActivity.getResources().getString(R.string.device_on_line) + ")");
                }


            }
        });
    }

    /**
     * 获取远程温湿度
     */
    public void getDeviceRecord(final int tag) {
        // Without a device bean there is nothing to query, nor any stored value to show.
        if (deviceBean == null) {
            initTempCon();
        } else {
            // The request form sends the vendor name, the bean's account and password, its device
            // id as uid, a limit of one record and the record type.
            Map<String, String> params = new HashMap<String, String>();
            params.put("seller", "Feibi");
            params.put("userNo", deviceBean.getAccount());
            params.put("userPass", deviceBean.getPassword());
            params.put("uid", deviceBean.getDeviceID());
            params.put("limit", "1");
            params.put("type", tag + "");//1是温度2是湿度
            // A network error, a nonzero code and an unparsable body each fall back to the stored
            // value for this one type only.
            Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int code) {
                    initTempCon(tag);
                }

                @Override
                public void onResponse(String mResult, int code) {
                    try {
                        JSONObject jsonObject = new JSONObject(mResult);
                        // A code of 0 means success, and the data field is parsed as a list of
                        // RecordBean.
                        if (jsonObject.optInt("code") == 0) {
                            ArrayList<RecordBean> datas = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                            // The int tag is passed as a string to match the "1" and "2" cases in
                            // hanlderRecord.
                            hanlderRecord(tag + "", datas);
                        } else {
                            initTempCon(tag);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        initTempCon(tag);
                    }
                }
            });
        }
    }

    /**
     * Shows the first record's value, divided by 100 with two decimals, in the label chosen by
     * tags. An empty list or a null first record falls back to the stored values for both types,
     * not only the requested one.
     */
    public void hanlderRecord(String tags, ArrayList<RecordBean> datas) {
        if (datas == null || datas.size() == 0) {
            initTempCon();
        } else {
            RecordBean recordBean = datas.get(0);
            if (recordBean == null) {
                initTempCon();
            } else {
                // Any tag other than "1" or "2" leaves both labels unchanged.
                switch (tags) {
                    case "1"://温度
                        // For example, a value of "2345" becomes 23.45f and displays as "23.45";
                        // "5" displays as "0.05".
                        float temp = Float.parseFloat(recordBean.getValue()) / 100;
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        tv_temperature.setText(decimalFormat.format(temp) + "");
                        break;
                    case "2"://湿度
                        float shidu = Float.parseFloat(recordBean.getValue()) / 100;
                        DecimalFormat format = new DecimalFormat("0.00");
                        tv_humidity.setText(format.format(shidu) + "");
                        break;
                }
            }
        }
    }


    /**
     * One entry of the reply's data array, holding a timestamp and the reading as a string; only
     * Value is read here.
     */
    public class RecordBean {
        private long   Time;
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


    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing every callback with a null token stops queued live-report updates from
            // touching the views after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();

    }
}
