/*
 * Shows the history records of one device for a chosen time span and lets the user filter them as
 * all, normal or abnormal. initView reads the home id and device from the Intent and parses the
 * device config; on bad input it shows a toast and finishes. initData builds the list and loads
 * today from midnight until now. Dragging the time ruler or picking a date calls getDeviceRecord
 * again with a new window in seconds. Each response fills copy_datas with the full result and
 * datas with the filtered rows the adapter shows. The filter popup rebuilds datas from copy_datas
 * without a new request.
 */
package com.talromex.office.device.fb_urgency;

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
 * 终端传感器记录
 */

public class FBUrgencySenseRecordActivity extends BaseSwipeActivity {

    private String home_id;
    private DeviceBaseBean.DevicesBean devicesBean;
    /**
     * Parsed from the device's config JSON. Its gateway user, password and device uid go into
     * every record request. While it is null, initData and getDeviceRecord return early.
     */
    private DeviceHelpInfo deviceHelpInfo;

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * datas is the list the adapter displays and may be filtered. copy_datas keeps every record
     * from the last response, so a filter change can re-filter locally.
     */
    private ArrayList<RecordBean> datas = new ArrayList<>();
    private ArrayList<RecordBean> copy_datas = new ArrayList<>();
    private RecordAdapter recordAdapter;
    /**
     * Selected filter: 0 shows all records, 1 shows normal ones, 2 shows abnormal ones. It is read
     * when a response arrives and when the popup colours are set.
     */
    private int msgType = 0;
    private ButtomDialogView buttomDialogView;
    /**
     * Start of the selected day in milliseconds. Ruler drags reuse it, so they always query from
     * that day's midnight.
     */
    private long start;
    @InjectView(R.id.tv_date)
    TextView tv_date;
    @InjectView(R.id.ll_relerview)
    LinearLayout ll_relerview;
    @InjectView(R.id.tv_scope)
    TextView tv_scope;
    @InjectView(R.id.tr_line)//时间轴view
            Ruler2View tr_line;
    @InjectView(R.id.iv_aarows)//箭头
            ImageView iv_aarows;
    @InjectView(R.id.iv_certer)//当前时刻
            ImageView iv_certer;

    private int year;
    private int month;
    private int day;
    /**
     * Increased on each request. A callback acts only if its captured number still equals this
     * field, so late replies from superseded requests are ignored.
     */
    private int requestSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fb_light_sense_record;
    }

    @Override
    protected void initView() {
        // The right-hand header text opens the filter popup.
        initTopBarForRightText(getResources().getString(R.string.appear_history_record), getResources().getString(R.string.filtrate), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                filtratePopWin();
            }
        });
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // Both the device and a non-empty home id are required; otherwise the screen shows an
        // error toast and closes.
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
        // finish() in initView does not stop this call, so the null check keeps a bad launch from
        // building the list or sending a request.
        if (deviceHelpInfo == null) {
            return;
        }
        recordAdapter = new RecordAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(linManager);
        recordAdapter.openLoadAnimation();
        recyclerview.setAdapter(recordAdapter);
        // The adapter is given the datas list itself. Later clear and add calls on datas followed
        // by setNewData update what is shown.
        recordAdapter.setNewData(datas);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_device_alarm_messge_emmpty_view, null);
        recordAdapter.setEmptyView(emptyView);

        // These fields seed the date picker's initial selection and the lower bound of its range.
        year = TimeUtil.getYear();
        month = TimeUtil.getMonth();
        day = TimeUtil.getDay();
        String javaDate = TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));
        // getJavaDate yields today's date string, so start parses to today's midnight in
        // milliseconds.
        start = TimeUtil.getStrYYMMDDToLongTime(javaDate);
        //毫秒先变成秒
        getDeviceRecord(start/1000, System.currentTimeMillis()/1000);
        tv_scope.setText("00:00:00" + " ─ " + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        // While the bar moves, only the labels change. A new request is sent only in
        // onBarMoveFinish, so dragging does not fire a request per frame.
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onDragBar(boolean isLeftDrag, long currentTime) {
                tv_scope.setText("00:00:00" + " ─ " + TimeUtil.getJavaHHMMSS(currentTime));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTime));
            }

            @Override
            public void onBarMoving(long currentTime) {
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTime));
                tv_scope.setText("00:00:00" + " ─ " + TimeUtil.getJavaHHMMSS(currentTime));
            }

            // Queries from the selected day's midnight up to the time where the bar stopped, both
            // in seconds.
            @Override
            public void onBarMoveFinish(long currentTime) {
                // 加载当天零点到所选时刻的数据
                getDeviceRecord(start/1000, currentTime/1000);
            }

            @Override
            public void onMaxScale() {
            }

            @Override
            public void onMinScale() {
            }

            @Override
            public void onMoveExceedStartTime() {
                //超过开始左滑动时刻
                Logutil.e("超过开始时间了");
            }

            @Override
            public void onMoveExceedEndTime() {
                //超过结束右滑动时刻
                Logutil.e("超过结束时间了");
            }
        });
        // Touching the ruler hides the current-moment marker.
        tr_line.setOnDownListener(new Ruler2View.OnDownListener() {
            @Override
            public void onDown() {
                iv_certer.setVisibility(View.GONE);
            }
        });

        // The ruler area starts hidden. tv_ruler_select toggles it and tv_cancel hides it.
        ll_relerview.setVisibility(View.GONE);
    }

    //显示或隐藏时间轴区域
    @OnClick(R.id.tv_ruler_select)
    public void tv_ruler_select() {
        // isShown is true only when the view and all its ancestors are visible, so it works as the
        // current toggle state here.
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

    /**
     * 日期选择
     */
    @OnClick(R.id.ll_select_time)
    public void ll_select_time() {
        // Builds a fresh picker on each tap. Its selection starts from the last chosen year, month
        // and day.
        final DatePicker picker = new DatePicker(this);
        picker.setCanLoop(false);//不允许循环滚动
        picker.setWheelModeEnable(true);//显示效果
        picker.setTopPadding(15);
        // The range runs from January 1st, three years before the chosen year, up to today. For
        // example, with 2021 chosen, the earliest date offered is 2021-3 = 2018, January 1st.
        picker.setRangeStart(year - 3, 1, 1);//起始日期(向前推移三年)
        picker.setRangeEnd(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay());//结束日期（今天）
        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String y, String m, String d) {
                // Stores the picked date so the next picker opens on it.
                year = Integer.parseInt(y);
                month = Integer.parseInt(m);
                day = Integer.parseInt(d);
                String ymd_str = y+"-"+m+"-"+d;
                // start becomes the picked day's midnight, so later ruler drags query within that
                // day.
                start = TimeUtil.getStrYYMMDDToLongTime(ymd_str);
                long end = TimeUtil.getStrYYMMDDToLongTime(ymd_str);
                Logutil.e("record==========start===" + (int)(start/1000));
                Logutil.e("record==========end===" + (int)(end/1000));
                // The end is midnight plus 86399 seconds, the last second of the day. A whole-day
                // window therefore runs from S to S+86399 in seconds, i.e. 00:00:00 to 23:59:59.
                getDeviceRecord(start/1000, end / 1000 + 24 * 60 * 60-1);
                tv_date.setText(ymd_str+" 23:59:59");
                // Moves the ruler to the day's last second so it matches the whole-day query.
                tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(ymd_str+" 23:59:59"));
                tv_scope.setText("00:00:00 ─ 23:59:59");
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel callback rewrites the title from the wheel that moved plus the other
                // two current selections. It then reselects that date. A parse failure is
                // swallowed and leaves the selection as it was.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                try {
                    picker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(picker.getSelectedMonth()), Integer.parseInt(picker.getSelectedDay()));
                } catch (Exception e) {

                }
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
                try {
                    picker.setSelectedItem(Integer.parseInt(picker.getSelectedYear()), Integer.parseInt(month), Integer.parseInt(picker.getSelectedDay()));
                } catch (Exception e) {
                }
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
                try {
                    picker.setSelectedItem(Integer.parseInt(picker.getSelectedYear()), Integer.parseInt(picker.getSelectedMonth()), Integer.parseInt(day));
                } catch (Exception e) {
                }
            }
        });
        picker.show();
    }

    //筛选pop
    private void filtratePopWin() {
        // The popup's three options share the msgType state. Each handler sets msgType, recolours
        // the options, rebuilds datas from copy_datas and closes the dialog.
        View inflate = LayoutInflater.from(this).inflate(R.layout.filtrate_device_record_message_pop_view, null);
        final TextView tv_all_msg = (TextView) inflate.findViewById(R.id.tv_all_msg);
        final TextView tv_normal_msg_record = (TextView) inflate.findViewById(R.id.tv_normal_msg_record);
        final TextView tv_abnormal_msg_record = (TextView) inflate.findViewById(R.id.tv_abnormal_msg_record);
        setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
        tv_normal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normal means both character 0 and character 2 of the binary string from
                // ChangeTool.intToBinry are 0. For example, "1000" has '1' at index 0, so it is
                // left out.
                msgType = 1;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                for (RecordBean recordBean : copy_datas) {
                    String value = recordBean.getValue();
                    //转2进制字符串
                    String binry = ChangeTool.intToBinry(Integer.parseInt(value));
                    //正常：第0位和第2位都为 0 时
                    int one_tow = Integer.parseInt(binry.substring(0, 1));//index：0  异常1,正常0
                    // substring(2, 3) is the third character. The binary string needs at least
                    // three characters, or this call throws.
                    int three_four = Integer.parseInt(binry.substring(2, 3));//index：2
                    if (one_tow == 0 && three_four == 0) {
                        datas.add(recordBean);
                    }
                }
                recordAdapter.setNewData(datas);
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_all_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "All" copies every stored record back without filtering.
                msgType = 0;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                datas.addAll(copy_datas);
                recordAdapter.setNewData(datas);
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
                for (RecordBean recordBean : copy_datas) {
                    String value = recordBean.getValue();
                    //转2进制字符串
                    String binry = ChangeTool.intToBinry(Integer.parseInt(value));
                    //异常：第0位或第2位为 1 时
                    int one_tow = Integer.parseInt(binry.substring(0, 1));//index：0
                    int three_four = Integer.parseInt(binry.substring(2, 3));//index：2
                    // Abnormal is the exact complement of the normal test: character 0 or
                    // character 2 is 1. For example, "0010" has '1' at index 2, so it is kept.
                    if (one_tow == 1 || three_four == 1) {
                        datas.add(recordBean);
                    }
                }
                recordAdapter.setNewData(datas);
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        // The dialog is stored in a field so each option's handler can dismiss it.
        buttomDialogView = new ButtomDialogView(this, inflate, true, true);
        buttomDialogView.show();
    }


    private void setPopColor(TextView tv_all_msg, TextView tv_normal_msg_record, TextView tv_abnormal_msg_record) {
        // Highlights the option that matches msgType in the main colour and paints the other two
        // black.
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
     * The bounds are Unix times in seconds. The request always asks for type 3 records of this
     * device through its gateway login.
     */
    public void getDeviceRecord(long start, long end) {
        if (null == deviceHelpInfo) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", "" + deviceHelpInfo.getDeviceuid());
        params.put("start", start + "");
        params.put("end", end + "");
        params.put("type", "3");
        // Both lists and the display are cleared before sending, so the old records vanish at
        // once. On error the list stays empty.
        datas.clear();
        copy_datas.clear();
        recordAdapter.setNewData(datas);
        // Captured per request and compared in both callbacks. For example, if a drag starts
        // request 1 and a date pick starts request 2, a late reply to request 1 sees requestSeq ==
        // 2 and returns.
        final int seq = ++requestSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                if (seq != requestSeq) {
                    return;
                }
                showProgressBar(false);
                showToast(e.getDisplayMessage());
                recordAdapter.setNewData(datas);

            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != requestSeq) {
                    return;
                }
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 counts as success. Any other code shows the server's msg text as
                    // a toast.
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        ArrayList<RecordBean> recordBeen = JsonUtil.json2beans(data, RecordBean.class);
                        // An empty or unparseable data list adds nothing, leaving the cleared
                        // lists empty.
                        if (recordBeen == null || recordBeen.size() == 0) {
                        } else {
                            copy_datas.addAll(recordBeen);
                            // The full result always goes into copy_datas, while datas gets only
                            // the rows that pass the current filter. This keeps a later filter
                            // switch from needing a new request.
                            if (msgType == 0) {
                                datas.addAll(recordBeen);
                            } else {
                                for (RecordBean recordBean : recordBeen) {
                                    String value = recordBean.getValue();
                                    //转2进制字符串
                                    String binry = ChangeTool.intToBinry(Integer.parseInt(value));
                                    int one_tow = Integer.parseInt(binry.substring(0, 1));//index：0
                                    int three_four = Integer.parseInt(binry.substring(2, 3));//index：2
                                    if (msgType == 1) {
                                        if (one_tow == 0 && three_four == 0) {
                                            datas.add(recordBean);
                                        }
                                    } else if (msgType == 2) {
                                        if (one_tow == 1 || three_four == 1) {
                                            datas.add(recordBean);
                                        }
                                    }
                                }

                            }
                        }
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, server error and JSON failure alike, so the adapter always
                    // reflects datas after a reply.
                    recordAdapter.setNewData(datas);
                }
            }
        });
    }

    /**
     * Passes the two extras that initView requires. A null devicesBean or an empty home_id makes
     * the screen close right away.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        Intent intent = new Intent(context, FBUrgencySenseRecordActivity.class);
        intent.putExtra("home_id", home_id);
        intent.putExtra("devicesBean", devicesBean);
        context.startActivity(intent);
    }
}
