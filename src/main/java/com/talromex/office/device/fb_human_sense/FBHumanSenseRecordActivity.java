/*
 * Shows one presence sensor's history for a chosen day, with a list of records and a ruler for
 * picking the end time. Launch extras give the gateway credentials and device uid, which
 * getDeviceRecord sends with a start and end time in seconds. A sequence counter discards answers
 * from superseded requests. Every record received is kept in copy_datas, while datas holds the
 * subset shown under the filter in msgType. The filter popup rebuilds datas from copy_datas
 * without going to the network. The date picker and the ruler both lead back to getDeviceRecord.
 */
package com.talromex.office.device.fb_human_sense;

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
import com.zj.public_lib.base.BaseActivity;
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

public class FBHumanSenseRecordActivity extends BaseActivity {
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
    private FBDeviceRecordAdapter fbDeviceRecordAdapter;
    /**
     * datas is the list handed to the adapter and is filtered by msgType. copy_datas keeps every
     * record from the last response, so a new filter can be applied without another request.
     */
    private ArrayList<RecordBean> datas = new ArrayList<>();
    private ArrayList<RecordBean> copy_datas = new ArrayList<>();
    private String home_id;
    private DeviceBaseBean.DevicesBean devicesBean;
    private DeviceHelpInfo deviceHelpInfo;//设备信息
    /**
     * year, month and day hold the last picked date and preselect the picker when it reopens.
     */
    private int year;//年
    private int month;//月
    private int day;//天
    /**
     * Raised once per request. Each callback compares its own captured value against this field,
     * so only the newest request can touch the list.
     */
    private int requestSeq = 0;
    /**
     * Milliseconds at the start of the selected day; every query divides it by 1000 for its lower
     * bound.
     */
    private long start;//开始
    /**
     * Record filter: 0 shows all records, 1 only those with both flags 0, and 2 those with either
     * flag 1.
     */
    private int msgType = 0;
    private ButtomDialogView buttomDialogView;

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
        // Both extras must be present and the device config must parse into a DeviceHelpInfo;
        // otherwise a toast is shown and the screen closes.
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        if (null != devicesBean && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = devicesBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (null == deviceHelpInfo) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                FBHumanSenseRecordActivity.this.finish();
            }
        } else {
            showToast(getResources().getString(R.string.parame_error_again_open));
            FBHumanSenseRecordActivity.this.finish();
        }

    }

    @Override
    protected void initData(Bundle bundle) {
        // The adapter is given the shared datas list at once, and the inflated empty view shows
        // while that list is empty.
        fbDeviceRecordAdapter = new FBDeviceRecordAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(linManager);
        fbDeviceRecordAdapter.openLoadAnimation();
        recyclerview.setAdapter(fbDeviceRecordAdapter);
        fbDeviceRecordAdapter.setNewData(datas);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_device_alarm_messge_emmpty_view, null);
        fbDeviceRecordAdapter.setEmptyView(inflate);


        year = TimeUtil.getYear();
        month = TimeUtil.getMonth();
        day = TimeUtil.getDay();

        // start is parsed back from today's date string, so the first query runs from the start of
        // today to the current second. The scope label matches it with 00:00:00 to the current
        // time.
        String javaDate = TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));
        start = TimeUtil.getStrYYMMDDToLongTime(javaDate);
        getDeviceRecord(start / 1000, System.currentTimeMillis() / 1000);
        tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));

        //获取当前时间
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        // Dragging and moving only update the two labels; a new query is sent once the bar stops,
        // in onBarMoveFinish.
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
            public void onBarMoveFinish(long currentTimeMillis) {
                // Asks for records from the start of the selected day up to the time where the bar
                // stopped, both in seconds.
                getDeviceRecord(start / 1000, (currentTimeMillis) / 1000);
            }

            @Override
            public void onMaxScale() {

            }

            @Override
            public void onMinScale() {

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
                // The centre image is hidden as soon as the ruler is touched.
                iv_certer.setVisibility(View.GONE);
            }
        });
        ll_relerview.setVisibility(View.GONE);
    }


    @OnClick(R.id.tv_ruler_select)
    public void tv_ruler_select() {
        // Toggles the ruler panel; tv_cancel below only hides it.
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
        final DatePicker picker = new DatePicker(this);
        picker.setCanLoop(false);//禁用循环
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        // The range runs from January 1st, three years before the currently selected year, to
        // today. For example, with 2023 selected the earliest choice is 2020-01-01.
        picker.setRangeStart(year - 3, 1, 1);//起始日期
        picker.setRangeEnd(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay());//结束日期
        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date is stored so the picker reopens on it. Its string form is parsed
                // once for both bounds, so start and end begin equal.
                FBHumanSenseRecordActivity.this.year = Integer.parseInt(year);
                FBHumanSenseRecordActivity.this.month = Integer.parseInt(month);
                FBHumanSenseRecordActivity.this.day = Integer.parseInt(day);
                String ymd_str = year + "-" + month + "-" + day;
                start = TimeUtil.getStrYYMMDDToLongTime(ymd_str);
                long end = TimeUtil.getStrYYMMDDToLongTime(ymd_str);

                Logutil.e("dev==========start===" + (int) (start / 1000));
                Logutil.e("dev==========end===" + (int) (end / 1000));

                // Adds 86400 seconds less one to reach the last second of the day. For example, if
                // the day starts at second 1700000000, the range is 1700000000 to 1700086399.
                getDeviceRecord(start / 1000, (end / 1000) + 86400 - 1);

                tv_date.setText(ymd_str + " 23:59:59");
                // Moves the ruler bar to 23:59:59 of the picked day, matching the whole-day query
                // above.
                tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(ymd_str + " 23:59:59"));
                tv_scope.setText("00:00:00 ─ " + "23:59:59");
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel handler rebuilds the title from the wheel that moved plus the two
                // current selections, then reselects that date so the three wheels stay in sync.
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
     * 获取设备历史记录
     *
     * @param start 记录起始时间戳（秒）
     * @param end   记录结束时间戳（秒）
     */
    public void getDeviceRecord(long start, long end) {
        // Returns quietly when the device config never parsed, so no request is built without
        // credentials.
        if (null == deviceHelpInfo) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", deviceHelpInfo.getDeviceuid() + "");
        params.put("start", start + "");
        params.put("end", end + "");
        params.put("type", "3");
        // Both lists are emptied and shown before the request goes out, so the empty view appears
        // until an answer arrives and no records from the previous range remain.
        datas.clear();
        copy_datas.clear();
        fbDeviceRecordAdapter.setNewData(datas);
        // Example: a bar release sends request 1, then a date pick sends request 2. If request 1
        // answers last, its seq of 1 differs from requestSeq 2 and it is ignored.
        final int seq = ++requestSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // A superseded request's error is dropped without a toast. For the current
                // request, the list stays empty as it was cleared above.
                if (seq != requestSeq) {
                    return;
                }
                showProgressBar(false);
                showToast(e.getDisplayMessage());
                fbDeviceRecordAdapter.setNewData(datas);
            }

            @Override
            public void onResponse(String response, int code) {
                if (seq != requestSeq) {
                    return;
                }
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // code 0 means success and the records are read from the "data" field; any
                    // other code shows the server's "msg" as a toast.
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> recordBeans = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                        if (null != recordBeans && recordBeans.size() != 0) {
                            copy_datas.addAll(recordBeans);
                            // All records go to copy_datas, and only those passing the current
                            // msgType reach datas. The filter chosen in the popup therefore stays
                            // in force for the next query.
                            if (msgType == 0) {
                                datas.addAll(recordBeans);
                            } else {
                                for (RecordBean recordBean : recordBeans) {
                                    // The state value is turned into a string by
                                    // ChangeTool.intToBinry. Its first character is read as the
                                    // person flag and its third as the abnormal flag, the same
                                    // reading used by the adapter and the popup.
                                    String s = ChangeTool.intToBinry(Integer.parseInt(recordBean.getValue()));
                                    int human = Integer.parseInt(s.substring(0, 1));
                                    int braek = Integer.parseInt(s.substring(2, 3));
                                    if (msgType == 1) {
                                        if (human == 0 && braek == 0) {
                                            datas.add(recordBean);
                                        }
                                    } else if (msgType == 2) {
                                        if (human == 1 || braek == 1) {
                                            datas.add(recordBean);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (jsonObject.optInt("code") != 0) {
                            showToast(jsonObject.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, a server error code or a parse failure alike, so the
                    // list always reflects datas once the current request has answered.
                    fbDeviceRecordAdapter.setNewData(datas);

                }
            }

        });
    }

    /**
     * Renders one record: its time as hours, minutes and seconds, and two labels driven by the
     * flags in its value. Red marks a person present or an abnormal state; main_color marks the
     * opposite.
     */
    public class FBDeviceRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

        public FBDeviceRecordAdapter() {
            super(R.layout.item_fb_human_device_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordBean bean) {
            helper.setText(R.id.tv_date, TimeUtil.getHHMMSS(bean.getTime()));
            // Value is parsed as a decimal int, so a value that is not numeric throws here.
            String s = ChangeTool.intToBinry(Integer.parseInt(bean.getValue()));
            int human = Integer.parseInt(s.substring(0, 1));
            int braek = Integer.parseInt(s.substring(2, 3));

            if (human == 1) {
                helper.setTextColor(R.id.tv_water, mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_water, "有人");
            } else {
                helper.setTextColor(R.id.tv_water, mContext.getResources().getColor(R.color.main_color));
                helper.setText(R.id.tv_water, "无人");
            }

            if (braek == 1) {
                helper.setTextColor(R.id.tv_braek, mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_braek, "异常");
            } else {
                helper.setTextColor(R.id.tv_braek, mContext.getResources().getColor(R.color.main_color));
                helper.setText(R.id.tv_braek, "正常");
            }
        }
    }

    public class RecordBean {
        /**
         * Time : 时间
         */
        private long Time;
        /**
         * 状态值（十进制整数字符串），转为二进制后第1位表示是否有人，第3位表示是否异常
         */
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

    /**
     * Builds the bottom filter sheet. Each option sets msgType, recolours the options, rebuilds
     * datas from copy_datas with that option's flag test and closes the sheet. The new msgType
     * also governs how later responses fill datas.
     */
    private void filtratePopWin() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.filtrate_device_record_message_pop_view, null);
        TextView tv_all_msg = (TextView) inflate.findViewById(R.id.tv_all_msg);
        TextView tv_normal_msg_record = (TextView) inflate.findViewById(R.id.tv_normal_msg_record);
        TextView tv_abnormal_msg_record = (TextView) inflate.findViewById(R.id.tv_abnormal_msg_record);

        setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
        tv_normal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgType = 1;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);

                // Keeps only records where both flags are 0, the same test getDeviceRecord applies
                // when msgType is 1.
                datas.clear();
                for (RecordBean copy_data : copy_datas) {
                    String s = ChangeTool.intToBinry(Integer.parseInt(copy_data.getValue()));
                    int human = Integer.parseInt(s.substring(0, 1));
                    int braek = Integer.parseInt(s.substring(2, 3));
                    if (human == 0 && braek == 0) {
                        datas.add(copy_data);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);
                if (null != buttomDialogView) {
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_all_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgType = 0;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);

                // Copies every stored record back, undoing any earlier filter.
                datas.clear();
                datas.addAll(copy_datas);
                fbDeviceRecordAdapter.setNewData(datas);

                if (null != buttomDialogView) {
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_abnormal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgType = 2;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);

                // Keeps a record if either flag is 1, the complement of the normal filter, so the
                // two options split copy_datas between them.
                datas.clear();
                for (RecordBean copy_data : copy_datas) {
                    String s = ChangeTool.intToBinry(Integer.parseInt(copy_data.getValue()));
                    int human = Integer.parseInt(s.substring(0, 1));
                    int braek = Integer.parseInt(s.substring(2, 3));

                    if (human == 1 || braek == 1) {
                        datas.add(copy_data);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);

                if (null != buttomDialogView) {
                    buttomDialogView.dismiss();
                }
            }
        });

        // buttomDialogView is kept in a field so the option handlers above can dismiss it; each
        // call builds and shows a new sheet.
        buttomDialogView = new ButtomDialogView(this, inflate, true, true);
        buttomDialogView.show();
    }

    /**
     * 修改pop颜色的方法
     *
     * @param tv_all_msg
     * @param tv_normal_msg_record
     * @param tv_abnormal_msg_record
     */
    private void setPopColor(TextView tv_all_msg, TextView tv_normal_msg_record, TextView tv_abnormal_msg_record) {
        // Colours the option matching msgType in main_color and the other two black; any other
        // msgType leaves the colours unchanged.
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
     * The extra keys must match those initView reads, or the opened screen shows a toast and
     * closes at once.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, FBHumanSenseRecordActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("devicesBean", devicesBean));
    }
}
