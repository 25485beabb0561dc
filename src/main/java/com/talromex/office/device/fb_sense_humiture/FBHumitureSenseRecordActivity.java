/*
 * Shows a device's temperature and humidity records as a paired list, with a time ruler and a date
 * picker for choosing the range. initView reads the home id and device from the intent and parses
 * the device config into deviceHelpInfo, whose gateway fields every record request uses. initData
 * sets up the list and asks for today's records from 00:00:00 until now. Moving the ruler's bar or
 * picking a date clears the list and sends both requests again. The temperature and humidity
 * requests run side by side, and notifyDataSetChanged merges their results into rows only after
 * both have finished.
 */
package com.talromex.office.device.fb_sense_humiture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.addapp.pickers.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.hdl.ruler.Ruler2View;
import com.hdl.ruler.bean.OnBarMoveListener;
import com.talromex.office.R;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FBHumitureSenseRecordActivity extends BaseSwipeActivity {

    private String home_id;
    private DeviceBaseBean.DevicesBean devicesBean;
    private DeviceHelpInfo deviceHelpInfo;
    private int year, month, day;
    /**
     * Start of the selected day in milliseconds as returned by TimeUtil. Requests send it divided
     * by 1000, so the server receives seconds.
     */
    private long start;
    /**
     * isTDone marks the temperature request as done and isHDone the humidity request. Each counts as
     * done on success or on error. The table is built only when a callback finds the other flag
     * already set.
     */
    private boolean isTDone, isHDone;
    /**
     * Request counters. Each getRecordT or getHRecord call increments its counter and keeps the
     * new value. A callback whose value no longer matches belongs to a superseded call and is
     * ignored.
     */
    private int tSeq, hSeq;
    private FBDeviceTRecordAdapter fbDeviceRecordAdapter;
    @InjectView(R.id.tr_line)
    Ruler2View tr_line;
    @InjectView(R.id.tv_date)
    TextView tv_date;
    @InjectView(R.id.tv_scope)
    TextView tv_scope;
    @InjectView(R.id.iv_aarows)
    ImageView iv_aarows;
    @InjectView(R.id.iv_certer)
    ImageView iv_certer;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.ll_relerview)
    LinearLayout ll_relerview;

    /**
     * Both extras are required: initView finishes the activity when the device is missing or the
     * home id is empty.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, FBHumitureSenseRecordActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("devicesBean", devicesBean)
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fb_humiture_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.temp_humtry_record));

        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // Missing extras, or a device config that JsonUtil cannot turn into DeviceHelpInfo, close
        // the screen with a toast. In both cases deviceHelpInfo stays null.
        if (devicesBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = devicesBean.getDeviceConfig();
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


    /**
     * Tdatas and Hdatas hold the latest temperature and humidity records. datas is the merged list
     * given to the adapter, and callers clear it before each new pair of requests.
     */
    private ArrayList<RecordBean> Tdatas = new ArrayList<>();
    private ArrayList<RecordBean> Hdatas = new ArrayList<>();
    private ArrayList<BaseRecordBean> datas = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Covers the finish() paths in initView, where deviceHelpInfo stays null and the request
        // methods would otherwise dereference it.
        if (deviceHelpInfo == null) {
            return;
        }
        fbDeviceRecordAdapter = new FBDeviceTRecordAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fbDeviceRecordAdapter.openLoadAnimation();
        recyclerview.setAdapter(fbDeviceRecordAdapter);
        isHDone = false;
        isTDone = false;

        View emptyview = LayoutInflater.from(FBHumitureSenseRecordActivity.this).inflate(R.layout.layout_device_alarm_messge_emmpty_view, null);
        fbDeviceRecordAdapter.setEmptyView(emptyview);

        year = TimeUtil.getYear();
        month = TimeUtil.getMonth();
        day = TimeUtil.getDay();

        String date = TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));
        // The scope label below shows the range these two first requests cover: from start, taken
        // from today's date string, up to the current time.
        start = TimeUtil.getStrYYMMDDToLongTime(date);

        datas.clear();
        fbDeviceRecordAdapter.setNewData(datas);

        // Both requests use the same range, in seconds, so their records can later be paired by
        // index.
        getRecordT(start / 1000, System.currentTimeMillis() / 1000);
        getHRecord(start / 1000, System.currentTimeMillis() / 1000);

        tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        // Dragging only updates the labels. Records are reloaded once, in onBarMoveFinish, for the
        // range from the selected day's start to the bar's time.
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onDragBar(boolean b, long l) {
                tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(l));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(l));
            }

            @Override
            public void onBarMoving(long l) {
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(l));
                tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(l));
            }

            @Override
            public void onBarMoveFinish(long l) {
                // The list is cleared before requesting because notifyDataSetChanged appends to
                // datas, and rows from the earlier range would otherwise remain.
                datas.clear();
                fbDeviceRecordAdapter.setNewData(datas);
                getRecordT(start / 1000, l / 1000);
                getHRecord(start / 1000, l / 1000);
            }

            @Override
            public void onMoveExceedStartTime() {
                Logutil.e("超过开始时间了");
            }

            @Override
            public void onMoveExceedEndTime() {
                Logutil.e("超过结束时间了");
            }

            @Override
            public void onMaxScale() {
            }

            @Override
            public void onMinScale() {
            }
        });
        // Touching the ruler hides iv_certer, and nothing in this class makes it visible again.
        tr_line.setOnDownListener(new Ruler2View.OnDownListener() {
            @Override
            public void onDown() {
                iv_certer.setVisibility(View.GONE);
            }
        });

        // The ruler panel starts hidden. tv_ruler_select toggles it and tv_cancel hides it.
        ll_relerview.setVisibility(View.GONE);

    }

    //点击选择时间
    @OnClick(R.id.tv_ruler_select)
    public void tv_ruler_select() {
        // isShown is true only when the view and all its ancestors are visible. The panel is
        // therefore hidden when it is showing and shown otherwise.
        if (ll_relerview.isShown()) {
            ll_relerview.setVisibility(View.GONE);
        } else {
            ll_relerview.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void tv_cancel() {
        ll_relerview.setVisibility(View.GONE);
    }


    //选择年月日
    @OnClick(R.id.ll_select_time)
    public void ll_select_time() {
        final DatePicker picker = new DatePicker(this);
        picker.setCanLoop(false);//不允许循环滚动
        picker.setWheelModeEnable(true);//滚轮的样式
        picker.setTopPadding(15);
        picker.setRangeStart(year - 3, 1, 1);//最小值 三年前的1月1日
        picker.setRangeEnd(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay());//最大值 当前日期
        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked values are stored so the next picker opens on this date and its year
                // range is computed from it. Integer.parseInt relies on the picker passing numeric
                // strings.
                FBHumitureSenseRecordActivity.this.year = Integer.parseInt(year);
                FBHumitureSenseRecordActivity.this.month = Integer.parseInt(month);
                FBHumitureSenseRecordActivity.this.day = Integer.parseInt(day);

                String date = year + "-" + month + "-" + day;
                start = TimeUtil.getStrYYMMDDToLongTime(date);
                // end equals start here. Adding 86400 - 1 seconds below stretches the range to the
                // last second of the day: a start of 1,000,000 s gives an end of 1,086,399 s.
                long end = TimeUtil.getStrYYMMDDToLongTime(date);
                Logutil.e("huang==========start===" + start / 1000);
                Logutil.e("huang==========end===" + end / 1000);

                datas.clear();
                fbDeviceRecordAdapter.setNewData(datas);
                getHRecord(start / 1000, end / 1000 + 86400 - 1);
                getRecordT(start / 1000, end / 1000 + 86400 - 1);
                // The labels and ruler are moved to 23:59:59 of the picked day to match the
                // whole-day range just requested.
                tv_date.setText(date + " 23:59:59");
                tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(date + " 23:59:59"));
                tv_scope.setText("00:00:00 ─ " + "23:59:59");
            }
        });

        // Each wheel change rebuilds the title as year-month-day from the moved wheel and the
        // other two current selections. It then re-selects that date in the picker.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                picker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(picker.getSelectedMonth()), Integer.parseInt(picker.getSelectedDay()));
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
                picker.setSelectedItem(Integer.parseInt(picker.getSelectedYear()), Integer.parseInt(month), Integer.parseInt(picker.getSelectedDay()));
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
                picker.setSelectedItem(Integer.parseInt(picker.getSelectedYear()), Integer.parseInt(picker.getSelectedMonth()), Integer.parseInt(day));
            }
        });
        picker.show();
    }


    /**
     * Renders each BaseRecordBean as one row: the temperature goes into tv_date and tv_content,
     * and the humidity into tv_date1 and tv_content1.
     */
    public class FBDeviceTRecordAdapter extends BaseQuickAdapter<BaseRecordBean, BaseViewHolder> {

        public FBDeviceTRecordAdapter() {
            super(R.layout.item_fb_device_record_t);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseRecordBean bean) {
            RecordBean item = bean.getTemper();
            RecordBean item1 = bean.getHumidity();

            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            // Each half of the row is filled only when its record is present.
            if (item != null) {
                helper.setText(R.id.tv_date, TimeUtil.getHHMMSS(item.getTime()));

                // Values arrive in hundredths: a value of 2345 becomes 23.45F and shows as 23.45℃
                // through the "0.00" format.
                float wendu = item.getValue() / 100.0F;
                String tv_content = mContext.getResources().getString(R.string.temp) + ": " + decimalFormat.format(wendu) + "℃";
                helper.setText(R.id.tv_content, tv_content);
            }

            if (item1 != null) {
                helper.setText(R.id.tv_date1, TimeUtil.getHHMMSS(item1.getTime()));

                // Humidity uses the same scale, so a value of 5012 shows as 50.12%.
                float shidu = item1.getValue() / 100.0F;
                String tv_content = mContext.getResources().getString(R.string.humidity) + ": " + decimalFormat.format(shidu) + "%";
                helper.setText(R.id.tv_content1, tv_content);
            }

        }
    }

    /**
     * 获取温度记录
     */
    public void getRecordT(long start, long end) {
        // Gateway credentials and the device uid come from deviceHelpInfo, and start and end are
        // in seconds. Type 1 is sent here, and getHRecord sends type 2.
        Map<String, String> map = new HashMap<>();

        map.put("seller", "Feibi");
        map.put("userNo", deviceHelpInfo.getGateway_uname());
        map.put("userPass", deviceHelpInfo.getGateway_passwd());
        map.put("uid", deviceHelpInfo.getDeviceuid() + "");
        map.put("start", start + "");
        map.put("end", end + "");
        map.put("type", "1");

        showProgressBar(true);
        // Clearing Tdatas and resetting isTDone before sending stops a humidity callback that
        // finishes in the meantime from merging old temperature records.
        Tdatas.clear();
        isTDone = false;
        // seq ties the callbacks to this call. A newer getRecordT call increments tSeq, and this
        // call's callbacks then return early.
        final int seq = ++tSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // The progress bar is hidden before the stale check, so superseded callbacks still
                // hide it.
                showProgressBar(false);
                if (seq != tSeq) {
                    return;
                }
                // An error still counts as done so the pair can complete. Tdatas stays empty, and
                // notifyDataSetChanged then builds zero rows.
                isTDone = true;
                if (isHDone) {
                    notifyDataSetChanged();//意味着二个请求都完成刷新数据
                }
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                if (seq != tSeq) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // code 0 means success, and data holds the records array. Any other code shows
                    // the server's msg as a toast and adds nothing.
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        ArrayList<RecordBean> objects = JsonUtil.json2beans(data, RecordBean.class);
                        Tdatas.addAll(objects);
                    } else if (jsonObject.optInt("code") != 0) {
                        String msg = jsonObject.optString("msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    isTDone = true;
                    if (isHDone) {
                        notifyDataSetChanged();//意味着二个请求都完成刷新数据
                    }
                }
            }
        });
    }

    /**
     * 获取湿度记录
     */
    public void getHRecord(long start, long end) {
        Map<String, String> map = new HashMap<>();

        map.put("seller", "Feibi");
        map.put("userNo", deviceHelpInfo.getGateway_uname());
        map.put("userPass", deviceHelpInfo.getGateway_passwd());
        map.put("uid", deviceHelpInfo.getDeviceuid() + "");
        map.put("start", start + "");
        map.put("end", end + "");
        map.put("type", "2");

        // Works like getRecordT but with type 2 and its own list, flag and counter. Whichever of
        // the two requests finishes last builds the rows.
        showProgressBar(true);
        Hdatas.clear();
        isHDone = false;
        final int seq = ++hSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                if (seq != hSeq) {
                    return;
                }
                isHDone = true;
                if (isTDone) {
                    notifyDataSetChanged();//意味着二个请求都完成刷新数据
                }
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                if (seq != hSeq) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        ArrayList<RecordBean> objects = JsonUtil.json2beans(data, RecordBean.class);
                        Hdatas.addAll(objects);
                    } else if (jsonObject.optInt("code") != 0) {
                        String msg = jsonObject.optString("msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    isHDone = true;
                    if (isTDone) {
                        notifyDataSetChanged();//意味着二个请求都完成刷新数据
                    }
                }
            }
        });
    }

    /**
     * Pairs the i-th temperature record with the i-th humidity record, so the row count is the
     * smaller list size. For example, 5 temperature and 3 humidity records give 3 rows, and the
     * last 2 temperature records are not shown. Rows are appended to datas rather than replacing
     * it.
     */
    public void notifyDataSetChanged() {
        if (Tdatas.size() > Hdatas.size()) {
            for (int i = 0; i < Hdatas.size(); i++) {
                BaseRecordBean deviceRecordBean = new BaseRecordBean();
                deviceRecordBean.setTemper(Tdatas.get(i));
                deviceRecordBean.setHumidity(Hdatas.get(i));
                datas.add(deviceRecordBean);
            }
        } else {
            for (int i = 0; i < Tdatas.size(); i++) {
                BaseRecordBean deviceRecordBean = new BaseRecordBean();
                deviceRecordBean.setTemper(Tdatas.get(i));
                deviceRecordBean.setHumidity(Hdatas.get(i));
                datas.add(deviceRecordBean);
            }
        }
        fbDeviceRecordAdapter.setNewData(datas);
    }

    /**
     * One list row: a temperature record and a humidity record taken from the same index of their
     * lists.
     */
    public static class BaseRecordBean {
        public RecordBean Temper;
        public RecordBean humidity;

        public RecordBean getTemper() {
            return Temper;
        }

        public void setTemper(RecordBean temper) {
            Temper = temper;
        }

        public RecordBean getHumidity() {
            return humidity;
        }

        public void setHumidity(RecordBean humidity) {
            this.humidity = humidity;
        }
    }

    /**
     * One record parsed from the response data. Time is formatted by TimeUtil.getHHMMSS for
     * display, and Value is in hundredths of a degree or percent.
     */
    public static class RecordBean {
        private int Time;
        private int Value;

        public int getTime() {
            return Time;
        }

        public void setTime(int time) {
            Time = time;
        }

        public int getValue() {
            return Value;
        }

        public void setValue(int value) {
            Value = value;
        }
    }
}
