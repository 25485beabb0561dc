/*
 * Shows one sensor device's temperature and humidity: current values on arc gauges and a history
 * on two line charts, one per tab. initView reads the device and its parsed config from the intent
 * extras and closes the screen if either is missing. initData then asks for the latest reading of
 * type 1 (temperature) and type 2 (humidity) through getDeviceRecord; failures fall back to cached
 * values in initTempCon. It also asks for the history between a start time derived from today's
 * date and now through getRecordT and getRecordH. The responses fill shared fields: wendu and
 * shidu feed setTitleView, and the wuduValues and shiduValues entry lists feed setChartData and
 * the axis label formatters. The two tab handlers switch which gauge and chart are shown.
 */
package com.talromex.office.device.fb_sense_humiture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;
import com.zj.public_lib.view.ColorArcProgressBar2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 温湿度传感器
 */

public class FbHumitureSenseActivity extends BaseSwipeActivity {
    /**
     * The fields below are bound by the ViewInjector and nulled again by its reset. They may only
     * be used between those two calls.
     */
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
    TextView tv_value;
    @InjectView(R.id.lineChart)
    com.github.mikephil.charting.charts.LineChart lineChart;
    @InjectView(R.id.lineChart2)
    com.github.mikephil.charting.charts.LineChart lineChart2;
    @InjectView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    /**
     * Passed in as the "deviceBean" extra. getDeviceRecord uses its account, password and ID, and
     * its ID also prefixes the cache keys.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    /**
     * Parsed from deviceBean's config JSON. getRecordT and getRecordH take gateway credentials and
     * the device uid from it, so they depend on initView having set it.
     */
    private DeviceHelpInfo deviceHelpInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_humiture_sense;
    }

    @Override
    public void initView() {
        // A plain startActivity(Context) supplies no extras, so deviceBean comes back null and the
        // screen shows an error toast and finishes.
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        if (deviceBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = deviceBean.getDeviceConfig();
            // A config string that JsonUtil cannot map gives null here, which is handled the same
            // way as missing extras.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarForLeft("温湿度检测");
        // Fetches only the newest record (limit 1) of each type to set the gauge values. Humidity
        // (tag 2) only stores shidu and does not redraw.
        getDeviceRecord(1);
        getDeviceRecord(2);
        // The unit string goes into each chart's marker view, so temperature points show ℃ and
        // humidity points show %.
        initChart(lineChart, "℃");
        initChart(lineChart2, "%");
        //小时
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is used as an index into wuduValues, whose Entry data holds the time
                // label. The label is split on ':' into hour and minute.
                String data = (String) wuduValues.get((int) value).getData();
                String[] split = data.split(":");
                String hour = split[0];
                // The zero-stripping, such as "08" to "8" or "00" to "", runs before parseInt, and
                // an empty result becomes 0.
                String s1 = hour.startsWith("0") ? hour.replace("0", "") : hour;
                String fen = split[1];
                String s2 = fen.startsWith("0") ? fen.replace("0", "") : fen;
                int hh = Integer.parseInt(TextUtils.isEmpty(s1) ? "0" : s1);
                int mm = Integer.parseInt(TextUtils.isEmpty(s2) ? "0" : s2);
                // Rounds to the nearest hour, with exactly 30 minutes rounding down. For example
                // 14:45 gives "15h", 14:30 gives "14h" and 23:50 gives "24h".
                return mm > 30 ? (hh + 1) + "h" : hh + "h";
            }
        });
        //小时
        lineChart2.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Same rounding as the temperature axis, but it indexes shiduValues for the
                // humidity chart.
                String data = (String) shiduValues.get((int) value).getData();
                String[] split = data.split(":");
                String hour = split[0];
                String s1 = hour.startsWith("0") ? hour.replace("0", "") : hour;
                String fen = split[1];
                String s2 = fen.startsWith("0") ? fen.replace("0", "") : fen;
                int hh = Integer.parseInt(TextUtils.isEmpty(s1) ? "0" : s1);
                int mm = Integer.parseInt(TextUtils.isEmpty(s2) ? "0" : s2);
                return mm > 30 ? (hh + 1) + "h" : hh + "h";
            }
        });
        // start comes from the current date string turned back into milliseconds, and end is now.
        // Both are divided by 1000 because the server and RecordBean.Time use seconds.
        String targetT = TimeUtil.getJavaDate(System.currentTimeMillis());
        long start = TimeUtil.getStrYYMMDDToLongTime(targetT);
        long end = System.currentTimeMillis();
        getRecordT(start / 1000, end / 1000);
        getRecordH(start / 1000, end / 1000);

    }

    /**
     * 初始化布局
     */
    private void initChart(LineChart lineChart, String unit) {
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // enable scaling and dragging
        lineChart.setDrawGridBackground(false);
        // Each chart gets its own marker view bound to that chart, so the popup stays inside that
        // chart's bounds and shows that chart's unit.
        MyMarkerView mv = new MyMarkerView(this, unit, R.layout.custom_wudu_marker_view);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);


        lineChart.setPinchZoom(true);

        lineChart.setDrawGridBackground(false);

        XAxis x = lineChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole numbers, which matches the integer entry indexes
        // that the label formatters look up.
        x.setGranularity(1f);
        x.setLabelCount(7, false);
        x.setDrawGridLines(true);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        Legend l = lineChart.getLegend();
        // LegendForm.NONE hides the legend's form shape. The data set is also created with an
        // empty label.
        l.setForm(Legend.LegendForm.NONE);

    }

    private void setChartData(LineChart lineChart, ArrayList<Entry> data) {
        // On empty data the empty view is shown and the chart keeps whatever data it had before.
        // One empty view serves both charts.
        if (data == null || data.size() == 0) {
            ll_empty_view.setVisibility(View.VISIBLE);
            return;
        } else {
            ll_empty_view.setVisibility(View.GONE);
        }
        // -10000 and 10000 act as "not set yet" markers, so the first entry sets both the minimum
        // and the maximum.
        float yMin = -10000;
        float yMax = 10000;
        for (Entry entry : data) {
            Logutil.e("alex========12344=x=====" + entry.getX());
            Logutil.e("alex========12344=y=====" + entry.getY());
            Logutil.e("alex========12344=y=====" + entry.getData());
            float y = entry.getY();
            if (yMin == -10000) yMin = y;
            if (yMin > y) yMin = y;
            if (yMax == 10000) yMax = y;
            if (yMax < y) yMax = y;
        }
        // The padding blocks below are not exclusive, so a small spread collects padding from
        // several of them. The total added on each side is 6 when the spread is under 1, 5.5 for 1
        // to 2, 4.5 for 2 to 3, 2.5 for 3 to 4, and 3 for 4 or more. For example, min 22.3 and max
        // 22.8 (spread 0.5) give an axis from 16.3 to 28.8.
        float diff = yMin - yMax;
        float abs = Math.abs(diff);
        if (abs < 1) {
            // Both branches do the same arithmetic, so the sign of the value does not change the
            // padding.
            if (yMin > 0) {
                yMin = yMin - 0.5f;
            } else {
                yMin = (-0.5f) + yMin;
            }
            if (yMax > 0) {
                yMax = yMax + 0.5f;
            } else {
                yMax += 0.5f;
            }
        }
        if (abs < 2) {
            if (yMin > 0) {
                yMin = yMin - 1f;
            } else {
                yMin = (-1f) + yMin;
            }
            if (yMax > 0) {
                yMax = yMax + 1f;
            } else {
                yMax += 1f;
            }
        }
        if (abs < 3) {
            if (yMin > 0) {
                yMin = yMin - 2f;
            } else {
                yMin = (-2f) + yMin;
            }
            if (yMax > 0) {
                yMax = yMax + 2f;
            } else {
                yMax += 2f;
            }
        }
        if (abs < 4) {
            if (yMin > 0) {
                yMin = yMin - 2.5f;
            } else {
                yMin = (-2.5f) + yMin;
            }
            if (yMax > 0) {
                yMax = yMax + 2.5f;
            } else {
                yMax += 2.5f;
            }
        }
        if (abs >= 4) {
            if (yMin > 0) {
                yMin = yMin - 3f;
            } else {
                yMin = (-3f) + yMin;
            }
            if (yMax > 0) {
                yMax = yMax + 3f;
            } else {
                yMax += 3f;
            }
        }

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMaximum(yMax);
        leftAxis.setAxisMinimum(yMin);

        LineDataSet set1;
        set1 = new LineDataSet(data, "");
        set1.setDrawIcons(false);
        // A dash length of 10 with a space of 0 draws the line as solid.
        set1.enableDashedLine(10f, 0f, 0f);
        set1.setColor(getResources().getColor(R.color.main_color));
        set1.setCircleColor(getResources().getColor(R.color.main_color));
        set1.setLineWidth(2f);//设置线宽
        set1.setCircleRadius(3f);//设置焦点圆心的大小
        set1.setDrawCircleHole(false);
        set1.setFormLineWidth(1f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(15.f);////设置Label值的大小
        set1.setValueTextSize(9f);//设置图标上值的大小
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setDrawFilled(false);
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // Fills down to the left axis minimum that was set above. It only matters if
                // filling gets turned on, since setDrawFilled is false.
                return lineChart.getAxisLeft().getAxisMinimum();
            }
        });

        // Flips the new set's value-label setting instead of setting a fixed value.
        set1.setDrawValues(!set1.isDrawValuesEnabled());
        set1.setDrawCircles(false); // 不显示圆点
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_me_head_bg);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.BLACK);
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        // create a data object with the datasets
        LineData loineData = new LineData(dataSets);
        // set data
        lineChart.animateX(1500);
        // A new LineData replaces the chart's data on each call, and the 1500 ms x animation set
        // just before applies when it draws.
        lineChart.setData(loineData);
    }

    @OnClick(R.id.ll_wendu)
    public void ll_wendu() {
        // Setting the arc to 0 first is overwritten straight away by setTitleView(1), which sets
        // it to wendu + 27.5.
        progressBar.setCurrentValues(0);
        setTitleView(1);
        lineChart.setVisibility(View.VISIBLE);
        lineChart2.setVisibility(View.GONE);
        // Redraws from wuduValues as it is now, so a tap made before getRecordT answers shows the
        // empty view.
        setChartData(lineChart, wuduValues);
    }

    @OnClick(R.id.ll_shidu)
    public void ll_shidu() {
        setTitleView(0);
        lineChart.setVisibility(View.GONE);
        lineChart2.setVisibility(View.VISIBLE);
        // getRecordH never draws, so the humidity chart is filled only here, when the humidity tab
        // is selected.
        setChartData(lineChart2, shiduValues);
    }

    //    数据
    private ArrayList<RecordBean> wuduDatas = new ArrayList<>();
    /**
     * RecordBean lists hold the raw server records for each type. The Entry lists hold the chart
     * points built from them. wuduValues is the temperature list.
     */
    private ArrayList<RecordBean> shiduDatas = new ArrayList<>();
    private ArrayList<Entry> wuduValues = new ArrayList<>();
    private ArrayList<Entry> shiduValues = new ArrayList<>();
    /**
     * wendu and shidu are whole-number temperature and humidity values, set from the newest record
     * or from the cache.
     */
    private int wendu;
    private int shidu;

    /**
     * t == 1 selects the temperature tab, and any other value selects humidity. Each branch
     * highlights its own title, swaps the gauge layouts and zeroes the other arc.
     */
    public void setTitleView(int t) {
        if (t == 1) {
            tv_shidu.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_wendu.setTextColor(getResources().getColor(R.color.main_color));
            v_shidu.setVisibility(View.INVISIBLE);
            v_wendu.setVisibility(View.VISIBLE);
            rl_wudu.setVisibility(View.VISIBLE);
            rl_shidu.setVisibility(View.GONE);
            // The temperature arc gets a 27.5 offset, so wendu 25 gives an arc value of 52.5. The
            // humidity arc takes shidu as it is.
            progressBar.setCurrentValues(wendu + 27.5f);
            progressBar2.setCurrentValues(0);
            tv_value.setText(wendu + "℃");
        } else {
            tv_shidu.setTextColor(getResources().getColor(R.color.main_color));
            tv_wendu.setTextColor(getResources().getColor(R.color.text_color_black));
            v_shidu.setVisibility(View.VISIBLE);
            v_wendu.setVisibility(View.INVISIBLE);
            progressBar2.setCurrentValues(shidu);
            progressBar.setCurrentValues(0);
            rl_wudu.setVisibility(View.GONE);
            rl_shidu.setVisibility(View.VISIBLE);
            tv_value.setText(shidu + "%");
        }
    }

    //    读取缓存的温湿度
    private void initTempCon() {
        try {
            // Cache keys are the device ID plus "T" or "H", and each defaults to "30" when nothing
            // is stored.
            wendu = Integer.parseInt(MyApplication.sp.getString(deviceBean.getDeviceID() + "T", "30"));
            shidu = Integer.parseInt(MyApplication.sp.getString(deviceBean.getDeviceID() + "H", "30"));
            // Any exception, such as a cached value that is not an integer, is swallowed. In that
            // case wendu or shidu may be partly updated and the view is not refreshed.
            setTitleView(1);
        } catch (Exception e) {
        }
    }

    /**
     * tag 1 asks for the temperature record and tag 2 for the humidity record. The same tag is
     * passed on as a string to hanlderRecord.
     */
    public void getDeviceRecord(final int tag) {
        // With no device there are no credentials to send, so cached values are used instead.
        if(deviceBean==null){
            initTempCon();
            return;
        }
        Map<String, String> parames = new HashMap<>();
        parames.put("seller", "Feibi");
        parames.put("userNo", deviceBean.getAccount());
        parames.put("userPass", deviceBean.getPassword());
        parames.put("uid", deviceBean.getDeviceID());
        parames.put("limit", "1");
        parames.put("type", (tag + "") + "");
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, parames, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                initTempCon();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 is read as success. A non-zero code, a network error or
                    // malformed JSON each fall back to initTempCon.
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> datas = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        hanlderRecord(tag + "", datas);
                    } else {
                        initTempCon();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    initTempCon();
                }
            }
        });
    }

    public void getRecordT(long start, long end) {
        Map<String, String> parames = new HashMap<>();
        parames.put("seller", "Feibi");
        parames.put("userNo", deviceHelpInfo.getGateway_uname());
        parames.put("userPass", deviceHelpInfo.getGateway_passwd());
        parames.put("uid", "" + deviceHelpInfo.getDeviceuid());
        parames.put("start", start + "");
        parames.put("end", end + "");
        parames.put("type", "1");
        // Only the raw list is cleared. Entries are appended to wuduValues in the finally block,
        // so points from earlier calls stay in it.
        wuduDatas.clear();
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, parames, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> datas = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        wuduDatas.addAll(datas);
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Walks the list backwards, so the last record gets x 0 and the first gets x
                    // size-1. For a list of three, i = 2, 1, 0 gives x = 0, 1, 2.
                    for (int i = wuduDatas.size() - 1; i >= 0; i--) {
                        RecordBean recordBean = wuduDatas.get(i);
                        long currentTime = recordBean.getTime() * 1000l;
                        String xlabel = TimeUtil.getJavaHHMMSS(currentTime);
                        // The stored value is divided by 100, so "2350" plots as 23.5. The
                        // HH:mm:ss label is kept as the entry's data for the x-axis formatter.
                        wuduValues.add(new Entry(wuduDatas.size() - (i + 1), Float.parseFloat(recordBean.getValue()) / 100, xlabel));
                    }
                    // It sits in finally, so the chart is redrawn even after a non-zero code or a
                    // JSON error. With no records it shows the empty view.
                    setChartData(lineChart, wuduValues);
                }
            }
        });
    }

    public void getRecordH(long start, long end) {
        Map<String, String> parames = new HashMap<>();
        parames.put("seller", "Feibi");
        parames.put("userNo", deviceHelpInfo.getGateway_uname());
        parames.put("userPass", deviceHelpInfo.getGateway_passwd());
        parames.put("uid", "" + deviceHelpInfo.getDeviceuid());
        parames.put("start", start + "");
        parames.put("end", end + "");
        parames.put("type", "2");
        // Mirrors getRecordT for type 2, but it only fills shiduValues and does not draw.
        shiduDatas.clear();
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, parames, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> datas = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        shiduDatas.addAll(datas);
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    for (int i = shiduDatas.size() - 1; i >= 0; i--) {
                        RecordBean recordBean = shiduDatas.get(i);
                        long currentTime = recordBean.getTime() * 1000l;
                        String xlabel = TimeUtil.getJavaHHMMSS(currentTime);
                        shiduValues.add(new Entry(shiduDatas.size() - (i + 1), Float.parseFloat(recordBean.getValue()) / 100, xlabel));
                    }
                }
            }
        });
    }

    /**
     * Only the first record in the list is used. The call from getDeviceRecord asks for limit 1.
     */
    public void hanlderRecord(String tag, ArrayList<RecordBean> datas) {
        if (datas == null || datas.size() == 0) {
            initTempCon();
            return;
        }
        RecordBean recordBean = datas.get(0);
        if (recordBean == null) {
            initTempCon();
            return;
        }
        switch (tag) {
            case "1":
                // "2356" parses to 2356.0, is cast to int 2356, divided by 100.0f to give 23.56,
                // and truncated to 23. Negative values truncate toward zero, so -150 gives -1.
                wendu = (int) ((int) Float.parseFloat(recordBean.getValue()) / 100.0f);
                setTitleView(1);
                break;
            // Humidity only updates the field. The gauge shows it the next time setTitleView(0)
            // runs.
            case "2":
                shidu = (int) ((int) Float.parseFloat(recordBean.getValue()) / 100.0f);
                break;
        }
    }

    /**
     * One history or latest-reading record from the device record endpoint, filled by
     * JsonUtil.json2beans. It is an inner class, so each instance keeps a reference to the
     * activity.
     */
    public class RecordBean {
        /**
         * 时间戳,秒
         */
        private long Time;
        /**
         * 测量值,显示时除以100
         */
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
     * Passes the device and home ID that initView requires. If home_id is null or empty, the
     * screen still closes with the error toast.
     */
    public static void startActivity(Context context, DeviceBaseBean.DevicesBean deviceBean, String home_id) {
        context.startActivity(new Intent(context, FbHumitureSenseActivity.class)
                .putExtra("deviceBean", deviceBean)
                .putExtra("home_id", home_id));
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FbHumitureSenseActivity.class));
    }

}
