/*
 * Shows one day's illuminance readings, fetched from a server, for a device passed in through the
 * launching intent. initView parses the device config into DeviceHelpInfo, whose gateway
 * credentials and device uid getDeviceRecord later sends. initData builds the list and requests
 * today from midnight to now. Releasing the ruler bar re-queries up to the bar's time, and the
 * date picker re-queries a whole picked day. Every request clears the shown list datas; only the
 * reply to the latest request refills it, filtered by msgType, while copy_datas keeps every
 * received row for the filter popup.
 */
package com.talromex.office.device.fb_sense_light;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 飞比光照度传感器的记录
 */
public class FBLightSenseRecordActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Device passed in by startActivity; its config JSON supplies deviceHelpInfo.
     */
    private DeviceBaseBean.DevicesBean devicesBean;
    private String home_id;
    /**
     * Stays null when the intent or config is bad. getDeviceRecord dereferences it without a
     * check, so initData must stop early in that case.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * The selected date. initData sets it to today, each date-picker choice replaces it, and the
     * picker starts its range three years before this year.
     */
    private int day;
    private int month;
    private int year;
    @InjectView(R.id.tv_date)
    TextView tv_date;
    @InjectView(R.id.ll_relerview)
    LinearLayout ll_relerview;
    @InjectView(R.id.tv_scope)
    TextView tv_scope;
    @InjectView(R.id.tr_line)
    Ruler2View tr_line;
    /**
     * Midnight of the selected day in milliseconds. Requests send it divided by 1000, as seconds.
     */
    private long start;
    @InjectView(R.id.iv_aarows)
    ImageView iv_aarows;
    @InjectView(R.id.iv_certer)
    ImageView iv_certer;
    private FBDeviceRecordAdapter fbDeviceRecordAdapter;
    /**
     * The list object handed to the adapter. It is cleared and refilled in place, then passed to
     * setNewData again to redraw.
     */
    private ArrayList<FBLightSenseRecordActivity.RecordBean> datas = new ArrayList<>();
    /**
     * Every received row, unfiltered, so the filter popup can rebuild datas without a new request.
     */
    private ArrayList<FBLightSenseRecordActivity.RecordBean> copy_datas = new ArrayList<>();
    private int msgType=0;//消息类型 0是全部 1普通消息 2异常消息
    /**
     * Incremented for each request. A reply whose captured number no longer matches is dropped, so
     * a slow earlier reply can't overwrite a newer range.
     */
    private int requestSeq;
    private ButtomDialogView buttomDialogView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fb_light_sense_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.light_record));
        // Both extras must be present. A missing device, an empty home_id or a config that doesn't
        // parse shows a toast and closes the screen.
        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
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
        // Calling finish in initView doesn't stop this call, and getDeviceRecord would dereference
        // the null deviceHelpInfo.
        if (deviceHelpInfo == null) {
            return;
        }
        fbDeviceRecordAdapter = new FBDeviceRecordAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(linManager);
        fbDeviceRecordAdapter.openLoadAnimation();
        recyclerview.setAdapter(fbDeviceRecordAdapter);
        // The adapter gets the same list object that later code clears and refills.
        fbDeviceRecordAdapter.setNewData(datas);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_device_alarm_messge_emmpty_view, null);
        fbDeviceRecordAdapter.setEmptyView(inflate);
        //获取当前时间的年月日
        year = TimeUtil.getYear();
        month = TimeUtil.getMonth();
        day = TimeUtil.getDay();
        String javaDate= TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS( System.currentTimeMillis()));

        //获取当前时间的当前天的00点的时间戳
        start=TimeUtil.getStrYYMMDDToLongTime(javaDate);
        // The first request spans from that midnight to the current second, with both ends in
        // seconds; the scope label below shows the same span.
        getDeviceRecord(start/1000, System.currentTimeMillis()/1000);
        tv_scope.setText("00:00:00 ─ "+TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {

            // While the bar moves, only the labels follow it; no request is sent until
            // onBarMoveFinish.
            @Override
            public void onBarMoving(long currentTime) {
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTime));
                tv_scope.setText("00:00:00 ─ "+TimeUtil.getJavaHHMMSS(currentTime));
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
            public void onMinScale() {

            }

            @Override
            public void onMaxScale() {
            }

            @Override
            public void onBarMoveFinish(long currentTime) {
                // Only releasing the bar sends a new request. The range still starts at the
                // selected day's midnight held in start and ends at the bar's time.
                getDeviceRecord(start/1000, currentTime/1000);

            }

            @Override
            public void onDragBar(boolean isLeftDrag, long currentTime) {
                tv_scope.setText("00:00:00 ─ "+TimeUtil.getJavaHHMMSS(currentTime));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTime));
            }
        });

        tr_line.setOnDownListener(new Ruler2View.OnDownListener() {
            @Override
            public void onDown() {
                // Touching the ruler hides the centre image.
                iv_certer.setVisibility(View.GONE);
            }
        });
        // The ruler panel starts hidden; tv_ruler_select opens it.
        ll_relerview.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_ruler_select)
    public  void tv_ruler_select(){
        // isShown also requires every ancestor to be visible, so a panel under a hidden parent
        // counts as hidden and gets set to visible.
        if (ll_relerview.isShown()){
            ll_relerview.setVisibility(View.GONE);
        }else{
            ll_relerview.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.tv_cancel)
    public  void tv_cancel(){
        ll_relerview.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_select_time)
    public  void ll_select_time(){
        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(false);//禁用循环
        picker.setWheelModeEnable(true);//候选称是否有弧度
        picker.setTopPadding(15);
        // The range start follows the stored year, which after an earlier pick is the picked year
        // rather than the current one. The range end is always today.
        picker.setRangeStart(year - 3, 1, 1);//开始年月日
        picker.setRangeEnd(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay());//结束于今天
        picker.setSelectedItem(year, month, day);//设定选中
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The callback parameters shadow the date fields, hence the qualified assignments.
                FBLightSenseRecordActivity.this.year=Integer.parseInt(year);
                FBLightSenseRecordActivity.this.month=Integer.parseInt(month);
                FBLightSenseRecordActivity.this.day=Integer.parseInt(day);
                String ymd_str = year + "-" + month + "-" + day;
                //获取当前时间的当前天的00点的时间戳
                start=TimeUtil.getStrYYMMDDToLongTime(ymd_str);
                // start and end are parsed from the same string, so both hold that day's midnight.
                // Adding 24*3600-1 seconds moves the end to 23:59:59: a midnight of 1,000,000 s
                // requests 1,000,000 to 1,086,399.
                long end =TimeUtil.getStrYYMMDDToLongTime(ymd_str);
                Logutil.e("dev==========start==="+(int) start/1000);
                Logutil.e("dev==========end==="+(int) end/1000);
                getDeviceRecord((start/1000), (end/1000+(24*3600)-1));
                tv_date.setText(ymd_str+" 23:59:59");
                // The ruler and labels move to the end of the picked day so they match the
                // requested range.
                tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(ymd_str+" 23:59:59"));
                tv_scope.setText("00:00:00 ─ 23:59:59");
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            // Each wheel change rewrites the title and reselects the combined date, parsing the
            // other two wheels' current strings as numbers.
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
     * Row adapter: each RecordBean shows its time through TimeUtil.getHHMMSS and its value
     * followed by a Lux label.
     */
    public class FBDeviceRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
        public FBDeviceRecordAdapter() {
            super(R.layout.item_fb_light_device_record);

        }

        @Override
        protected void convert(BaseViewHolder helper,FBLightSenseRecordActivity.RecordBean bean) {
            helper.setText(R.id.tv_date, TimeUtil.getHHMMSS(bean.getTime()));
            String content="光照度:"+bean.getValue()+"Lux";
            helper.setText(R.id.tv_content,content);
        }
    }

    /**
     * Shows a bottom dialog with three filters. Each filter rebuilds datas from copy_datas without
     * a new request, then closes the dialog. A row's value is parsed as an int and turned into a
     * digit string by ChangeTool.intToBinry, and characters 0 and 2 of that string are read as two
     * flags. The string must be at least three characters long or substring throws, and a
     * non-numeric value makes parseInt throw.
     */
    private void filtratePopWin() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.filtrate_device_record_message_pop_view, null);
        TextView tv_all_msg=(TextView) inflate.findViewById(R.id.tv_all_msg);
        TextView tv_normal_msg_record=(TextView) inflate.findViewById(R.id.tv_normal_msg_record);
        TextView tv_abnormal_msg_record=(TextView) inflate.findViewById(R.id.tv_abnormal_msg_record);
        setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
        tv_normal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgType=1;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                for (RecordBean copy_data : copy_datas) {
                    String value = ChangeTool.intToBinry(Integer.parseInt(copy_data.getValue()));
                    int alarmTamper = Integer.parseInt(value.substring(0, 1));
                    int alarmPerson= Integer.parseInt(value.substring(2, 3));
                    // Normal means both flags are 0. A string "010" has flags 0 and 0 and is kept;
                    // "110" is dropped.
                    if (alarmTamper==0&&alarmPerson==0){
                        datas.add(copy_data);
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
            public void onClick(View view) {
                msgType=0;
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
            public void onClick(View view) {
                msgType=2;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                for (RecordBean copy_data : copy_datas) {
                    String value = ChangeTool.intToBinry(Integer.parseInt(copy_data.getValue()));
                    int alarmTamper = Integer.parseInt(value.substring(0, 1));
                    int alarmPerson= Integer.parseInt(value.substring(2, 3));
                    // Abnormal is the exact complement: either flag is 1.
                    if (alarmTamper==1||alarmPerson==1){
                        datas.add(copy_data);
                    }
                }

                fbDeviceRecordAdapter.setNewData(datas);

                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });

        buttomDialogView = new ButtomDialogView(this, inflate, true, true);
        buttomDialogView.show();
    }

    /**
     * Paints the option matching msgType in the main colour and the other two black. A msgType
     * outside 0–2 leaves the colours unchanged.
     */
    private void setPopColor(TextView tv_all_msg, TextView tv_normal_msg_record, TextView tv_abnormal_msg_record) {
        if (msgType==0){
            tv_all_msg.setTextColor(getResources().getColor(R.color.main_color));
            tv_normal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_abnormal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
        }else if (msgType==1){
            tv_all_msg.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_normal_msg_record.setTextColor(getResources().getColor(R.color.main_color));
            tv_abnormal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
        }else if (msgType==2){
            tv_all_msg.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_normal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_abnormal_msg_record.setTextColor(getResources().getColor(R.color.main_color));

        }
    }

    //获取光照度传感器的记录
    public void getDeviceRecord(long start, long end) {
        // Credentials and uid come from the parsed device config. start and end are sent as second
        // counts in string form.
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", "" + deviceHelpInfo.getDeviceuid());
        params.put("start", "" + start);
        params.put("end", "" + end);
        params.put("type", "11");
        // The old rows are cleared and the list is redrawn empty at once, before the reply
        // arrives.
        datas.clear();
        fbDeviceRecordAdapter.setNewData(datas);
        final int seq = ++requestSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
                fbDeviceRecordAdapter.setNewData(datas);
            }

            @Override
            public void onResponse(String response, int code) {
                // A stale reply returns before touching the progress bar or either list.
                if (seq != requestSeq) {
                    return;
                }
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<FBLightSenseRecordActivity.RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), FBLightSenseRecordActivity.RecordBean.class);
                        // An empty or unparsable data list returns early, but the finally block
                        // still redraws the cleared list, so the empty view set in initData shows.
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        // Rows are appended here whatever the filter, so a later switch in the
                        // popup can use them.
                        copy_datas.addAll(data);

                        // For msgType 1 and 2, the same flag test as the popup decides which rows
                        // reach datas.
                        if (msgType==0){
                            datas.addAll(data);
                        }else{
                            for (FBLightSenseRecordActivity.RecordBean recordBean : data) {
                                String value = ChangeTool.intToBinry(Integer.parseInt(recordBean.getValue()));
                                int alarmTamper = Integer.parseInt(value.substring(0, 1));
                                int alarmPerson= Integer.parseInt(value.substring(2, 3));
                                if (msgType==1){
                                    if (alarmTamper==0&&alarmPerson==0){
                                        datas.add(recordBean);
                                    }
                                }else if (msgType==2){
                                    if (alarmTamper==1||alarmPerson==1) {
                                        datas.add(recordBean);
                                    }
                                }
                            }
                        }
                    } else if (jsonObject.optInt("code") != 0) {
                        // A non-zero code shows the server's msg text.
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // Runs on every path after the stale check, including the early return and a
                    // JSON error.
                    fbDeviceRecordAdapter.setNewData(datas);
                }
            }
        });
    }

    /**
     * Launch helper; its extra keys match the ones initView reads.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, FBLightSenseRecordActivity.class).putExtra("home_id", home_id).putExtra("devicesBean", devicesBean));
    }

    /**
     * One record row, parsed from the reply's data array. Value holds a number as text that the
     * filters parse, and Time goes to TimeUtil.getHHMMSS for display.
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
