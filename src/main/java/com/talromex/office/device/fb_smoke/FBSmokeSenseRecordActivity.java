/*
 * Shows one smoke sensor's records for a single day and lets the user filter them. The device and
 * home id arrive as intent extras, and the device's JSON config supplies the gateway credentials
 * and uid that getDeviceRecord posts along with a time window in seconds. Each response fills
 * copy_datas with every record and datas with the subset matching msgType, and the adapter renders
 * datas. The time ruler and the date picker feed back into getDeviceRecord, the filter dialog
 * re-filters copy_datas, and start holds the opening of the chosen day in milliseconds.
 */
package com.talromex.office.device.fb_smoke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.MyLinManager;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ButtomDialogView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FBSmokeSenseRecordActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.tv_date)
    TextView tv_date;
    @InjectView(R.id.ll_relerview)
    LinearLayout ll_relerview;
    @InjectView(R.id.tv_scope)
    TextView tv_scope;
    @InjectView(R.id.tr_line)
    Ruler2View tr_line;
    @InjectView(R.id.iv_aarows)
    ImageView iv_aarows;
    @InjectView(R.id.iv_certer)
    ImageView iv_certer;
    /**
     * Parsed from the device config in initView. A null value means setup failed, and initData and
     * getDeviceRecord both return early on it.
     */
    private DeviceHelpInfo deviceHelpInfo;
    private String home_id;
    private DeviceBaseBean.DevicesBean devicesBean;
    private FBDeviceRecordAdapter fbDeviceRecordAdapter;
    /**
     * datas is the filtered list given to the adapter. copy_datas keeps the full result of the
     * latest query, so a filter change can rebuild datas without sending a new request.
     */
    private ArrayList<RecordBean> datas = new ArrayList<>();
    private ArrayList<RecordBean> copy_datas = new ArrayList<>();
    private ButtomDialogView buttomDialogView;
    /**
     * Active filter: 0 shows all records, 1 only those with both flags 0, and 2 those with either
     * flag 1. It is kept across new queries, so each response is filtered by the last choice.
     */
    private int msgType = 0;
    /**
     * year, month and day hold the date last chosen in the picker. They seed the picker's
     * selection and the lower bound of its range.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Incremented once per request. Each callback compares its own captured copy with the current
     * value and ignores its result when a newer request has started.
     */
    private int requestSeq = 0;
    /**
     * Milliseconds at the start of the chosen day. It is divided by 1000 before use as a query's
     * start second.
     */
    private long start;

    /**
     * Both extras are needed, since initView finishes the screen when the device is missing or
     * home_id is empty.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, FBSmokeSenseRecordActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("devicesBean", devicesBean));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fb_light_sense_record;
    }

    @Override
    protected void initView() {
        initTopBarForRightText(getResources().getString(R.string.appear_history_record), getResources().getString(R.string.filtrate), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                filtratePopWin();
            }
        });
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // When the device or home id is missing, or the config does not parse, a toast is shown
        // and finish is called. The method still returns normally, so deviceHelpInfo stays null as
        // the signal for the later guards.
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

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Skips all setup when initView failed, so a finishing screen sends no request.
        if (deviceHelpInfo == null) {
            return;
        }
        fbDeviceRecordAdapter = new FBDeviceRecordAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(linManager);
        fbDeviceRecordAdapter.openLoadAnimation();
        recyclerview.setAdapter(fbDeviceRecordAdapter);
        // The adapter receives the datas list itself, which later calls refill and pass again.
        fbDeviceRecordAdapter.setNewData(datas);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_device_alarm_messge_emmpty_view, null);
        fbDeviceRecordAdapter.setEmptyView(view);

        year = TimeUtil.getYear();
        month = TimeUtil.getMonth();
        day = TimeUtil.getDay();
        // The first query runs from the start of today up to now. javaDate is today's date string,
        // start is its millisecond value, and both bounds are sent in seconds.
        String javaDate = TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));
        start = TimeUtil.getStrYYMMDDToLongTime(javaDate);
        getDeviceRecord(start / 1000, System.currentTimeMillis() / 1000);
        tv_scope.setText("00:00:00" + " ─ " + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());

        // Dragging only updates the two labels. A query is sent once the bar stops, covering the
        // span from the start of the chosen day to the bar's time.
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onBarMoveFinish(long currentTimeMillis) {
                getDeviceRecord(start / 1000, currentTimeMillis / 1000);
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

            @Override
            public void onDragBar(boolean b, long currentTimeMillis) {
                tv_scope.setText("00:00:00" + " ─ " + TimeUtil.getJavaHHMMSS(currentTimeMillis));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTimeMillis));
            }

            @Override
            public void onBarMoving(long currentTimeMillis) {
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTimeMillis));
                tv_scope.setText("00:00:00" + " ─ " + TimeUtil.getJavaHHMMSS(currentTimeMillis));
            }
        });

        // Touching the ruler hides the centre marker image, and nothing in this class makes it
        // visible again.
        tr_line.setOnDownListener(new Ruler2View.OnDownListener() {
            @Override
            public void onDown() {
                iv_certer.setVisibility(View.GONE);
            }
        });
        // The ruler panel starts hidden. tv_ruler_select toggles it and tv_cancel hides it.
        ll_relerview.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_ruler_select)
    public void tv_ruler_select() {
        // isShown also depends on the visibility of ancestors, so the panel is made visible
        // whenever it or any parent is not currently shown.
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
        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(false);
        picker.setWheelModeEnable(true);

        picker.setTopPadding(15);
        // The range starts on January 1 three years before the selected year, not the current one.
        // After an earlier year is picked, the range reaches further back the next time the picker
        // opens. The range always ends today.
        picker.setRangeStart(year - 3, 1, 1);
        picker.setRangeEnd(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay());
        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker returns strings, which are parsed and stored so that the next open
                // starts on this date.
                FBSmokeSenseRecordActivity.this.year = Integer.parseInt(year);
                FBSmokeSenseRecordActivity.this.month = Integer.parseInt(month);
                FBSmokeSenseRecordActivity.this.day = Integer.parseInt(day);
                String ymd_str = year + "-" + month + "-" + day;
                start = TimeUtil.getStrYYMMDDToLongTime(ymd_str);
                // end is parsed from the same string as start, so both hold the day's first
                // millisecond. The 86400 seconds of the day, minus one, are added when the query
                // bounds are built below.
                long end = TimeUtil.getStrYYMMDDToLongTime(ymd_str);
                Logutil.e("tester==========start===" + (int) (start / 1000));
                Logutil.e("tester==========end===" + (int) (end / 1000));
                // query the whole selected day: from its start up to 23:59:59
                getDeviceRecord(start / 1000, end / 1000 + 60 * 60 * 24 - 1);
                // The labels and the ruler move to the day's last second, matching the query's end
                // bound.
                tv_date.setText(ymd_str + " 23:59:59");
                tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(ymd_str + " 23:59:59"));
                tv_scope.setText("00:00:00" + " ─ " + "23:59:59");
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel change rewrites the title to the combined date and reselects that
                // date. The other two columns are passed as they currently stand, with only the
                // wheeled column taken from the event.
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

    private void filtratePopWin() {
        // Builds the filter dialog. Each option's handler sets msgType, recolours the options,
        // rebuilds datas from copy_datas and closes the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.filtrate_device_record_message_pop_view, null);
        TextView tv_all_msg = (TextView) view.findViewById(R.id.tv_all_msg);
        TextView tv_normal_msg_record = (TextView) view.findViewById(R.id.tv_normal_msg_record);
        TextView tv_abnormal_msg_record = (TextView) view.findViewById(R.id.tv_abnormal_msg_record);
        setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
        tv_normal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A record counts as normal when both the smoke flag and the breaking flag are 0.
                // Reading from copy_datas means repeated filtering never drops records from the
                // last query.
                msgType = 1;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                for (RecordBean bean : copy_datas) {
                    String binry = ChangeTool.intToBinry(Integer.parseInt(bean.getValue()));
                    int smoke = Integer.parseInt(binry.substring(0, 1));
                    int breaking = Integer.parseInt(binry.substring(2, 3));
                    if (smoke == 0 && breaking == 0) {
                        datas.add(bean);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }

            }
        });

        tv_all_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores every record from the last query.
                msgType = 0;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                datas.addAll(copy_datas);
                fbDeviceRecordAdapter.setNewData(datas);
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_abnormal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A record counts as abnormal when either flag is 1, which is the exact complement
                // of the normal filter.
                msgType = 2;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                for (RecordBean bean : copy_datas) {
                    String binry = ChangeTool.intToBinry(Integer.parseInt(bean.getValue()));
                    int smoke = Integer.parseInt(binry.substring(0, 1));
                    int breaking = Integer.parseInt(binry.substring(2, 3));
                    if (smoke == 1 || breaking == 1) {
                        datas.add(bean);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });

        // Kept in a field so the option handlers, which are created before it, can dismiss it.
        buttomDialogView = new ButtomDialogView(this, view, true, true);
        buttomDialogView.show();
    }

    /**
     * Highlights the option matching msgType in main_color and paints the other two black. A
     * msgType outside 0 to 2 leaves the colours unchanged.
     */
    private void setPopColor(TextView tv_all_msg, TextView tv_normal_msg_record, TextView tv_abnormal_msg_record) {
        if (msgType == 0) {
            tv_all_msg.setTextColor(getResources().getColor(R.color.main_color));
            tv_normal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_abnormal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
        } else if (msgType == 1) {
            tv_all_msg.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_normal_msg_record.setTextColor(getResources().getColor(R.color.main_color));
            tv_abnormal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
        } else if (msgType == 2) {
            tv_all_msg.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_normal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_abnormal_msg_record.setTextColor(getResources().getColor(R.color.main_color));
        }
    }


    /**
     * Queries the records between two times given in seconds. Any earlier pending request is
     * superseded through requestSeq.
     */
    public void getDeviceRecord(long start_time, long end_time) {
        if (null == deviceHelpInfo) {
            return;
        }
        // type is fixed at 3 and seller at a constant string. The credentials and uid come from
        // the parsed device config.
        Map<String, String> map = new HashMap<>();
        map.put("seller", "Feibi");
        map.put("userNo", deviceHelpInfo.getGateway_uname());
        map.put("userPass", deviceHelpInfo.getGateway_passwd());
        map.put("uid", deviceHelpInfo.getDeviceuid() + "");
        map.put("start", start_time + "");
        map.put("end", end_time + "");
        map.put("type", "3");

        // Both lists are emptied before the request is sent, so until the reply arrives the filter
        // options rebuild from an empty copy_datas.
        datas.clear();
        copy_datas.clear();
        // Example: after requests 1 and 2 are sent in turn, requestSeq is 2. If request 1 answers
        // last, its seq of 1 no longer matches, so its data is dropped and the screen keeps the
        // later window.
        final int seq = ++requestSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                if (seq != requestSeq) {
                    return;
                }
                // On error both lists are still empty from the clear above, so the adapter shows
                // the empty view set in initData.
                showProgressBar(false);
                showToast(e.getDisplayMessage());
                fbDeviceRecordAdapter.setNewData(datas);
            }

            @Override
            public void onResponse(String data, int id) {
                if (seq != requestSeq) {
                    return;
                }
                showProgressBar(false);
                try {
                    JSONObject entity = new JSONObject(data);
                    // A non-zero code shows the server's msg and leaves both lists empty. An empty
                    // or missing data array leaves them empty without a message.
                    if (entity.optInt("code") == 0) {
                        ArrayList<RecordBean> recordBeanArrayList = JsonUtil.json2beans(entity.optString("data"), RecordBean.class);
                        if (recordBeanArrayList != null && recordBeanArrayList.size() != 0) {
                            copy_datas.addAll(recordBeanArrayList);
                            // With no filter active, every record goes straight into datas.
                            // Otherwise each record is decoded and tested with the same rules the
                            // dialog handlers use.
                            if (msgType == 0) {
                                datas.addAll(recordBeanArrayList);
                            } else {
                                for (RecordBean bean : recordBeanArrayList) {
                                    // Flags are read by character position in the binary string:
                                    // index 0 is smoke and index 2 is breaking. For example "101" gives
                                    // smoke 1 and breaking 1, and "100" gives smoke 1 and breaking 0. The
                                    // string needs at least three characters.
                                    String binry = ChangeTool.intToBinry(Integer.parseInt(bean.getValue()));
                                    int smoke = Integer.parseInt(binry.substring(0, 1));
                                    int breaking = Integer.parseInt(binry.substring(2, 3));
                                    if (msgType == 1) {
                                        if (smoke == 0 && breaking == 0) {
                                            datas.add(bean);
                                        }
                                    } else if (msgType == 2) {
                                        if (smoke == 1 || breaking == 1) {
                                            datas.add(bean);
                                        }
                                    }

                                }
                            }
                        }
                    } else if (entity.optInt("code") != 0) {
                        showToast(entity.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the finally block still hands datas to
                    // the adapter.
                    e.printStackTrace();
                } finally {
                    // This runs after success, a server error code and a JSON failure alike.
                    fbDeviceRecordAdapter.setNewData(datas);
                }
            }
        });
    }


    /**
     * Renders one record per row: its time and two status labels, each red for abnormal and
     * main_color for normal.
     */
    public class FBDeviceRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

        public FBDeviceRecordAdapter() {
            super(R.layout.item_fb_smoke_device_record);

        }

        @Override
        protected void convert(BaseViewHolder helper, RecordBean item) {

            helper.setText(R.id.tv_date, TimeUtil.getHHMMSS(item.getTime()));
            String binry = ChangeTool.intToBinry(Integer.parseInt(item.getValue()));
            int smoke = Integer.parseInt(binry.substring(0, 1));
            int breaking = Integer.parseInt(binry.substring(2, 3));
            // The smoke flag drives the tv_water label and the breaking flag drives the tv_braek
            // label. Each label shows 异常 (abnormal) in red when its flag is 1, and 正常 (normal)
            // otherwise.
            if (smoke == 1) {
                helper.setTextColor(R.id.tv_water, mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_water, "异常");
            } else {
                helper.setTextColor(R.id.tv_water, mContext.getResources().getColor(R.color.main_color));
                helper.setText(R.id.tv_water, "正常");
            }
            if (breaking == 1) {
                helper.setTextColor(R.id.tv_braek, mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_braek, "异常");
            } else {
                helper.setTextColor(R.id.tv_braek, mContext.getResources().getColor(R.color.main_color));
                helper.setText(R.id.tv_braek, "正常");
            }
        }
    }

    /**
     * One record from the response, filled by json2beans from the data array. Value must be a
     * decimal integer string, because every reader runs Integer.parseInt on it and a non-numeric
     * value throws NumberFormatException.
     */
    public class RecordBean {

        private long Time;
        private String Value;

        public long getTime() {
            return Time;
        }

        public void setTime(long Time) {
            this.Time = Time;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }


}
