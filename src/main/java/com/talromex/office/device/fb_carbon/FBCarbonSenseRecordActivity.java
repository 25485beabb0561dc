/*
 * Shows a device's carbon and braek alarm history and lets the user pick the day, the end time and
 * a normal/abnormal filter. initView reads the home ID and device from the intent and parses the
 * device config into deviceHelpInfo, closing the screen if any is missing. initData sets up the
 * list and ruler and requests today's records. Each getDeviceRecord call clears both lists and
 * posts the time window in seconds. If it is still the newest request, its reply fills copy_datas
 * with all records and datas with those matching msgType. The filter dialog and the adapter decode
 * each record's Value into the same two flags.
 */
package com.talromex.office.device.fb_carbon;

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

/**
 * 功能：报警记录界面
 */
public class FBCarbonSenseRecordActivity extends BaseActivity {
    /**
     * These seven views are filled from the layout by FBCarbonSenseRecordActivity$$ViewInjector.
     */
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
     * It is bound once in initData and always shows the datas list.
     */
    private FBDeviceRecordAdapter fbDeviceRecordAdapter;
    private DeviceBaseBean.DevicesBean devicesBean;
    /**
     * Only checked for presence in initView; nothing else here reads it.
     */
    private String home_id;
    /**
     * Parsed from the device config in initView. It supplies the gateway user name, password and
     * device uid for every request, and getDeviceRecord sends nothing while it is null.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * The last chosen date. The date picker opens on it, and its range start is derived from year.
     */
    private int year, month, day;
    private ButtomDialogView buttomDialogView;
    /**
     * The chosen day as milliseconds parsed by TimeUtil. Ruler moves reuse it, divided by 1000, as
     * the request start.
     */
    private long start;
    /**
     * The records on screen. The adapter is handed this same list, so code refills it in place and
     * calls setNewData again after each change.
     */
    private ArrayList<RecordBean> datas = new ArrayList<>();
    /**
     * Every record of the latest reply, unfiltered. Filter changes rebuild datas from it without a
     * new request.
     */
    private ArrayList<RecordBean> copy_datas = new ArrayList<>();
    private int msgType = 0;//显示的类型 0: 全部   1 ：正常报警信息，   2:异常报警信息
    /**
     * Incremented for each request. A callback whose captured number no longer matches belongs to
     * an older request and returns early, so a slow earlier reply cannot overwrite newer results.
     */
    private int requestSeq = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fb_carbon_sense_record;
    }

    @Override
    protected void initView() {
        // The header's right text button opens the filter dialog.
        initTopBarForRightText(getResources().getString(R.string.alarm_history_record), getResources().getString(R.string.filtrate), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                filtratePopWin();
            }
        });
        //获取首页传递过来的值
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // Without the device or the home ID nothing can load, so the screen shows an error and
        // closes. The extra keys match those set by startActivity.
        if (devicesBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        // The device config is a JSON string. If it does not parse into DeviceHelpInfo, the screen
        // closes the same way, because requests need its credentials.
        String gatewayDeviceConfig = devicesBean.getDeviceConfig();
        deviceHelpInfo = JsonUtil.json2pojo(gatewayDeviceConfig, DeviceHelpInfo.class);
        if (deviceHelpInfo == null) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fbDeviceRecordAdapter = new FBDeviceRecordAdapter();
        MyLinManager manager = new MyLinManager(this);
        manager.setScrollEnabled(true);
        recyclerview.setLayoutManager(manager);
        fbDeviceRecordAdapter.openLoadAnimation();
        recyclerview.setAdapter(fbDeviceRecordAdapter);
        // The adapter gets datas here; later code mutates this list and calls setNewData to
        // refresh it.
        fbDeviceRecordAdapter.setNewData(datas);
        // The adapter shows this view whenever datas is empty, including while a request is still
        // pending.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_device_alarm_messge_emmpty_view, null);
        fbDeviceRecordAdapter.setEmptyView(emptyView);

        // Today is the first selected date for the picker.
        year = com.zj.public_lib.utils.TimeUtil.getYear();
        month = com.zj.public_lib.utils.TimeUtil.getMonth();
        day = com.zj.public_lib.utils.TimeUtil.getDay();

        String date = com.zj.public_lib.utils.TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_date.setText(com.zj.public_lib.utils.TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));

        // The start is today's date string parsed back to milliseconds. The first request runs
        // from it to now, both divided by 1000 into seconds.
        start = com.zj.public_lib.utils.TimeUtil.getStrYYMMDDToLongTime(date);
        getDeviceRecord(start / 1000, System.currentTimeMillis() / 1000);//传递时间以秒为单位

        // The scope label always begins at 00:00:00 and ends at the ruler's time, here the current
        // time.
        tv_scope.setText("00:00:00 ─ " + com.zj.public_lib.utils.TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));
        // Puts the ruler bar at now, matching the end of the first request.
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        // While the bar is dragged or moving, only the two labels follow it. A request is sent
        // only once the move finishes.
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onDragBar(boolean isLeftDrag, long currentTimeMillis) {
                tv_scope.setText("00:00:00 ─ " + com.zj.public_lib.utils.TimeUtil.getJavaHHMMSS(currentTimeMillis));
                tv_date.setText(com.zj.public_lib.utils.TimeUtil.getJavaDateHHMMSS(currentTimeMillis));
            }

            @Override
            public void onBarMoving(long currentTimeMillis) {
                //当转圈转动时调用该方法
                tv_date.setText(com.zj.public_lib.utils.TimeUtil.getJavaDateHHMMSS(currentTimeMillis));
                tv_scope.setText("00:00:00 ─ " + com.zj.public_lib.utils.TimeUtil.getJavaHHMMSS(currentTimeMillis));
            }

            @Override
            public void onBarMoveFinish(long currentTimeMillis) {
                // Requests from start, the date last set, up to the time where the bar stopped,
                // both converted to seconds.
                getDeviceRecord(start / 1000, currentTimeMillis / 1000);//传递时间以秒为单位
            }

            // Moving past either end of the ruler is only logged; the window is neither clamped
            // nor requested again.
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
        // Touching the ruler hides the centre image, and nothing in this class shows it again.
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
        // Toggles the panel based on whether it is currently shown.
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
        // The range start follows the selected year, not the current one. With year Y selected,
        // the earliest pickable date is 1 January of Y-3, and the latest is always today.
        int minYear = year - 3;//向前推三年
        picker.setRangeStart(minYear, 1, 1);//起始时间（年-月-日）
        picker.setRangeEnd(com.zj.public_lib.utils.TimeUtil.getYear(), com.zj.public_lib.utils.TimeUtil.getMonth(), com.zj.public_lib.utils.TimeUtil.getDay());
        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        // Saves the pick into year, month and day. It then requests the whole chosen day and moves
        // the ruler and labels to that day's last second.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                FBCarbonSenseRecordActivity.this.year = Integer.parseInt(year);
                FBCarbonSenseRecordActivity.this.month = Integer.parseInt(month);
                FBCarbonSenseRecordActivity.this.day = Integer.parseInt(day);

                String mSelectDate = year + "-" + month + "-" + day;
                start = com.zj.public_lib.utils.TimeUtil.getStrYYMMDDToLongTime(mSelectDate);
                // end parses the same string as start, so both are equal; the day's last second is
                // added below.
                long end = com.zj.public_lib.utils.TimeUtil.getStrYYMMDDToLongTime(mSelectDate);
                Logutil.e("huang==========start===" + (int) (start / 1000));
                Logutil.e("huang==========end===" + (int) (end / 1000));
                // Adds 24*60*60-1 = 86399 seconds to the parsed day. If start/1000 is 1,000,000,
                // the request ends at 1,086,399, matching the 23:59:59 shown below.
                getDeviceRecord(start / 1000, (end / 1000) + 24 * 60 * 60 - 1);//传递时间以秒为单位

                // The date label, ruler and scope are all set to the chosen day's 23:59:59 so they
                // agree with the request window.
                tv_date.setText(mSelectDate + " 23:59:59");
                tr_line.setCurrentTimeMillis(com.zj.public_lib.utils.TimeUtil.getStrYYMMDDHHMMSSToLongTime(mSelectDate + " 23:59:59"));
                tv_scope.setText("00:00:00 ─ 23:59:59");
            }
        });
        // Each wheel turn rewrites the title as year-month-day and re-selects that date. It uses
        // the turned wheel's new value and the current selection of the other two wheels.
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
     * 获取设备历史记录
     *
     * @param start 开始时间（秒）
     * @param end   结束时间（秒）
     */
    public void getDeviceRecord(long start, long end) {
        // Returns without a request if initView found no device config. Otherwise it clears the
        // screen at once and lets the callbacks refill it. start and end are seconds; initData,
        // for example, passes the parsed day/1000 and now/1000.
        if (null == deviceHelpInfo) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("seller", "Feibi");
        map.put("userNo", deviceHelpInfo.getGateway_uname());
        map.put("userPass", deviceHelpInfo.getGateway_passwd());
        map.put("uid", deviceHelpInfo.getDeviceuid() + "");
        map.put("start", start + "");
        map.put("end", end + "");
        map.put("type", "3");//按时间段获取

        // Clearing both lists before sending means the empty view shows until a reply arrives, and
        // an error leaves the list empty.
        datas.clear();
        copy_datas.clear();
        fbDeviceRecordAdapter.setNewData(datas);
        // Captured for this request and compared with requestSeq in both callbacks.
        final int seq = ++requestSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, map, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException exception, int id) {
                if (seq != requestSeq) {
                    return;
                }
                // On error it hides the progress bar, shows the exception's message and refreshes
                // the adapter with the already cleared list.
                showProgressBar(false);
                showToast(exception.getDisplayMessage());
                fbDeviceRecordAdapter.setNewData(datas);
            }

            @Override
            public void onResponse(String json, int id) {
                if (seq != requestSeq) {
                    return;
                }
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Code 0 means success, with the records as a JSON array string in data. Any
                    // other code shows msg and leaves the list empty.
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        ArrayList<RecordBean> recordBeans = JsonUtil.json2beans(data, RecordBean.class);
                        // A null or empty result returns early, but the finally block still
                        // refreshes the adapter with the empty list.
                        if (recordBeans == null || recordBeans.size() == 0) {
                            return;
                        }
                        // copy_datas keeps every record so that filters can be applied again
                        // later. datas gets either all records or only those matching msgType,
                        // using the same tests as the filter dialog.
                        copy_datas.addAll(recordBeans);
                        if (msgType == 0) {
                            datas.addAll(recordBeans);
                        } else {
                            for (RecordBean bean : recordBeans) {
                                // Value is parsed as an int and turned into a string by
                                // ChangeTool. Its first character is read as carbon and its third
                                // as braek. Normal needs both to be 0, and abnormal needs either
                                // to be 1. The filter dialog and the adapter use the same
                                // positions and rules.
                                String value = ChangeTool.intToBinry(Integer.parseInt(bean.getValue()));
                                int carbon = Integer.parseInt(value.substring(0, 1));
                                int braek = Integer.parseInt(value.substring(2, 3));
                                if (msgType == 1) {
                                    if (carbon == 0 && braek == 0) {
                                        datas.add(bean);
                                    }
                                } else if (msgType == 2) {
                                    if (carbon == 1 || braek == 1) {
                                        datas.add(bean);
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
                    // Runs after each outcome of the try, including a JSON parse failure, so the
                    // list always ends up showing datas.
                    fbDeviceRecordAdapter.setNewData(datas);
                }
            }
        });
    }

    /**
     * Shows one row per record: its time, plus carbon and braek. Each flag shows "异常" in red when
     * it is 1 and "正常" in main_color otherwise.
     */
    public class FBDeviceRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
        public FBDeviceRecordAdapter() {
            super(R.layout.item_fb_carbon_device_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordBean item) {
            // The record's Time goes through TimeUtil.getHHMMSS into the row's tv_date.
            helper.setText(R.id.tv_date, com.zj.public_lib.utils.TimeUtil.getHHMMSS(item.getTime()));
            // Decodes Value the same way as getDeviceRecord and the filter dialog. The carbon flag
            // is shown in tv_water and braek in tv_braek.
            String value = ChangeTool.intToBinry(Integer.parseInt(item.getValue()));
            int carbon = Integer.parseInt(value.substring(0, 1));
            int braek = Integer.parseInt(value.substring(2, 3));
            // Both branches set the colour and the text, because rows are reused and must not keep
            // a previous record's state.
            if (carbon == 1) {
                helper.setTextColor(R.id.tv_water, mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_water, "异常");
            } else {
                helper.setTextColor(R.id.tv_water, mContext.getResources().getColor(R.color.main_color));
                helper.setText(R.id.tv_water, "正常");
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

    /**
     * One record from the reply's data array. Time is formatted for the row, and Value is an
     * integer string decoded into the carbon and braek flags.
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

    /**
     * Builds the filter dialog each time it opens. Each of the three choices sets msgType,
     * recolours the options, rebuilds datas from copy_datas and closes the dialog. The choice
     * stays in msgType, so later requests apply it to their replies too.
     */
    private void filtratePopWin() {
        View view = LayoutInflater.from(this).inflate(R.layout.filtrate_device_record_message_pop_view, null);
        TextView tv_all_msg = (TextView) view.findViewById(R.id.tv_all_msg);
        TextView tv_normal_msg_record = (TextView) view.findViewById(R.id.tv_normal_msg_record);
        TextView tv_abnormal_msg_record = (TextView) view.findViewById(R.id.tv_abnormal_msg_record);
        //设置前选中状态
        setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
        //正常点击
        tv_normal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normal keeps a record only when both flags are 0. For example, a decoded value
                // whose first and third characters are '0' and '0' is kept, and a '1' in either
                // place drops it.
                msgType = 1;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);

                datas.clear();
                for (RecordBean bean : copy_datas) {
                    String value = ChangeTool.intToBinry(Integer.parseInt(bean.getValue()));
                    int carbon = Integer.parseInt(value.substring(0, 1));
                    int braek = Integer.parseInt(value.substring(2, 3));
                    if (carbon == 0 && braek == 0) {
                        datas.add(bean);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);
                // The field is assigned only when the dialog is created at the end of
                // filtratePopWin, hence the null check.
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        //全部点击
        tv_all_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All copies every stored record back without decoding any Value.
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
        //异常点击
        tv_abnormal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Abnormal keeps a record when either flag is 1. With flags of only 0 or 1, each
                // record therefore falls into exactly one of Normal or Abnormal.
                msgType = 2;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);

                datas.clear();
                for (RecordBean bean : copy_datas) {
                    String value = ChangeTool.intToBinry(Integer.parseInt(bean.getValue()));
                    int carbon = Integer.parseInt(value.substring(0, 1));
                    int braek = Integer.parseInt(value.substring(2, 3));
                    if (carbon == 1 || braek == 1) {
                        datas.add(bean);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        // Stored so the option handlers can dismiss the dialog; each opening replaces the previous
        // reference.
        buttomDialogView = new ButtomDialogView(this, view, true, true);
        buttomDialogView.show();
    }

    /**
     * Draws the option matching msgType in main_color and the other two in text_color_black. Any
     * other msgType leaves the colours unchanged.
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
     * Starts this screen with the two extras initView requires, under the keys it reads.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, FBCarbonSenseRecordActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("devicesBean", devicesBean));
    }
}
