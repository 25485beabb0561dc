/*
 * Shows one day of state records for a door sensor and lets the user narrow them by end time and
 * by record kind. The launch extras carry a home id and a device bean whose JSON config supplies
 * gateway credentials and a device uid. getDeviceRecord posts those with a start and end in
 * seconds. It fills two shared lists: copy_datas with everything returned, and datas with what the
 * current msgType filter keeps. The ruler and the date picker send a new request for a new range,
 * while the filter sheet rebuilds datas from copy_datas without a request. requestSeq ensures only
 * the newest request's answer reaches the lists.
 */
package com.talromex.office.device.fb_door_sense;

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

/**
 * 飞比 门磁设备record
 */
public class FBDoorSenseRecordActivity extends BaseSwipeActivity {


    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private FBDeviceRecordAdapter fbDeviceRecordAdapter;
    /**
     * These are the records on screen. The adapter is given this list, so it is cleared and
     * refilled in place and then passed again through setNewData.
     */
    private ArrayList<RecordBean> datas = new ArrayList<>();
    /**
     * Holds every record from the latest accepted response, unfiltered, so the filter sheet can
     * rebuild datas from it without another request.
     */
    private ArrayList<RecordBean> copy_datas = new ArrayList<>();
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Both the response handler and the filter sheet read this value, so a filter chosen earlier
     * also applies to records fetched later.
     */
    private int msgType = 0;//0 全部记录 1 正常记录 2 异常记录
    private ButtomDialogView buttomDialogView;
    @InjectView(R.id.tv_date)
    TextView tv_date;//中心时间显示
    @InjectView(R.id.ll_relerview)
    LinearLayout ll_relerview;
    @InjectView(R.id.tv_scope)
    TextView tv_scope;//范围显示
    @InjectView(R.id.tr_line)
    Ruler2View tr_line;//标尺
    @InjectView(R.id.iv_aarows)
    ImageView iv_aarows;
    @InjectView(R.id.iv_certer)
    ImageView iv_certer;
    private DeviceBaseBean.DevicesBean devicesBean;
    private String home_id;
    /**
     * Midnight of the selected day in milliseconds. Every ruler query starts here, so it is reset
     * whenever the date picker changes the day.
     */
    private long start;
    /**
     * year, month and day hold the selected day, so the date picker reopens on it and computes its
     * earliest year from it.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Incremented on each request. A callback whose captured number no longer matches belongs to a
     * superseded request and is dropped.
     */
    private int requestSeq = 0;

    /**
     * initView requires both extras and closes the screen if either is missing.
     */
    public static void startActivity(Context mContext, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        mContext.startActivity(new Intent(mContext, FBDoorSenseRecordActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("devicesBean", devicesBean));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fb_light_sense_record;
    }

    @Override
    protected void initView() {
        initTopBarForRightText(getString(R.string.appear_history_record), getString(R.string.filtrate), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                //筛选
                filtratePopWin();
            }
        });
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // If the extras are missing or the config does not parse, deviceHelpInfo stays null and
        // the screen finishes. getDeviceRecord returns early on null, so no request is sent in
        // that state.
        if (devicesBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = devicesBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getString(R.string.parame_error_again_open));
                finish();
            }
        }

    }

    @Override
    protected void initData(Bundle bundle) {
        fbDeviceRecordAdapter = new FBDeviceRecordAdapter();
        MyLinManager manager = new MyLinManager(this);
        manager.setScrollEnabled(true);
        recyclerview.setLayoutManager(manager);
        fbDeviceRecordAdapter.openLoadAnimation();
        recyclerview.setAdapter(fbDeviceRecordAdapter);
        // The adapter gets datas itself from the start, so the empty view can show before any
        // response arrives.
        fbDeviceRecordAdapter.setNewData(datas);
        // The adapter shows this view whenever datas is empty. That includes the wait for a
        // response, because getDeviceRecord clears the list before sending.
        View emptyView = LayoutInflater.from(FBDoorSenseRecordActivity.this).inflate(R.layout.layout_device_alarm_messge_emmpty_view, null);
        fbDeviceRecordAdapter.setEmptyView(emptyView);


        //时间轴
        year = TimeUtil.getYear();
        month = TimeUtil.getMonth();
        day = TimeUtil.getDay();
        //当前天开始的时间
        String javaDate = TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));

        start = TimeUtil.getStrYYMMDDToLongTime(javaDate);//当前天开始的时间
        // Both bounds go from milliseconds to seconds, as every call to getDeviceRecord does. The
        // first query runs from midnight today up to the current second.
        getDeviceRecord(start / 1000, System.currentTimeMillis() / 1000);

        // The scope label always starts at 00:00:00 because every query starts at midnight of the
        // selected day. Only its end follows the ruler.
        tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));

        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onDragBar(boolean isLeftDrag, long currentTimeMillis) {
                tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(currentTimeMillis));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTimeMillis));
            }

            @Override
            public void onBarMoving(long currentTimeMillis) {
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTimeMillis));
                tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(currentTimeMillis));
            }

            @Override
            public void onMaxScale() {
            }

            @Override
            public void onMinScale() {
            }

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
        });
        tr_line.setOnDownListener(new Ruler2View.OnDownListener() {
            @Override
            public void onDown() {
                iv_certer.setVisibility(View.GONE);
            }
        });
        // The ruler panel starts hidden; tv_ruler_select toggles it and tv_cancel hides it.
        ll_relerview.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_ruler_select)
    public void tv_ruler_select() {
        // isShown is also false when an ancestor is hidden, so in that case a tap makes the panel
        // visible rather than hiding it.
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

    //选择时间
    @OnClick(R.id.ll_select_time)
    public void ll_select_time() {
        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(false);//禁用循环
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        // The range starts three years before the selected year, not the current one, so picking
        // an earlier day moves the window back. With selected year Y, the first choosable day is
        // January 1 of Y-3, and the last is today.
        picker.setRangeStart(year - 3, 1, 1);//日期范围开始
        picker.setRangeEnd(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay());//日期范围结束
        picker.setSelectedItem(year, month, day);//日期默认选中项
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The callback's parameters shadow the fields, so the fields are reached through
                // the outer class.
                FBDoorSenseRecordActivity.this.year = Integer.parseInt(year);
                FBDoorSenseRecordActivity.this.month = Integer.parseInt(month);
                FBDoorSenseRecordActivity.this.day = Integer.parseInt(day);
                String ymd_str = year + "-" + month + "-" + day;
                start = TimeUtil.getStrYYMMDDToLongTime(ymd_str);
                // end parses the same string as start, so it is also midnight. The request adds
                // 24*60*60-1 = 86399 seconds to reach 23:59:59 of that day.
                long end = TimeUtil.getStrYYMMDDToLongTime(ymd_str);
                Logutil.e("record==========start===" + (((int) start) / 1000));
                Logutil.e("record==========end===" + (((int) end) / 1000));
                getDeviceRecord(start / 1000, (end / 1000) + 24 * 60 * 60 - 1);
                tv_date.setText(ymd_str + " " + "23:59:59");
                // The ruler moves to the last second of the picked day, so later drags query
                // within that day from the new start.
                tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(ymd_str + " " + "23:59:59"));
                tv_scope.setText("00:00:00 ─ 23:59:59");

            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel change writes the combined date into the title and reselects the full
                // date with the changed part replaced.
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
     * 筛选 记录类型
     */
    private void filtratePopWin() {
        View view = LayoutInflater.from(FBDoorSenseRecordActivity.this).inflate(R.layout.filtrate_device_record_message_pop_view, null);
        final TextView tv_all_msg = (TextView) view.findViewById(R.id.tv_all_msg);//所有记录
        final TextView tv_normal_msg_record = (TextView) view.findViewById(R.id.tv_normal_msg_record);//正常记录
        final TextView tv_abnormal_msg_record = (TextView) view.findViewById(R.id.tv_abnormal_msg_record);//异常记录
        // This highlights the filter already in force when the sheet opens.
        setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
        tv_normal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgType = 1;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                // The filter is rebuilt from copy_datas, so switching between filters never loses
                // records.
                for (RecordBean data : copy_datas) {
                    // Value is parsed as a decimal int and turned into a binary string by
                    // ChangeTool. The first character is read as the door digit and the third as
                    // the alarm digit, and the second is ignored. The string needs at least three
                    // characters, otherwise substring throws.
                    String binry = ChangeTool.intToBinry(Integer.parseInt(data.getValue()));
                    int door_alert = Integer.parseInt(binry.substring(0, 1));//开门 1 关门 0
                    int shock_alert = Integer.parseInt(binry.substring(2, 3));//异常 1 正常 0
                    // A record is normal only when both digits are 0. The abnormal filter takes
                    // records where either digit is 1, so with digits of 0 or 1 each record falls
                    // in exactly one of the two.
                    if (door_alert == 0 && shock_alert == 0) {//正常的门磁记录
                        datas.add(data);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);
                // The sheet is assigned after these listeners are attached, so it is already set
                // by the time a tap can arrive.
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_all_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgType = 0;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                // The all filter shows copy_datas again in full.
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
                msgType = 2;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                for (RecordBean data : copy_datas) {
                    String binry = ChangeTool.intToBinry(Integer.parseInt(data.getValue()));
                    int door_alert = Integer.parseInt(binry.substring(0, 1));//开门 1 关门 0
                    int shock_alert = Integer.parseInt(binry.substring(2, 3));//异常 1 正常 0
                    if (door_alert == 1 || shock_alert == 1) {//异常的门磁记录
                        datas.add(data);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        // Each call builds a new sheet and replaces the field, so the listeners dismiss the sheet
        // that is currently open.
        buttomDialogView = new ButtomDialogView(this, view, true, true);
        buttomDialogView.show();
    }


    private void setPopColor(TextView tv_all_msg, TextView tv_normal_msg_record, TextView tv_abnormal_msg_record) {
        // The selected option is drawn in the main color and the other two in black. A msgType
        // outside 0 to 2 leaves all colors unchanged.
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


    //获取门磁设备状态历史记录
    public void getDeviceRecord(long start, long end) {
        // This covers screens whose extras or config failed in initView.
        if (null == deviceHelpInfo) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        // Callers already pass seconds here.
        params.put("start", start + "");
        params.put("end", end + "");
        params.put("type", "3");
        // The number is captured before sending, so each callback can tell whether a newer request
        // started meanwhile.
        final int seq = ++requestSeq;
        // Both lists are emptied before sending, so records from the old range disappear at once
        // and a failed request leaves nothing stale.
        datas.clear();
        copy_datas.clear();
        fbDeviceRecordAdapter.setNewData(datas);
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // Stale answers are ignored entirely, without touching the progress bar, the
                // toasts or the lists.
                if (seq != requestSeq) {
                    return;
                }
                showProgressBar(false);
                showToast(e.getDisplayMessage());
                // datas was emptied when this request started, so the refresh shows the empty
                // view.
                fbDeviceRecordAdapter.setNewData(datas);
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != requestSeq) {
                    return;
                }
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 is treated as success. Any other code shows the response's msg
                    // as a toast and leaves the lists empty.
                    if (jsonObject.optInt("code") == 0) {//请求成功
                        ArrayList<RecordBean> beans = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        // A null or empty data array leaves both lists empty. The return still
                        // runs the finally block, so the adapter refreshes.
                        if (beans == null || beans.size() == 0) {
                            return;
                        }
                        // All records go to copy_datas before filtering, so a later filter change
                        // can use ones the current filter drops.
                        copy_datas.addAll(beans);
                        if (msgType == 0) {//所有记录
                            datas.addAll(beans);
                        } else {
                            // This applies the current filter to the new records with the same
                            // digit rules as the filter sheet.
                            for (RecordBean data : beans) {
                                String binry = ChangeTool.intToBinry(Integer.parseInt(data.getValue()));
                                int door_alert = Integer.parseInt(binry.substring(0, 1));//开门 1 关门 0
                                int shock_alert = Integer.parseInt(binry.substring(2, 3));//异常 1 正常 0
                                if (msgType == 1) {//正常门磁记录
                                    if (door_alert == 0 && shock_alert == 0) {//正常的门磁记录
                                        datas.add(data);
                                    }
                                } else if (msgType == 2) {//异常的门磁记录
                                    if (door_alert == 1 || shock_alert == 1) {//异常的门磁记录
                                        datas.add(data);
                                    }
                                }
                            }
                        }
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed. The lists stay empty, and the finally
                    // block still refreshes the adapter.
                    e.printStackTrace();
                } finally {
                    // This runs on every path through the try, including the early return and the
                    // JSON error.
                    fbDeviceRecordAdapter.setNewData(datas);
                }

            }
        });
    }

    /**
     * One entry of the response's data array. Value holds a decimal number whose binary digits
     * this class reads as the door and alarm states.
     */
    public class RecordBean {
        private long Time;//对应飞比的时间戳
        private String Value;//对应设备上报的值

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
     * Renders one row per record: its time, plus door and alarm labels colored from the decoded
     * digits.
     */
    public class FBDeviceRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

        public FBDeviceRecordAdapter() {
            super(R.layout.item_fb_door_device_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordBean bean) {
            // Time goes to getHHMMSS unchanged, so the row shows only the time of day, not the
            // date.
            helper.setText(R.id.tv_date, TimeUtil.getHHMMSS(bean.getTime()));
            // This uses the same decoding as the filters, so the labels on a row match which
            // filter shows it.
            String binry = ChangeTool.intToBinry(Integer.parseInt(bean.getValue()));
            int door_alert = Integer.parseInt(binry.substring(0, 1));//开门 1 关门 0
            int shock_alert = Integer.parseInt(binry.substring(2, 3));//异常 1 正常 0

            // A door digit of 1 shows the open label in red; anything else shows closed in the
            // main color.
            if (door_alert == 1) {
                helper.setTextColor(R.id.tv_water, mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_water, "开门");
            } else {
                helper.setTextColor(R.id.tv_water, mContext.getResources().getColor(R.color.main_color));
                helper.setText(R.id.tv_water, "关门");
            }

            // An alarm digit of 1 shows the abnormal label in red; anything else shows normal in
            // the main color.
            if (shock_alert == 1) {
                helper.setTextColor(R.id.tv_braek, mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_braek, "异常");
            } else {
                helper.setTextColor(R.id.tv_braek, mContext.getResources().getColor(R.color.main_color));
                helper.setText(R.id.tv_braek, "正常");
            }
        }
    }
}
