/*
 * Shows the history of one combustible gas sensor for a chosen day. initView checks the extras
 * passed by startActivity. initData then sets up the list and a time ruler, and makes a first
 * request covering today from midnight to now. The date picker, the ruler and the filter dialog
 * each either call getDeviceRecord or re-filter its last result. Each response is kept whole in
 * copy_datas, while datas holds the subset allowed by msgType and is what the adapter shows. A
 * record's status comes from two characters of the binary form of its Value: the first marks gas
 * present and the third marks an abnormal state.
 */
package com.talromex.office.device.fb_lel_sense;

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
 * 可燃气体感应器的历史记录
 */

public class FBLELSenseRecordActivity extends BaseSwipeActivity {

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
    private String home_id;
    private DeviceBaseBean.DevicesBean devicesBean;
    private DeviceHelpInfo deviceHelpInfo;
    private FBDeviceRecordAdapter fbDeviceRecordAdapter;
    /**
     * Rows handed to the adapter: the subset of copy_datas allowed by msgType. It is cleared and
     * refilled in place by the request and filter code.
     */
    private ArrayList<RecordBean> datas = new ArrayList<>();
    //选中的年月日
    private int year;
    private int month;
    private int day;
    /**
     * Midnight of the selected day in milliseconds. Requests send it divided by 1000 as the start
     * second, and it stays fixed while the ruler moves.
     */
    private long start;//开始时间
    private ButtomDialogView buttomDialogView;
    //0:全部信息,1:正常信息记录,2:异常记录信息
    private int msgType = 0;
    /**
     * Incremented by every request. A response whose captured number no longer equals it belongs
     * to a superseded query and is dropped in onResponse.
     */
    private int requestSeq;
    /**
     * Unfiltered records of the latest response, kept so that switching filters needs no new
     * request.
     */
    private ArrayList<RecordBean> copy_datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fb_lel_sense_record;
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
        // Both extras are required. Missing extras, or a deviceConfig that JsonUtil cannot turn
        // into DeviceHelpInfo, close the screen with deviceHelpInfo still null.
        if (devicesBean != null && !TextUtils.isEmpty(home_id)) {
            String deviceConfig = devicesBean.getDeviceConfig();
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if(deviceHelpInfo==null){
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
        // initView may have called finish while leaving deviceHelpInfo null. Returning here keeps
        // getDeviceRecord from reading the gateway credentials off a null object.
        if (deviceHelpInfo == null) {
            return;
        }
        fbDeviceRecordAdapter = new FBDeviceRecordAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(linManager);
        fbDeviceRecordAdapter.openLoadAnimation();
        recyclerview.setAdapter(fbDeviceRecordAdapter);
        // datas is bound before the first request, so the adapter, the filter handlers and the
        // response handler all work on the same list.
        fbDeviceRecordAdapter.setNewData(datas);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_device_alarm_messge_emmpty_view, null);
        fbDeviceRecordAdapter.setEmptyView(inflate);//设置空view
        //默认当前的年月日
        year = TimeUtil.getYear();
        month = TimeUtil.getMonth();
        day = TimeUtil.getDay();
        String currentDate = TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));
        // currentDate carries only today's date, so start becomes today's midnight. The first
        // request therefore spans that midnight up to the current second.
        start = TimeUtil.getStrYYMMDDToLongTime(currentDate);
        getDeviceRecord(start / 1000, System.currentTimeMillis() / 1000);
        tv_scope.setText("00:00:00" + " ─ " + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());
        // While the bar is dragged, the labels only follow the time under it. A new request is
        // sent once onBarMoveFinish reports the final position.
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onDragBar(boolean isLeftDrag, long changetime) {
                tv_scope.setText("00:00:00" + " ─ " + TimeUtil.getJavaHHMMSS(changetime));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(changetime));
            }

            @Override
            public void onBarMoving(long nowTime) {
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(nowTime));
                tv_scope.setText("00:00:00" + " ─ " + TimeUtil.getJavaHHMMSS(nowTime));
            }

            @Override
            public void onMaxScale() {

            }

            @Override
            public void onMinScale() {

            }

            @Override
            public void onBarMoveFinish(long currentTime) {
                // start stays at the selected day's midnight and the range ends at the time under
                // the bar, both converted to seconds.
                getDeviceRecord(start / 1000, currentTime / 1000);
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
        // The centre image is hidden as soon as the ruler reports a touch down.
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
        // isShown also requires every ancestor to be visible, so the panel is set visible whenever
        // it or any parent is hidden.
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
        // Dates from January 1 of three years before the currently selected year up to today are
        // allowed; with selected year Y, the first year offered is Y-3.
        picker.setRangeStart(year - 3, 1, 1);
        picker.setRangeEnd(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay());
        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                FBLELSenseRecordActivity.this.year = Integer.parseInt(year);
                FBLELSenseRecordActivity.this.month = Integer.parseInt(month);
                FBLELSenseRecordActivity.this.day = Integer.parseInt(day);
                // fromDate joins the picked strings with dashes, in the form the picker delivers
                // them. TimeUtil turns it into that day's midnight.
                String fromDate = year + "-" + month + "-" + day;
                start = TimeUtil.getStrYYMMDDToLongTime(fromDate);
                long end = TimeUtil.getStrYYMMDDToLongTime(fromDate);
                Logutil.e("tester==========start===" + (int) (start / 1000));
                Logutil.e("tester==========end===" + (int) (end / 1000));
                // end equals start here, so adding 24*60*60 - 1 = 86399 seconds covers the whole
                // picked day. A midnight of S seconds gives the range S to S+86399, that is
                // 00:00:00 through 23:59:59.
                getDeviceRecord(start / 1000, end / 1000 + 24 * 60 * 60 - 1);
                tv_date.setText(fromDate + " 23:59:59");
                // The ruler is moved to the last second of the picked day, so its position matches
                // the 23:59:59 shown in both labels.
                tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(fromDate + " 23:59:59"));
                tv_scope.setText("00:00:00" + " ─ " + "23:59:59");
            }
        });
        // Each wheel change rebuilds the title from the new value plus the other two current
        // selections, then reselects that full date on the picker.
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
     * 过滤弹框
     */
    private void filtratePopWin() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.filtrate_device_record_message_pop_view, null);
        final TextView tv_all_msg = contentView.findViewById(R.id.tv_all_msg);
        final TextView tv_normal_msg_record = contentView.findViewById(R.id.tv_normal_msg_record);
        final TextView tv_abnormal_msg_record = contentView.findViewById(R.id.tv_abnormal_msg_record);
        setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
        tv_normal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgType = 1;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                // The normal filter keeps a record only when both its gas digit and its abnormal
                // digit are 0. A binary string "000" is kept, while "001" or "100" is dropped. The
                // code relies on the string having at least three characters.
                for (RecordBean data : copy_datas) {
                    String binary = ChangeTool.intToBinry(Integer.parseInt(data.getValue()));
                    int haveGas = Integer.parseInt(binary.substring(0, 1));//有无气体
                    int abnormal = Integer.parseInt(binary.substring(2, 3));//异常状态
                    if (haveGas == 0 && abnormal == 0) {
                        datas.add(data);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);
                if(buttomDialogView!=null){
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_all_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgType = 0;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                // The all filter copies every record back from copy_datas without decoding any of
                // them.
                datas.addAll(copy_datas);
                fbDeviceRecordAdapter.setNewData(datas);
                if(buttomDialogView!=null){
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_abnormal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgType = 2;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);
                datas.clear();
                for (RecordBean data : copy_datas) {
                    String binary = ChangeTool.intToBinry(Integer.parseInt(data.getValue()));
                    int haveGas = Integer.parseInt(binary.substring(0, 1));//有无气体
                    int abnormal = Integer.parseInt(binary.substring(2, 3));//异常状态
                    // The abnormal filter keeps exactly the records the normal filter drops: any
                    // record with either digit equal to 1, such as "100" for gas or "001" for an
                    // abnormal state.
                    if (haveGas == 1 || abnormal == 1) {
                        datas.add(data);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);
                if(buttomDialogView!=null){
                    buttomDialogView.dismiss();
                }
            }
        });
        // The dialog is stored in a field so each option handler can dismiss it after applying its
        // filter. A new dialog is built every time the filter button is pressed.
        buttomDialogView = new ButtomDialogView(this,contentView,true,true);
        buttomDialogView.show();
    }

    /**
     * 设置pop文字颜色
     *
     * @param tv_all_msg
     * @param tv_normal_msg_record
     * @param tv_abnormal_msg_record
     */
    private void setPopColor(TextView tv_all_msg, TextView tv_normal_msg_record, TextView tv_abnormal_msg_record) {
        // The option matching msgType gets main_color and the other two get black. A msgType
        // outside 0 to 2 leaves all colors as they were.
        if (msgType == 0) {
            tv_all_msg.setTextColor(getResources().getColor(R.color.main_color));
            tv_normal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_abnormal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
        }else if(msgType==1){
            tv_all_msg.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_normal_msg_record.setTextColor(getResources().getColor(R.color.main_color));
            tv_abnormal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
        }else if(msgType==2){
            tv_all_msg.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_normal_msg_record.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_abnormal_msg_record.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * 历史记录
     */
    public void getDeviceRecord(long start, long end) {
        // start and end are Unix seconds. The gateway user name, password and device uid come from
        // deviceHelpInfo, so this must only run after initView has parsed it.
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("seller", "Feibi");
        mapRequest.put("userNo", deviceHelpInfo.getGateway_uname());
        mapRequest.put("userPass", deviceHelpInfo.getGateway_passwd());
        mapRequest.put("uid", deviceHelpInfo.getDeviceuid() + "");
        mapRequest.put("start", start + "");
        mapRequest.put("end", end + "");
        mapRequest.put("type", "3");
        // Both lists are emptied before the request, so records from the previous range are not
        // shown while the new ones load.
        datas.clear();
        copy_datas.clear();
        fbDeviceRecordAdapter.setNewData(datas);
        // seq captures this request's number. Any later call bumps requestSeq, so this response is
        // then ignored when it arrives.
        final int seq = ++requestSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, mapRequest, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
                fbDeviceRecordAdapter.setNewData(datas);
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != requestSeq) {
                    return;
                }
                showProgressBar(false);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("code") == 0) {
                        ArrayList<RecordBean> recordBeans = JsonUtil.json2beans(object.optString("data"), RecordBean.class);
                        // An empty or unparsable data array returns early. The finally block still
                        // rebinds datas, which stays empty here, so the empty view is shown.
                        if (recordBeans == null || recordBeans.size() == 0) {
                            return;
                        }
                        copy_datas.addAll(recordBeans);
                        // New records pass through the same rule as the filter dialog, so a filter
                        // chosen before the response still applies to the new data.
                        if (msgType == 0) {
                            datas.addAll(recordBeans);
                        } else {
                            for (RecordBean data : recordBeans) {
                                String binary = ChangeTool.intToBinry(Integer.parseInt(data.getValue()));
                                int haveGas = Integer.parseInt(binary.substring(0, 1));//有无气体
                                int abnormal = Integer.parseInt(binary.substring(2, 3));//异常状态
                                if (msgType == 1) {//正常记录
                                    if (haveGas == 0 && abnormal == 0) {
                                        datas.add(data);
                                    }
                                } else if (msgType == 2) {
                                    if (haveGas == 1 || abnormal == 1) {
                                        datas.add(data);
                                    }
                                }
                            }
                        }
                    } else if (object.optInt("code") != 0) {
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path past the stale-response check, including a JSONException,
                    // so the adapter always reflects datas afterwards.
                    fbDeviceRecordAdapter.setNewData(datas);
                }

            }
        });
    }


    /**
     * Supplies the two extras that initView requires. devicesBean is passed as a Parcelable.
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        context.startActivity(new Intent(context, FBLELSenseRecordActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("devicesBean", devicesBean));
    }

    /**
     * An inner class, so convert can use mContext for colors. Each row shows the record's time and
     * two status labels.
     */
    public class FBDeviceRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

        public FBDeviceRecordAdapter() {
            super(R.layout.item_fb_lel_device_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordBean item) {
            helper.setText(R.id.tv_date, TimeUtil.getHHMMSS(item.getTime()));
            // Uses the same decoding as the filters. A 1 in the first character paints the gas
            // label red and a 1 in the third paints the state label red; otherwise each label uses
            // main_color.
            String binary = ChangeTool.intToBinry(Integer.parseInt(item.getValue()));
            int haveGas = Integer.parseInt(binary.substring(0, 1));//有无气体
            int abnormal = Integer.parseInt(binary.substring(2, 3));//异常状态
            if (haveGas == 1) {
                helper.setTextColor(R.id.tv_water, mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_water, "有气体");
            } else {
                helper.setTextColor(R.id.tv_water, mContext.getResources().getColor(R.color.main_color));
                helper.setText(R.id.tv_water, "无气体");
            }
            if (abnormal == 1) {
                helper.setTextColor(R.id.tv_braek, mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_braek, "异常");
            } else {
                helper.setTextColor(R.id.tv_braek, mContext.getResources().getColor(R.color.main_color));
                helper.setText(R.id.tv_braek, "正常");
            }
        }
    }

    /**
     * One history entry. Time is formatted by TimeUtil.getHHMMSS for display, and Value is a
     * decimal integer string whose binary form carries the two status flags.
     */
    public class RecordBean {
        private long Time;//时间

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }

        private String Value;//值

        public long getTime() {
            return Time;
        }

        public void setTime(long time) {
            this.Time = time;
        }

    }
}
