/*
 * Lets the user pick a day on a CalendarView and a start and end time in a bottom dialog, then
 * returns them to the caller with RESULT_OK. The calendar listener fills date, dateStr and
 * weekDay, the dialog's complete button fills startTime and endTime, and tv_visit checks these
 * fields and builds the result extras from them. initData seeds the date fields from the
 * calendar's current date, so a result can be built without touching the calendar.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.liangmutian.mypicker.TimePickerView9;
import com.talromex.office.R;
import com.talromex.office.view.ButtomDialogView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.TimeUtil;

public class VisitSelectTimeActivity extends BaseSwipeActivity {

    @InjectView(R.id.calenderView)
    CalendarView calenderView;
    @InjectView(R.id.tv_date)
    TextView tv_date;
    @InjectView(R.id.tv_time)
    TextView tv_time;

    private ButtomDialogView buttomDialogView;
    private String weekDay;
    private String dateStr;
    private String startTime;
    private String endTime;
    /**
     * Date part of the startTime and endTime extras; the display text uses dateStr and weekDay
     * instead.
     */
    private String date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_select_time;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("选择预约时间");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        calenderView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // Display text and weekday come from the calendar's selected time in milliseconds,
                // not from the year, month and day arguments.
                long getDate = view.getDate();
                weekDay = TimeUtil.getWeekDay(getDate);
                dateStr = TimeUtil.getJavaDate(getDate, "MM月dd日");
                tv_date.setText(TimeUtil.getJavaDate(getDate, "yyyy年MM月dd日") + " " + weekDay);
                // CalendarView months are zero-based
                date = year + "-" + (month + 1) + "-" + dayOfMonth;
            }
        });
        long getDate = calenderView.getDate();
        weekDay = TimeUtil.getWeekDay(getDate);
        dateStr = TimeUtil.getJavaDate(getDate, "MM月dd日");
        tv_date.setText(TimeUtil.getJavaDate(getDate, "yyyy年MM月dd日") + " " + weekDay);
        // Seeds the same fields the listener fills, from the date the calendar shows when the
        // screen opens.
        date = TimeUtil.getJavaDate(getDate, "yyyy-MM-dd");
    }

    @OnClick(R.id.tv_visit)
    public void tv_visit() {
        // A date and a time range are both needed; each missing one shows a toast and no result is
        // sent.
        if (TextUtils.isEmpty(date)) {
            showToast("请选择日期");
            return;
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(startTime)) {
            showToast("请选择时间段");
            return;
        }
        Intent intent = new Intent();
        // With startTime 09:00 and endTime 10:30 this is the MM月dd日 date, weekday and 09:00-10:30,
        // while startTime and endTime get the date followed by a space and 09:00 or 10:30.
        intent.putExtra("dateStr", dateStr + " " + weekDay + " " + startTime + "-" + endTime);
        intent.putExtra("startTime", date + " " + startTime);
        intent.putExtra("endTime", date + " " + endTime);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.ll_face)
    public void ll_face() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.visit_select_time_dialog_view, null);
        final TimePickerView9 timepickerview = (TimePickerView9) inflate.findViewById(R.id.timepickerview);
        // The picker opens at the current hour and minute.
        int hour = TimeUtil.getHour();
        int minute = TimeUtil.getMinute();
        timepickerview.setHourMin(hour, minute);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) inflate.findViewById(R.id.tv_complete);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is set at the end of ll_face, before the dialog is shown, so it is
                // normally set by the time a button can be pressed.
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null) {
                    buttomDialogView.dismiss();
                }
                try {
                    // Element 0 is read as the start and element 1 as the end, each an hour:minute
                    // string split on the colon below.
                    String[] currDateValues = timepickerview.getCurrDateValues();
                    startTime = currDateValues[0];
                    endTime = currDateValues[1];
                    String[] time_start = startTime.split(":");
                    String[] time_end = endTime.split(":");
                    // Hours are compared first; only when they are equal do the minutes decide.
                    // With a start of 10:30 and an end of 10:15 the hours match and 30 ≥ 15, so
                    // the range is rejected and both times are cleared.
                    if (Integer.parseInt(time_start[0]) > Integer.parseInt(time_end[0])) {
                        showToast("开始时间不能大于结束时间");
                        startTime = null;
                        endTime = null;
                        return;
                    }
                    if (Integer.parseInt(time_start[0]) == Integer.parseInt(time_end[0]) && Integer.parseInt(time_start[1]) >= Integer.parseInt(time_end[1])) {
                        showToast("开始时间不能大于或等于结束时间");
                        startTime = null;
                        endTime = null;
                        return;
                    }
                    tv_time.setText(startTime + "-" + endTime);
                } catch (Exception e) {
                    tv_time.setText("请选择时间段");
                    startTime = null;
                    endTime = null;
                }
            }
        });
        // A new dialog is built on each click and stored in the field, which the two buttons use
        // to dismiss it.
        buttomDialogView = new ButtomDialogView(this, inflate, true, true);
        buttomDialogView.show();
    }


    public static void startActivity(Activity context) {
        // Starts for a result with request code 89 and an empty home_id extra, which this screen
        // does not read.
        context.startActivityForResult(new Intent(context, VisitSelectTimeActivity.class).putExtra("home_id", ""), 89);
    }
}
