/*
 * Lists a device's recorded values for one day and lets the user narrow the time window. initData
 * reads the arguments, attaches a RecordAdapter whose tag selects how each value is formatted, and
 * requests records from the start of today up to now. The ruler then refetches from the shown
 * day's start up to wherever the bar is released, and the date picker switches to a whole chosen
 * day. Every request first clears the shared records list, and a sequence counter lets only the
 * latest response fill it. The ll_relerview panel starts hidden; tv_ruler_select toggles it and
 * tv_cancel hides it.
 */
package com.talromex.office.device.fb_pm25_sensor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.hdl.ruler.Ruler2View;
import com.hdl.ruler.bean.OnBarMoveListener;
import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmRecordDeviceTabFragment extends BaseFragment {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private RecordAdapter adapterRecord;
    private ArrayList<RecordBean> records = new ArrayList<>();
    /**
     * Incremented by every getDeviceRecord call; each response handler keeps the value from its
     * own call and is ignored once a newer request has started.
     */
    private int recordRequestSeq;
    private String home_id, device_id, account, password;
    @InjectView(R.id.tv_date)
    TextView tv_date;
    @InjectView(R.id.ll_relerview)
    LinearLayout ll_relerview;
    /**
     * Start of the day being shown, in milliseconds; both the ruler callback and the picker read
     * it and divide by 1000 because requests are made in seconds.
     */
    private long start;
    @InjectView(R.id.tv_scope)
    TextView tv_scope;
    @InjectView(R.id.tr_line)
    Ruler2View tr_line;
    /**
     * Last chosen date, used to preselect the picker and to place the start of its range.
     */
    private int year, month, day;
    private String tag;
    @InjectView(R.id.iv_aarows)
    ImageView iv_aarows;
    @InjectView(R.id.iv_certer)
    ImageView iv_certer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_appear_record_tab;
    }

    @Override
    protected void initView(View rootView) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Values travel in the arguments bundle, which Android keeps when it recreates the fragment;
     * initData reads them back by the same keys.
     */
    public static AlarmRecordDeviceTabFragment newInstance(String home_id, String device_id, String account, String password, String tag) {
        AlarmRecordDeviceTabFragment mInstance = new AlarmRecordDeviceTabFragment();
        Bundle args = new Bundle();
        args.putString("home_id", home_id);
        args.putString("device_id", device_id);
        args.putString("account", account);
        args.putString("password", password);
        args.putString("tag", tag);
        mInstance.setArguments(args);
        return mInstance;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            home_id = bundle.getString("home_id");
            device_id = bundle.getString("device_id");
            account = bundle.getString("account");
            password = bundle.getString("password");
            tag = bundle.getString("tag");
        }
        // Built only after tag is read, because the adapter keeps the tag it is given and uses it
        // to format every row.
        adapterRecord = new RecordAdapter(tag);
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapterRecord.openLoadAnimation();
        recyclerview.setAdapter(adapterRecord);
        // records is the single list that every later setNewData call passes to the adapter, so
        // clearing and filling it is how the rows change.
        adapterRecord.setNewData(records);

        records.clear();//清除以前的数据
        View view = LayoutInflater.from(myActivity).inflate(R.layout.layout_device_alarm_messge_emmpty_view, null);
        adapterRecord.setEmptyView(view);

        year = TimeUtil.getYear();
        month = TimeUtil.getMonth();
        day = TimeUtil.getDay();

        String date = TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));

        // date is today's date string and start its parsed time in milliseconds; the first request
        // runs from start to now, both converted to seconds, matching the 00:00:00 label set
        // below.
        start = TimeUtil.getStrYYMMDDToLongTime(date);
        getDeviceRecord(start / 1000, System.currentTimeMillis() / 1000);

        tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        // Dragging and moving only update the two labels; a request is sent only when the bar is
        // released, so one gesture costs one fetch.
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onDragBar(boolean isLeftDrag, long sTime) {
                tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(sTime));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(sTime));
            }

            @Override
            public void onBarMoving(long sTime) {
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(sTime));
                tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(sTime));
            }

            @Override
            public void onBarMoveFinish(long sTime) {
                // Fetches from the shown day's start up to the released bar time, so the list
                // matches the range shown in tv_scope.
                getDeviceRecord(start / 1000, sTime / 1000);
            }

            @Override
            public void onMoveExceedStartTime() {
                // Moving past either end of the ruler is only logged; no request is sent.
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

        tr_line.setOnDownListener(new Ruler2View.OnDownListener() {
            @Override
            public void onDown() {
                iv_certer.setVisibility(View.GONE);
            }
        });

        ll_relerview.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_ruler_select)
    public void tv_ruler_select() {
        // isShown also checks ancestors, so while a parent is hidden a tap always sets the panel
        // visible rather than toggling it.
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

    @OnClick(R.id.ll_select_time)
    public void ll_select_time() {
        final DatePicker picker = new DatePicker(myActivity);
        picker.setCanLoop(false);//不允许循环滚动
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        // The range starts three years before the last chosen year, not the current one, so after
        // a date three years back is picked, the next picker reaches six years back.
        picker.setRangeStart(year - 3, 1, 1);//起始日期
        // Ending at today keeps future days unselectable.
        picker.setRangeEnd(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay());//结束日期
        picker.setSelectedItem(year, month, day);//设置选中日期
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String yy, String mm, String dd) {
                year = Integer.parseInt(yy);
                month = Integer.parseInt(mm);
                day = Integer.parseInt(dd);
                String date_str = yy + "-" + mm + "-" + dd;
                // start and end parse the same string, so both hold that day's start; adding
                // 24*60*60-1 = 86399 seconds makes the request end at the day's last second,
                // 23:59:59.
                start = TimeUtil.getStrYYMMDDToLongTime(date_str);
                long end = TimeUtil.getStrYYMMDDToLongTime(date_str);

                Logutil.e("huang==========start===" + (int) (start / 1000));
                Logutil.e("huang==========end===" + (int) (end / 1000));
                getDeviceRecord(start / 1000, (end / 1000) + (24 * 60 * 60) - 1);
                tv_date.setText(date_str + " 23:59:59");
                // The ruler and labels move to the end of the chosen day so they agree with the
                // full-day request.
                tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(date_str + " 23:59:59"));
                tv_scope.setText("00:00:00 ─ 23:59:59");
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel callback rebuilds the title from the turned wheel's new value and the
                // other two wheels' current values, then reselects that date so all three stay
                // consistent.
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
     * 获取设备报警消息
     */
    public void getDeviceRecord(long start, long end) {
        // Form fields for the record query; start and end are in seconds, and type is this
        // fragment's tag, which also picks the row format in RecordAdapter.
        Map<String, String> map = new HashMap<>();
        map.put("seller", "Feibi");
        map.put("userNo", account);
        map.put("userPass", password);
        map.put("uid", device_id);
        map.put("start", start + "");
        map.put("end", end + "");
        map.put("type", tag);//1:温度，2：湿度
        // Clearing before the request shows the empty view while loading and keeps the previous
        // range's rows from mixing with the new ones.
        records.clear();
        adapterRecord.setNewData(records);
        final int seq = ++recordRequestSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On failure the adapter is reset to the list that was cleared before the request,
                // so the empty view shows.
                adapterRecord.setNewData(records);
            }

            @Override
            public void onResponse(String response, int id) {
                // Only the latest request may fill the list.
                if (seq != recordRequestSeq)
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Rows are appended only when code is 0; any other code leaves the list empty.
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> recordss = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        records.addAll(recordss);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, on a non-zero code and on a JSONException alike, so the
                    // adapter is refreshed after every current response.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Refreshes by handing the same records list to setNewData again rather than notifying the
     * adapter.
     */
    private void notifyDataSetChanged() {
        adapterRecord.setNewData(records);
    }

    /**
     * Inner class so convert can read the fragment's resources for the labels; each row uses
     * item_fb_pm25_alarm_device_record.
     */
    public class RecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
        private String tag;

        public RecordAdapter(String tag) {
            super(R.layout.item_fb_pm25_alarm_device_record);
            this.tag = tag;
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordBean item) {
            helper.setText(R.id.tv_date, TimeUtil.getHHMMSS(item.getTime()));
            String str = "";
            // A tag other than the five handled cases leaves str empty, so the row shows only its
            // time.
            switch (tag) {
                case "1"://温度
                    // Temperature and humidity values are divided by 100: a value of "2345"
                    // becomes 23.45 and is printed with two decimals as 23.45℃.
                    float wendu = Float.parseFloat(item.getValue()) / 100;
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                    str = getResources().getString(R.string.temp) + ": " + df.format(wendu) + "℃";
                    break;
                case "2"://湿度
                    float shidu = Float.parseFloat(item.getValue()) / 100;
                    DecimalFormat df2 = new DecimalFormat("0.00");//格式化小数
                    str = getResources().getString(R.string.humidity) + ": " + df2.format(shidu) + "%";
                    break;
                // Particulate values are shown as received, with no scaling.
                case "10"://pm2.5
                    str = getResources().getString(R.string.air_mass_index) + "-" + getResources().getString(R.string.pm25) + ":  " + item.getValue();
                    break;
                case "14"://pm1.0
                    str = getResources().getString(R.string.air_mass_index) + "-" + getResources().getString(R.string.pm1_0) + ":  " + item.getValue();
                    break;
                case "15"://pm10
                    str = getResources().getString(R.string.air_mass_index) + "-" + getResources().getString(R.string.pm10) + ":  " + item.getValue();
                    break;
            }
            helper.setText(R.id.tv_content, str);
        }
    }

    /**
     * Holds one record as filled by JsonUtil.json2beans from the response's data array; getTime
     * feeds the time column and getValue the formatted reading.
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
