/*
 * Shows one PM2.5 sensor device: its picture, name, online state and its PM2.5, PM1.0, PM10,
 * temperature and humidity readings. initData unpacks the arguments set by newInstance, then asks
 * the server for the latest record of each of five record types and for the online status. Any
 * reading whose request fails, returns a non-zero code or brings no data falls back to values
 * cached in MyApplication.sp. Live sensor events from EventBus are applied through a Handler and
 * filtered to this device's id. Every PM2.5 value passes through setPM25Status, which picks a
 * quality band for the status label.
 */
package com.talromex.office.fragment.deivce;

import android.graphics.Color;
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
import com.talromex.office.socket.event.FBPMSenseReceiveEvent;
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

/**
 * PM2.5环境检测仪 界面
 */
public class PM25DeviceTabFragment extends BaseFragment {
    /**
     * Filled from the fragment arguments in initData.
     */
    private String home_id, device_id, tag;
    /**
     * Null when no bean was passed; the loaders then return early or do nothing, and the views
     * keep their layout text.
     */
    private NormalDeviceBean deviceBean;
    @InjectView(R.id.iv_img)
    ImageView iv_img;//图片
    @InjectView(R.id.tv_pm1_0)
    TextView tv_pm1_0;//PM1.0
    @InjectView(R.id.tv_pm10)
    TextView tv_pm10;//PM10
    @InjectView(R.id.tv_pm_value)
    TextView tv_pm_value;//PM2.5
    @InjectView(R.id.tv_pm_status)
    TextView tv_pm_status;//优、良、轻度、中度、重度、严重
    @InjectView(R.id.tv_temperature)
    TextView tv_temperature;//温度
    @InjectView(R.id.tv_humidity)
    TextView tv_humidity;//湿度
    @InjectView(R.id.tv_ev_name)
    TextView tv_ev_name;//设备名称
    @InjectView(R.id.tv_online)
    TextView tv_online;//上线、离线

    /**
     * The four values go into the argument bundle under the same keys initData reads back, so they
     * survive the system re-creating the fragment.
     */
    public static PM25DeviceTabFragment newInstance(String home_id, String device_id, String tag, NormalDeviceBean deviceBean) {
        PM25DeviceTabFragment fragment = new PM25DeviceTabFragment();
        Bundle args = new Bundle();
        args.putString("home_id", home_id);
        args.putString("device_id", device_id);
        args.putString("tag", tag);
        args.putParcelable("deviceBean", deviceBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pm25_device_tab;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            home_id = bundle.getString("home_id");
            device_id = bundle.getString("device_id");
            tag = bundle.getString("tag");
            deviceBean = bundle.getParcelable("deviceBean");
        }
        if (deviceBean != null) {
            ImageLoader.display(myActivity, deviceBean.getImg(), iv_img);
            tv_ev_name.setText(deviceBean.getTag() + " -> " + deviceBean.getName());
        }
        //解析设备的配置信息
        try {
            // Any failure here, including a missing bean, is swallowed and leaves deviceHelpInfo
            // as it was, which is null on first load.
            String deviceConfig = deviceBean.getDeviceConfig();
            Logutil.e("dev====================deviceconfig==" + deviceConfig);
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        } catch (Exception e) {
        }

        // Each call sends its own request and fills only the view for its record type. Replies may
        // arrive in any order, and one failure does not affect the others.
        getDeviceRecord(1);//温度
        getDeviceRecord(2);//湿度
        getDeviceRecord(10);//PM2.5
        getDeviceRecord(14);//PM1.0

        getDeviceRecord(15);//PM10

        getDeviceLine();//获取设备在离线状态
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Sensor events post their view
     * updates here, and onDestroy drops any that are still pending.
     */
    private Handler handler = new Handler();

    /**
     * PM2.5 & 温湿度传感器获取数据
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(final FBPMSenseReceiveEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The event's device uid, turned into a string, must equal the bean's device id;
                // events for other devices are ignored.
                if (deviceBean != null && deviceBean.getDeviceID().equals("" + event.getDeviceuid())) {
                    // Message types differ from the record types used in getDeviceRecord: 12 is
                    // PM2.5, 13 PM10, 14 PM1.0, 15 humidity and 16 temperature.
                    if (event.getMsgType() == 12) {//pm2.5
                        tv_pm_value.setText(ChangeTool.HesToIntNO(event.getValue()));
                        //pm2.5 信息
                        Logutil.e("dev=-===PM25===sss=1===" + event.getValue());
                        Logutil.e("dev=-===PM25===sss=1===" + ChangeTool.HesToIntNO(event.getValue()));
                        // This sets the value text again and also sets the quality label, so the
                        // converted value must be an integer string.
                        setPM25Status(ChangeTool.HesToIntNO(event.getValue()));
                    }
                    if (event.getMsgType() == 14) {
                        Logutil.e("dev=-==PM1_0====sss=2===" + event.getValue());
                        Logutil.e("dev=-==PM1_0====sss=2===" + ChangeTool.HesToIntNO(event.getValue()));
                        tv_pm1_0.setText(ChangeTool.HesToIntNO(event.getValue()));//PM1.0
                    }
                    if (event.getMsgType() == 13) {//pm10
                        Logutil.e("dev=-===PM10===sss=2===" + event.getValue());
                        Logutil.e("dev=-===PM10===sss=2===" + ChangeTool.HesToIntNO(event.getValue()));
                        tv_pm10.setText(ChangeTool.HesToIntNO(event.getValue()));
                    }
                    if (event.getMsgType() == 16) {//温度
                        Logutil.e("dev=-===TEMP===sss=2===" + event.getValue());
                        Logutil.e("dev=-====TEMP==sss=2===" + ChangeTool.HesToIntNO(event.getValue()));
                        // Temperature and humidity use HesToInt while the particle readings use
                        // HesToIntNO; appending "" turns the result into text.
                        tv_temperature.setText(ChangeTool.HesToInt(event.getValue()) + "");
                    }
                    if (event.getMsgType() == 15) {//湿度
                        Logutil.e("dev=-====HUMIDITY==sss=2===" + event.getValue());
                        Logutil.e("dev=-====HUMIDITY==sss=2===" + ChangeTool.HesToIntNO(event.getValue()));
                        tv_humidity.setText(ChangeTool.HesToInt(event.getValue()) + "");
                    }
                }
            }
        });
    }

    /**
     * Bound by the view injector to clicks on ll_envir; its body is empty, so clicks have no
     * effect.
     */
    @OnClick(R.id.ll_envir)
    public void environment() {
    }

    /**
     * Shows the values cached per device under keys of deviceID plus a suffix, such as "123pm25".
     * When nothing is stored it shows the defaults in these calls. The overload taking a tag sets
     * only the reading of that record type; this one sets all five through it, and none without a
     * device bean.
     */
    private void initTempCon() {
        if (deviceBean == null) {
            return;
        }
        for (String tag : new String[]{"10", "15", "14", "1", "2"}) {
            initTempCon(tag);
        }
    }

    /**
     * Example: for device id 123 and tag "1", the temperature view shows the string stored under
     * "123T", or "26" if none is stored. A tag outside the five cases changes nothing. deviceBean
     * is read without a null check, so callers must have one.
     */
    private void initTempCon(String tag) {
        String id = deviceBean.getDeviceID();
        switch (tag) {
            case "10":
                // The PM2.5 case goes through setPM25Status, so a cached value also updates the
                // quality label.
                setPM25Status(MyApplication.sp.getString(id + "pm25", "0"));
                break;
            case "15":
                tv_pm10.setText(MyApplication.sp.getString(id + "pm10", "0"));
                break;
            case "14":
                tv_pm1_0.setText(MyApplication.sp.getString(id + "pm1_0", "0"));
                break;
            case "1":
                tv_temperature.setText(MyApplication.sp.getString(id + "T", "26"));
                break;
            case "2":
                tv_humidity.setText(MyApplication.sp.getString(id + "H", "30"));
                break;
        }
    }

    public void getDeviceLine() {
        if (deviceBean == null) {
            return;
        }
        DeviceOnlineManage.getDeviceOnline(deviceBean.getDeviceID(), new DeviceOnlineManage.onDeviceonline() {
            @Override
            public void deviceOnline(int online, int onoff) {
                // An online value of 0 shows the offline text in red; any other value shows the
                // online text in the main colour. Both are wrapped in parentheses.
                if (online == 0) {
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
     * 设置PM2.5显示
     */
    private void setPM25Status(String values) {
        // values must parse as a plain integer such as "75"; Integer.parseInt throws
        // NumberFormatException on "75.5" or on an empty string.
        int pmv = Integer.parseInt(values);
        tv_pm_value.setText(values);
        // The bands are 0–50, 51–100, 101–200, 201–250, 251–300 and above 300, each with its own
        // text. For example, 120 falls in the third band and gets the orange shape. Negative
        // values match no band and leave the label unchanged.
        if (pmv >= 0 && pmv <= 50) { //优
            tv_pm_status.setText(myActivity.getResources().getString(R.string.you));
            tv_pm_status.setBackgroundResource(R.drawable.shape_green_pm);
            tv_pm_status.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (pmv > 50 && pmv <= 100) {//良
            tv_pm_status.setBackgroundResource(R.drawable.shape_yellow_pm);
            tv_pm_status.setText(myActivity.getResources().getString(R.string.liang));
            tv_pm_status.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (pmv > 100 && pmv <= 200) {//轻度
            tv_pm_status.setBackgroundResource(R.drawable.shape_orange_pm);
            tv_pm_status.setText(myActivity.getResources().getString(R.string.qing_du));
            tv_pm_status.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (pmv > 200 && pmv <= 250) {//中度
            tv_pm_status.setText(myActivity.getResources().getString(R.string.zhong_du));
            tv_pm_status.setBackgroundResource(R.drawable.shape_violet_pm);
            tv_pm_status.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (pmv > 250 && pmv <= 300) {//重度
            tv_pm_status.setText(myActivity.getResources().getString(R.string.chong_du));
            tv_pm_status.setTextColor(Color.parseColor("#FFFFFF"));
            tv_pm_status.setBackgroundResource(R.drawable.shape_brownness_pm);
        } else if (pmv > 300) {//严重
            tv_pm_status.setText(myActivity.getResources().getString(R.string.yan_chong));
        }
    }

    /**
     * Parsed from the bean's device config in initData; stays null when that parsing fails.
     */
    private DeviceHelpInfo deviceHelpInfo;

    /**
     * tag is the server record type, sent as "type": 1 is temperature, 2 humidity, 10 PM2.5, 14
     * PM1.0 and 15 PM10.
     */
    public void getDeviceRecord(final int tag) {
        if (deviceBean == null) {
            // Without a bean there are no credentials to send, and initTempCon() also returns at
            // once, so no view changes.
            initTempCon();
            return;
        }
        // The request carries the bean's account, password and device id with a limit of 1, so it
        // asks only for the latest record.
        final Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceBean.getAccount());
        params.put("userPass", deviceBean.getPassword());
        params.put("uid", deviceBean.getDeviceID());
        params.put("limit", "1");
        params.put("type", tag + "");
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // A network or API error shows the cached value for this record type only.
                initTempCon(tag + "");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 0 means success: data is parsed as a list of records and handled below.
                    // Any other code falls back to the cache.
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        hanlderRecord(tag + "", data);
                    } else {
                        initTempCon(tag + "");
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON also falls back to the cache for this record
                    // type.
                    e.printStackTrace();
                    initTempCon(tag + "");
                }
            }
        });
    }

    public void hanlderRecord(String tag, ArrayList<RecordBean> data) {
        // Only the first record is used. A null or empty list, or a null first entry, shows the
        // cached value instead.
        if (data == null || data.size() == 0) {
            initTempCon(tag);
            return;
        }
        RecordBean bean = data.get(0);
        if (bean == null) {
            initTempCon(tag);
            return;
        }
        switch (tag) {//1温度 2湿度 10PM2.5 14PM1.0 15PM10
            case "1":
                // Temperature and humidity arrive as hundredths: "2567" gives 25.67, which the "0"
                // pattern rounds to "26".
                float temp = Float.parseFloat(bean.getValue()) / 100;
                DecimalFormat decimalFormat = new DecimalFormat("0");
                tv_temperature.setText(decimalFormat.format(temp));
                break;
            case "2":
                float shidu = Float.parseFloat(bean.getValue()) / 100;
                DecimalFormat format = new DecimalFormat("0");
                tv_humidity.setText(format.format(shidu));
                break;
            case "10":
                // Particle values are shown as sent. PM2.5 also updates the quality label, so its
                // value must be an integer string.
                tv_pm_value.setText(bean.getValue());
                setPM25Status(bean.getValue());
                break;
            case "14":
                tv_pm1_0.setText(bean.getValue());
                break;
            case "15":
                tv_pm10.setText(bean.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removing pending callbacks first keeps queued sensor updates from touching the views
        // after destruction; the handler is nulled afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * One entry of the data list in a record reply; hanlderRecord reads only Value, the reading as
     * text.
     */
    public class RecordBean {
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
}
