/*
 * Shows one water sensor's record history for a chosen time range, with a filter for normal or
 * abnormal entries. initView reads the home id and device from the Intent and parses the device
 * config into deviceHelpInfo, closing the screen when either is missing. initData then sets up the
 * list and the time ruler, and sends the first request, covering midnight today up to now.
 * getDeviceRecord posts the gateway credentials and the range; its callback fills copy_datas with
 * every record and datas with those passing msgType, and datas is what the adapter shows. Dragging
 * the ruler, picking a date or choosing a filter all rebuild datas, and each record's state comes
 * from the first and third characters of its Value written in binary.
 */
package com.talromex.office.device.fb_water;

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
 * 描述:水传感器记录
 */
public class FBWaterSenseRecordActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.tv_date)
    TextView tv_date;
    /**
     * year, month and day hold the date last chosen in the picker, starting at today;
     * ll_select_time preselects this date and sets the earliest selectable year from it.
     */
    private int year;
    private DeviceHelpInfo deviceHelpInfo;//设备信息
    /**
     * datas is the filtered list the adapter displays, while copy_datas keeps every record from
     * the latest response so a filter change can refilter without a new request.
     */
    private ArrayList<RecordBean> datas = new ArrayList<>();
    private ArrayList<RecordBean> copy_datas = new ArrayList<>();
    private FBDeviceRecordAdapter fbDeviceRecordAdapter;//adapter
    private String home_id;//家庭id
    private DeviceBaseBean.DevicesBean devicesBean;//设备基本信息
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
    private int month;
    private int day;
    /**
     * Incremented by each getDeviceRecord call; a callback whose captured number no longer matches
     * is stale and is ignored.
     */
    private int requestSeq = 0;

    /**
     * Midnight of the selected day in milliseconds; every request uses it, converted to seconds,
     * as the range start.
     */
    private long start;
    //筛选信息 0.全部 1.正常 2.异常
    private int msgType = 0;

    /**
     * The filter dialog, kept so each option's click handler can dismiss it.
     */
    private ButtomDialogView buttomDialogView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fb_light_sense_record;
    }

    @Override
    protected void initView() {
        // The right header action opens the filter dialog.
        initTopBarForRightText(getResources().getString(R.string.appear_history_record), getResources().getString(R.string.filtrate), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                filtratePopWin();
            }
        });

        home_id = getIntent().getStringExtra("home_id");
        devicesBean = getIntent().getParcelableExtra("devicesBean");
        // Both extras are required. Without them the activity finishes at once, and because
        // deviceHelpInfo then stays null, initData's check stops the rest of the setup from
        // running.
        if (devicesBean == null || TextUtils.isEmpty(home_id)) {
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
        } else {
            String deviceConfig = devicesBean.getDeviceConfig();
            // The device config is JSON, and the gateway user name, password and device uid used
            // by getDeviceRecord come from the parsed object, so when parsing yields null the
            // screen also closes.
            deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
            if (deviceHelpInfo == null) {
                showToast(getResources().getString(R.string.parame_error_again_open));
                finish();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (deviceHelpInfo == null) {
            return;
        }
        //绑定Adapter
        fbDeviceRecordAdapter = new FBDeviceRecordAdapter();
        MyLinManager linManager = new MyLinManager(this);
        linManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(linManager);
        //有数据时默认使用AlphaIn加载动画,
        fbDeviceRecordAdapter.openLoadAnimation();

        recyclerview.setAdapter(fbDeviceRecordAdapter);
        // The adapter is given the datas list itself, so each later clear or add followed by
        // setNewData(datas) refreshes that same list.
        fbDeviceRecordAdapter.setNewData(datas);

        // The empty view shows whenever datas is empty, including while a request is in flight,
        // because getDeviceRecord clears the list first.
        View inflate = LayoutInflater.from(this).
                inflate(R.layout.layout_device_alarm_messge_emmpty_view, null);
        fbDeviceRecordAdapter.setEmptyView(inflate);

        //请求设备数据
        year = TimeUtil.getYear();
        month = TimeUtil.getMonth();
        day = TimeUtil.getDay();
        String javaDate = TimeUtil.getJavaDate(System.currentTimeMillis());
        tv_date.setText(TimeUtil.getJavaDateHHMMSS(System.currentTimeMillis()));
        // javaDate holds only today's date, so parsing it back gives midnight. The first request
        // therefore covers midnight up to now, with both values in seconds.
        start = TimeUtil.getStrYYMMDDToLongTime(javaDate);//当前天数的0点0分0秒
        getDeviceRecord(start / 1000, System.currentTimeMillis() / 1000);

        tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(System.currentTimeMillis()));
        // The ruler starts at the current time. Moving it only changes the end of the range; the
        // start stays at midnight of the selected day.
        tr_line.setCurrentTimeMillis(System.currentTimeMillis());//初始化当前时间
        tr_line.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onDragBar(boolean isLeftDrag, long currentTimeMills) {
                tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(currentTimeMills));
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTimeMills));
            }

            @Override
            public void onBarMoving(long currentTimeMills) {
                tv_date.setText(TimeUtil.getJavaDateHHMMSS(currentTimeMills));
                tv_scope.setText("00:00:00 ─ " + TimeUtil.getJavaHHMMSS(currentTimeMills));
            }

            @Override
            public void onBarMoveFinish(long currentTimeMills) {
                getDeviceRecord(start / 1000, currentTimeMills / 1000);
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
        });
        tr_line.setOnDownListener(new Ruler2View.OnDownListener() {
            @Override
            public void onDown() {
                // Touching the ruler hides the centre marker image.
                iv_certer.setVisibility(View.GONE);
            }
        });
        // The ruler panel starts hidden; tv_ruler_select toggles it and tv_cancel hides it.
        ll_relerview.setVisibility(View.GONE);
    }


    @OnClick(R.id.tv_ruler_select)
    public void tv_ruler_select() {
        // isShown also requires every ancestor to be visible, so a panel inside a hidden parent
        // counts as hidden and is made visible.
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
        // The range runs from January 1st three years before the last chosen year up to today. For
        // example, after picking a day in 2023 the earliest choice is 2020-01-01.
        picker.setRangeStart(year - 3, 1, 1);//年月日范围
        picker.setRangeEnd(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay());
        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's strings are parsed back into the fields so the next picker opens on
                // this date.
                FBWaterSenseRecordActivity.this.year = Integer.parseInt(year);
                FBWaterSenseRecordActivity.this.month = Integer.parseInt(month);
                FBWaterSenseRecordActivity.this.day = Integer.parseInt(day);

                String ymd_str = year + "-" + month + "-" + day;
                start = TimeUtil.getStrYYMMDDToLongTime(ymd_str);
                // start and end parse the same date string, so both are that day's midnight.
                // Adding 24*60*60-1 = 86399 seconds to end moves it to the last second of the same
                // day.
                long end = TimeUtil.getStrYYMMDDToLongTime(ymd_str);

                Logutil.e("huang==========start===" + (int) (start / 1000));
                Logutil.e("huang==========end===" + (int) (end / 1000));

                //结束时间为当天23:59:59
                getDeviceRecord((start / 1000), (end / 1000) + 24 * 60 * 60 - 1);
                tv_date.setText(ymd_str + " 23:59:59");
                // The ruler and labels move to the end of the picked day so they match the
                // requested range.
                tr_line.setCurrentTimeMillis(TimeUtil.getStrYYMMDDHHMMSSToLongTime(ymd_str + " 23:59:59"));

                tv_scope.setText("00:00:00 ─ " + "23:59:59");
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            // Each wheel change writes the current combination into the title and selects it
            // again; a parse failure leaves the picker as it was.
            @Override
            public void onYearWheeled(int index, String year) {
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

    /**
     * 信息PopupWindow
     */
    private void filtratePopWin() {
        // The dialog is inflated anew on every open, and setPopColor colours its options from the
        // current msgType before any choice is made.
        View inflate = LayoutInflater.from(this).inflate(R.layout.filtrate_device_record_message_pop_view, null);

        final TextView tv_all_msg = (TextView) inflate.findViewById(R.id.tv_all_msg);
        final TextView tv_normal_msg_record = (TextView) inflate.findViewById(R.id.tv_normal_msg_record);
        final TextView tv_abnormal_msg_record = (TextView) inflate.findViewById(R.id.tv_abnormal_msg_record);

        //设置当前文字颜色
        setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);

        tv_normal_msg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgType = 1;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);

                // The normal filter keeps a record only when both the first and third binary
                // characters are 0. For example, a Value whose binary starts with "000" stays, and
                // one starting with "001" is dropped.
                datas.clear();
                for (RecordBean copy_data : copy_datas) {
                    String binry = ChangeTool.intToBinry(Integer.parseInt(copy_data.getValue()));
                    int water = Integer.parseInt(binry.substring(0, 1));
                    int breaking = Integer.parseInt(binry.substring(2, 3));

                    if(water == 0 && breaking == 0){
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
            public void onClick(View v) {
                msgType = 0;

                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);

                // Showing all just copies every stored record back into the displayed list.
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
                msgType = 2;
                setPopColor(tv_all_msg, tv_normal_msg_record, tv_abnormal_msg_record);

                // The abnormal filter keeps a record when either character is 1, such as binary
                // starting "100" or "001".
                datas.clear();
                for (RecordBean copy_data : copy_datas) {
                    String binry = ChangeTool.intToBinry(Integer.parseInt(copy_data.getValue()));
                    int water = Integer.parseInt(binry.substring(0, 1));
                    int breaking = Integer.parseInt(binry.substring(2, 3));
                    if(water == 1 || breaking == 1){
                        datas.add(copy_data);
                    }
                }
                fbDeviceRecordAdapter.setNewData(datas);

                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });


        // The dialog is shown only after all three handlers are set; the stored reference is
        // replaced on each open.
        buttomDialogView = new ButtomDialogView(this, inflate, true, true);
        buttomDialogView.show();
    }

    /**
     * 设置当前咯颜色
     *
     * @param tv_all_msg
     * @param tv_normal_msg_record
     * @param tv_abnormal_msg_record
     */
    private void setPopColor(TextView tv_all_msg, TextView tv_normal_msg_record, TextView tv_abnormal_msg_record) {
        // The selected option gets main_color and the other two black; a msgType outside 0 to 2
        // leaves the colours unchanged.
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
     * 获取飞比设备记录数据
     *
     * @param startTime
     * @param endTime
     */
    public void getDeviceRecord(long startTime, long endTime) {
        // Nothing is sent until a device config has been parsed.
        if (null == deviceHelpInfo) {
            return;
        }
        // startTime and endTime are in seconds and are sent as decimal strings with the gateway
        // credentials and device uid. For example, a whole-day range is start to start + 86399.
        Map<String, String> params = new HashMap<>();
        params.put("seller", "Feibi");
        params.put("userNo", deviceHelpInfo.getGateway_uname());
        params.put("userPass", deviceHelpInfo.getGateway_passwd());
        params.put("uid", "" + deviceHelpInfo.getDeviceuid());
        params.put("start", "" + startTime);
        params.put("end", "" + endTime);
        params.put("type", "3");

        // Both lists are emptied and the empty list is shown before the request, so results from
        // an earlier range never mix with the new ones.
        datas.clear();
        copy_datas.clear();
        fbDeviceRecordAdapter.setNewData(datas);

        // seq captures this call's number. A later call bumps requestSeq, so when ranges are
        // requested in quick succession only the last response updates the screen.
        final int seq = ++requestSeq;
        Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                if (seq != requestSeq) {
                    return;
                }
                // On error the list stays empty, since it was cleared before sending.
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
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);

                    // A code of 0 fills the lists. Any other code shows the server's msg text and
                    // leaves both lists empty.
                    if (jsonObject.optInt("code") == 0) {
                        ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);

                        if (data != null && data.size() != 0) {
                            // copy_datas gets every record so a later filter change has the full
                            // set; datas gets only those matching the msgType in force when the
                            // response arrives.
                            copy_datas.addAll(data);

                            if(msgType == 0){
                                datas.addAll(data);
                            }else{
                                for (RecordBean datum : data) {
                                    String binry = ChangeTool.intToBinry(Integer.parseInt(datum.getValue()));
                                    int water = Integer.parseInt(binry.substring(0, 1));
                                    int breaking = Integer.parseInt(binry.substring(2, 3));

                                    if (msgType == 1) {//正常
                                        if (water == 0 && breaking == 0) {
                                            datas.add(datum);
                                        }
                                    } else if (msgType == 2) {//异常
                                        if (water == 1 || breaking == 1) {
                                            datas.add(datum);
                                        }
                                    }
                                }
                            }
                        }

                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response only prints the stack trace; finally still passes datas
                    // to the adapter, so the list refreshes after any response that is not stale.
                    e.printStackTrace();
                } finally {
                    fbDeviceRecordAdapter.setNewData(datas);
                }
            }
        });


    }


    /**
     * Each row shows the record time through TimeUtil.getHHMMSS and two status labels. The first
     * binary character drives tv_water and the third drives tv_braek: a 1 shows 异常 in red, and
     * anything else shows 正常 in main_color.
     */
    public class FBDeviceRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

        public FBDeviceRecordAdapter() {
            super(R.layout.item_fb_water_device_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordBean item) {
            helper.setText(R.id.tv_date, TimeUtil.getHHMMSS(item.getTime()));
            String binry = ChangeTool.intToBinry(Integer.parseInt(item.getValue()));
            int water = Integer.parseInt(binry.substring(0, 1));
            int breaking = Integer.parseInt(binry.substring(2, 3));

            if (water == 1) {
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
     * One record parsed from the response's data array. Time is passed to TimeUtil.getHHMMSS for
     * display, and Value holds an integer as text that the filters and the adapter parse and
     * convert to binary.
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
     * 打开
     *
     * @param context
     * @param home_id
     * @param devicesBean
     */
    public static void startActivity(Context context, String home_id, DeviceBaseBean.DevicesBean devicesBean) {
        // Puts home_id and devicesBean under the same keys initView reads, so its checks pass when
        // devicesBean is non-null and home_id is not empty.
        context.startActivity(new Intent(context, FBWaterSenseRecordActivity.class).putExtra("home_id", home_id).putExtra("devicesBean", devicesBean));
    }
}
