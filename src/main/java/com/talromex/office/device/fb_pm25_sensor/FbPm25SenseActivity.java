/*
 * Shows the latest readings of one sensor device: temperature and humidity on two arc gauges
 * switched by tabs, and PM2.5, PM1.0 and PM10 as markers placed along a vertical scale. initView
 * takes the device and home id from the intent and closes the screen if either is missing or the
 * device config gives nothing. initData then requests the newest record for each of five record
 * types, and each reply goes to hanlderRecord. PM records that arrive before the view heights are
 * measured are kept in pendingRecords and replayed from onWindowFocusChanged. Failed temperature
 * and humidity fetches fall back to cached values.
 */
package com.talromex.office.device.fb_pm25_sensor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.ColorArcProgressBar2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FbPm25SenseActivity extends BaseSwipeActivity {
    @InjectView(R.id.progressBar)
    ColorArcProgressBar2 progressBar;
    @InjectView(R.id.progressBar2)
    ColorArcProgressBar2 progressBar2;
    @InjectView(R.id.rl_shidu)
    RelativeLayout rl_shidu;
    @InjectView(R.id.rl_wudu)
    RelativeLayout rl_wudu;
    @InjectView(R.id.ll_wendu)
    LinearLayout ll_wendu;
    @InjectView(R.id.tv_wendu)
    TextView tv_wendu;
    @InjectView(R.id.v_wendu)
    View v_wendu;
    @InjectView(R.id.ll_shidu)
    LinearLayout ll_shidu;
    @InjectView(R.id.tv_shidu)
    TextView tv_shidu;
    @InjectView(R.id.v_shidu)
    View v_shidu;
    @InjectView(R.id.tv_value)
    TextView tv_value;//温度和湿度统一度数
    @InjectView(R.id.ll_controller)
    LinearLayout ll_controller;
    @InjectView(R.id.ll_pm25)
    LinearLayout ll_pm25;
    @InjectView(R.id.v_pm10)
    View v_pm10;
    @InjectView(R.id.v_pm1_0)
    View v_pm1_0;
    @InjectView(R.id.v_pm25)
    View v_pm25;
    @InjectView(R.id.tv_pm25)
    TextView tv_pm25;


    private String home_id;
    private DeviceBaseBean.DevicesBean deviceBean;//传入的对象
    private DeviceHelpInfo deviceHelpInfo;//解析设备参数json的对象


    /**
     * Whole-number temperature and humidity, set from a record or from the cache in initTempCon;
     * setTitleView displays them.
     */
    private int wendu;
    private int shidu;

    /**
     * Measured pixel heights of the scale container and the three markers. They stay 0 until
     * onWindowFocusChanged first runs with focus, and hanlderRecord treats height_controller == 0
     * as not yet measured.
     */
    private int height_controller;
    private int height_pm25;
    private int height_pm10;
    private int height_pm1_0;
    /**
     * Keyed by tag string, so a later record for the same tag replaces an earlier pending one.
     */
    private Map<String, ArrayList<RecordBean>> pendingRecords = new HashMap<>();//PM记录，高度未测量时暂存

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pm25_sense;
    }

    @Override
    public void initView() {
        // This is null when the screen was opened through the no-argument startActivity, which
        // leads to the else branch.
        deviceBean = (DeviceBaseBean.DevicesBean) getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");

        if (deviceBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = deviceBean.getDeviceConfig();
            // If parsing the config gives null, the screen closes with the same message as for
            // missing extras.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        } else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        }
    }


    @Override
    protected void initData(Bundle bundle) {
        initTopBarForLeft("PM2.5传感器");

        // These are five independent requests, one per record type. Each reply updates only its
        // own part of the screen, except temperature, which also switches to the temperature tab.
        getDeviceRecord(1);//温度
        getDeviceRecord(2);//湿度
        getDeviceRecord(10);//PM2.5
        getDeviceRecord(14);//PM1
        getDeviceRecord(15);//PM10

    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            // Heights are read here because views have no measured size before the first layout
            // pass, and window focus comes after it.
            height_controller = ll_controller.getMeasuredHeight();
            height_pm25 =  ll_pm25.getMeasuredHeight();
            height_pm10 = v_pm10.getMeasuredHeight();
            height_pm1_0 = v_pm1_0.getMeasuredHeight();
            // Iterates over a copy of the keys because hanlderRecord can put the same tag back (if
            // height_controller is still 0) while the map is being drained.
            for (String tag : new ArrayList<>(pendingRecords.keySet())) {
                hanlderRecord(tag, pendingRecords.remove(tag));
            }
        }
    }
    @OnClick(R.id.ll_wendu)
    public void ll_wendu() {
        // Clears the gauge first; setTitleView(1) then moves it to the temperature value.
        progressBar.setCurrentValues(0);
        setTitleView(1);

    }

    @OnClick(R.id.ll_shidu)
    public void ll_shidu() {
        setTitleView(0);
    }

    /**
     * @param status 1:温度；0：湿度
     */
    public void setTitleView(int status) {
        // Status 1 shows the temperature gauge and unit; any other value shows humidity.
        if (status == 1) {
            tv_shidu.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_wendu.setTextColor(getResources().getColor(R.color.main_color));
            v_shidu.setVisibility(View.INVISIBLE);
            v_wendu.setVisibility(View.VISIBLE);
            rl_wudu.setVisibility(View.VISIBLE);
            rl_shidu.setVisibility(View.GONE);
            // The gauge value is offset by 27.5, so a reading of 25 sets it to 52.5.
            progressBar.setCurrentValues(wendu + 27.5f);
            progressBar2.setCurrentValues(0);
            tv_value.setText(wendu + "℃");
        } else {
            tv_shidu.setTextColor(getResources().getColor(R.color.main_color));
            tv_wendu.setTextColor(getResources().getColor(R.color.text_color_black));
            v_shidu.setVisibility(View.VISIBLE);
            v_wendu.setVisibility(View.INVISIBLE);
            // Humidity goes to progressBar2 with no offset, and progressBar is left at its current
            // value.
            progressBar2.setCurrentValues(shidu);
            rl_wudu.setVisibility(View.GONE);
            rl_shidu.setVisibility(View.VISIBLE);
            tv_value.setText(shidu + "%");
        }
    }

    private void initTempCon() {
        try {
            // Cached readings are keyed by the device ID plus "T" or "H" and default to "30". Any
            // exception, such as a stored string that is not a whole number, skips setTitleView.
            // If only the humidity parse fails, wendu keeps its new value.
            wendu = Integer.parseInt(MyApplication.sp.getString(deviceBean.getDeviceID() + "T", "30"));
            shidu = Integer.parseInt(MyApplication.sp.getString(deviceBean.getDeviceID() + "H", "30"));
            // This switches to the temperature tab even after a failed humidity fetch.
            setTitleView(1);
        } catch (Exception e) {
        }
    }


        /**
         * 获取历史记录
         *
         * @param tag 1:温度；2:湿度；10PM2.5；14:PM1.0；15：PM10
         */
        public void getDeviceRecord(final int tag) {
            // Without a device nothing is requested, and only initTempCon is tried.
            if (deviceBean == null) {
                initTempCon();
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("seller", "Feibi");
                params.put("userNo", deviceBean.getAccount());
                params.put("userPass", deviceBean.getPassword());
                params.put("uid", deviceBean.getDeviceID());
                // limit is 1, and hanlderRecord reads only the first element of the returned data.
                params.put("limit", "1");
                // type carries the record tag; the same number becomes the string key that
                // hanlderRecord switches on.
                params.put("type", tag + "");
                Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
                    @Override
                    public void onError(Call call, ApiException e, int eCode) {
                        // PM failures leave the markers where the layout put them, since only
                        // temperature and humidity have a cached fallback.
                        if (tag == 1 || tag == 2) {
                            initTempCon();
                        }
                    }

                    @Override
                    public void onResponse(String response, int eCode) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            // Only code 0 counts as success. Any other code falls back to the
                            // cached temperature and humidity for the temperature and humidity
                            // tags only; unparsable JSON falls back for every tag.
                            if (code == 0) {
                                // An empty list here reaches initTempCon inside hanlderRecord,
                                // whatever the tag.
                                ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                                hanlderRecord(tag + "",data);
                            } else if (tag == 1 || tag == 2) {
                                initTempCon();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            initTempCon();
                        }
                    }
                });
            }
        }


    /**
     * Applies the newest record of one tag. An empty list or a null first element falls back to
     * the cached temperature and humidity for every tag. Temperature and humidity are divided by
     * 100. PM values must be whole-number strings, since Integer.parseInt rejects decimals. Each
     * PM case sets its marker's bottom margin to the value times a per-unit step, minus half the
     * marker's height. The margin is clamped so the marker's top stays within the scale, and then
     * a colour band is chosen.
     */
    public void hanlderRecord(String tag,ArrayList<RecordBean> data) {
        if (data == null || data.size() == 0) {
            initTempCon();
        } else {
            RecordBean bean = data.get(0);
            if (bean == null) {
                initTempCon();
            } else {
                switch (tag){
                    case "1": //温度
                        // The cast applies before the division, so "2550.0" gives 2550 / 100 = 25
                        // in integer arithmetic, and any fraction is dropped.
                        wendu = (int) Float.parseFloat(bean.getValue()) / 100;
                        setTitleView(1);
                        break;
                    case "2":
                        // Humidity only updates the field; it is shown the next time
                        // setTitleView(0) runs.
                        shidu = (int) Float.parseFloat(bean.getValue()) / 100;
                        break;
                    case "10": //PM 2.5
                        int v_value10 = Integer.parseInt(bean.getValue());
                        // Before the heights are measured the record is kept for replay, but this
                        // pass still runs with zero heights; the replay later sets the real
                        // margin.
                        if (height_controller == 0) pendingRecords.put(tag, data);
                        // One unit of value is height_controller / 120 pixels by integer division.
                        // A 1200 px scale gives 10 px per unit, and a scale under 120 px gives 0.
                        int line_height10 = height_controller / 120;
                        LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) ll_pm25.getLayoutParams();
                        // Centres the marker on its value: with a step of 10, value 35 and marker
                        // height 80, the margin is 35 * 10 - 40 = 310.
                        int pm_hight10 = v_value10 * line_height10 - height_pm25 / 2;
                        // Clamp example: for value 150 the margin is 1460, and 1460 plus 80
                        // reaches the 1200 px scale, so the margin becomes 1200 - 80 = 1120 and
                        // the marker sits at the top.
                        if (height_controller <= pm_hight10 + height_pm25) {
                            pm_hight10 = height_controller - height_pm25;
                        }
                        layoutParams10.bottomMargin = pm_hight10;
                        ll_pm25.setLayoutParams(layoutParams10);
                        // The bands are 0–50, 51–100, 101–200, 201–250, 251–300 and above 300. The
                        // last two share one drawable and one colour but differ in text. A
                        // negative value matches no band and keeps the previous look.
                        if (v_value10 >= 0 && v_value10 <= 50) {
                            v_pm25.setBackgroundResource(R.drawable.shape_green_pm);
                            tv_pm25.setTextColor(Color.parseColor("#5fcd40"));
                            tv_pm25.setText("优");
                        } else if (v_value10 > 50 && v_value10 <= 100) {
                            v_pm25.setBackgroundResource(R.drawable.shape_yellow_pm);
                            tv_pm25.setText(getResources().getString(R.string.liang));
                            tv_pm25.setTextColor(Color.parseColor("#fccf4f"));
                        } else if (v_value10 > 100 && v_value10 <= 200) {
                            v_pm25.setBackgroundResource(R.drawable.shape_orange_pm);
                            tv_pm25.setText(getResources().getString(R.string.qing_du));
                            tv_pm25.setTextColor(Color.parseColor("#ff862e"));
                        } else if (v_value10 > 200 && v_value10 <= 250) {
                            v_pm25.setBackgroundResource(R.drawable.shape_violet_pm);
                            tv_pm25.setText(getResources().getString(R.string.zhong_du));
                            tv_pm25.setTextColor(Color.parseColor("#9b0152"));
                        } else if (v_value10 > 250 && v_value10 <= 300) {
                            v_pm25.setBackgroundResource(R.drawable.shape_brownness_pm);
                            tv_pm25.setText(getResources().getString(R.string.chong_du));
                            tv_pm25.setTextColor(Color.parseColor("#65001e"));
                        } else if (v_value10 > 300) {
                            v_pm25.setBackgroundResource(R.drawable.shape_brownness_pm);
                            tv_pm25.setText(getResources().getString(R.string.yan_chong));
                            tv_pm25.setTextColor(Color.parseColor("#65001e"));
                        }
                        break;
                    case "14": //PM 1.0
                        // Same placement as PM2.5, but applied to v_pm1_0 itself through
                        // RelativeLayout params, and only its background changes.
                        int v_value1_0 = Integer.parseInt(bean.getValue());
                        if (height_controller == 0) pendingRecords.put(tag, data);
                        int line_height1_0 = height_controller / 120;
                        RelativeLayout.LayoutParams layoutParams1_0 = (RelativeLayout.LayoutParams) v_pm1_0.getLayoutParams();
                        int pm_hight1_0 = v_value1_0 * line_height1_0 - height_pm1_0 / 2;
                        if (height_controller <= pm_hight1_0 + height_pm1_0) {
                            pm_hight1_0 = height_controller - height_pm1_0;
                        }
                        layoutParams1_0.bottomMargin = pm_hight1_0;
                        v_pm1_0.setLayoutParams(layoutParams1_0);
                        if (v_value1_0 >= 0 && v_value1_0 <= 50) {
                            v_pm1_0.setBackgroundResource(R.drawable.shape_green_pm);
                        } else if (v_value1_0 > 50 && v_value1_0 <= 100) {
                            v_pm1_0.setBackgroundResource(R.drawable.shape_yellow_pm);
                        } else if (v_value1_0 > 100 && v_value1_0 <= 200) {
                            v_pm1_0.setBackgroundResource(R.drawable.shape_orange_pm);
                        } else if (v_value1_0 > 200 && v_value1_0 <= 250) {
                            v_pm1_0.setBackgroundResource(R.drawable.shape_violet_pm);
                        } else if (v_value1_0 > 250 && v_value1_0 <= 300) {
                            v_pm1_0.setBackgroundResource(R.drawable.shape_brownness_pm);
                        } else if (v_value1_0 > 300) {
                            v_pm1_0.setBackgroundResource(R.drawable.shape_brownness_pm);
                        }
                        break;
                    case "15"://PM 10
                        // Same steps as PM1.0, applied to v_pm10.
                        int v_value10_10 = Integer.parseInt(bean.getValue());
                        if (height_controller == 0) pendingRecords.put(tag, data);
                        int line_height10_10 = height_controller / 120;
                        RelativeLayout.LayoutParams layoutParams10_10 = (RelativeLayout.LayoutParams) v_pm10.getLayoutParams();
                        int pm_hight10_10 = v_value10_10 * line_height10_10 - height_pm10 / 2;
                        // Logs the unclamped margin and the scale height.
                        Logutil.e("lee=======1233==heght====" + pm_hight10_10);
                        Logutil.e("lee=======1233==height_controller====" + height_controller);
                        if (height_controller <= pm_hight10_10 + height_pm10) {
                            pm_hight10_10 = height_controller - height_pm10;
                        }
                        layoutParams10_10.bottomMargin = pm_hight10_10;
                        v_pm10.setLayoutParams(layoutParams10_10);
                        if (v_value10_10 >= 0 && v_value10_10 <= 50) {
                            v_pm10.setBackgroundResource(R.drawable.shape_green_pm);
                        } else if (v_value10_10 > 50 && v_value10_10 <= 100) {
                            v_pm10.setBackgroundResource(R.drawable.shape_yellow_pm);
                        } else if (v_value10_10 > 100 && v_value10_10 <= 200) {
                            v_pm10.setBackgroundResource(R.drawable.shape_orange_pm);
                        } else if (v_value10_10 > 200 && v_value10_10 <= 250) {
                            v_pm10.setBackgroundResource(R.drawable.shape_violet_pm);
                        } else if (v_value10_10 > 250 && v_value10_10 <= 300) {
                            v_pm10.setBackgroundResource(R.drawable.shape_brownness_pm);
                        } else if (v_value10_10 > 300) {
                            v_pm10.setBackgroundResource(R.drawable.shape_brownness_pm);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * One entry of the returned data: a timestamp and the reading as a string. It is a non-static
     * inner class, so each instance holds a reference to the activity.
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

    /**
     * Extras go under the keys that initView reads; the device bean travels as a Parcelable.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbPm25SenseActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    /**
     * Opens with no extras, so initView shows the error toast and finishes.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FbPm25SenseActivity.class));
    }
}
