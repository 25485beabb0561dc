/*
 * Shows a month calendar of attendance records for the home id passed in the intent. initData
 * fills the labels from the calendar's current day and requests that month. Each selected date
 * rewrites the month label and requests its year-month again. Each successful response marks every
 * returned day with a scheme that carries its record. The screen is launched for a result with
 * request code 89.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.talromex.office.R;
import com.talromex.office.bean.KaoQinBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class KaoQinListActivity extends BaseSwipeActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarLongClickListener {


    @InjectView(R.id.tv_date)
    TextView tv_date;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    private CalendarView calendarView;
    private int curYear, curMonth, curDay;
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kao_qin_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("考勤");
        // home_id is read here, before initData, so every request carries it; it is null when the
        // launcher put no such extra.
        home_id = getIntent().getStringExtra("home_id");
        calendarView = (CalendarView) findViewById(R.id.calendarView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        curDay = calendarView.getCurDay();
        // Builds a year-month-day string from the calendar's current day, without zero padding,
        // and parses it only to get the weekday name shown after the date label.
        long longTime = TimeUtil.getStrToLongTime(curYear + "-" + curMonth + "-" + curDay + "-", "yyyy-MM-dd");
        String weekDay = TimeUtil.getWeekDay(longTime);
        String weeks = curYear + "年" + curMonth + "月" + curDay + "号" + weekDay;
        tv_date.setText(weeks);
        tv_time.setText(curYear + "年" + curMonth + "月");
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarLongClickListener(this, false);

        // The month key is year and month joined by a dash without padding, so month 3 is sent as
        // "-3", not "-03".
        requestHomeDepartment(curYear + "-" + curMonth);
    }


    @OnClick(R.id.iv_left)
    public void iv_left() {
        calendarView.scrollToPre();
    }

    @OnClick(R.id.iv_right)
    public void iv_right() {
        calendarView.scrollToNext();
    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Any selected day, clicked or not, rewrites the month label and requests that whole month
        // again, so picking two days in one month sends two requests.
        tv_time.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        requestHomeDepartment(calendar.getYear() + "-" + calendar.getMonth());
    }

    @Override
    public void onYearChange(int year) {

    }

    private void requestHomeDepartment(String time) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("time", time);
        // Failures are ignored: no message is shown and the calendar keeps its earlier marks.
        Okhttp.postString(true, ConstantUrl.GET_SIGN_LIST_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when "data" is absent; the catch below swallows that and
                    // leaves the calendar unchanged.
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<KaoQinBean> kaoQins = JsonUtil.json2beans(data, KaoQinBean.class);
                        if (kaoQins != null && kaoQins.size() > 0) {
                            Map<String, Calendar> map = new HashMap<>();
                            for (KaoQinBean kaoQin : kaoQins) {
                                String date = kaoQin.getDay();
                                // Each record's day is split on dashes into year, month and day. A
                                // malformed day throws, and the catch then drops the whole
                                // response, not just that record.
                                int year = Integer.parseInt(date.split("-")[0]);
                                int month = Integer.parseInt(date.split("-")[1]);
                                int day = Integer.parseInt(date.split("-")[2]);
                                Calendar.Scheme scheme = new Calendar.Scheme();
                                scheme.setShcemeColor(0xff3290ef);
                                scheme.setObj(kaoQin);
                                // The map is keyed by the Calendar's string form; key and value
                                // come from two separate getSchemeCalendar calls with the same
                                // arguments.
                                map.put(getSchemeCalendar(year, month, day, 0xff40db25, scheme).toString(),
                                        getSchemeCalendar(year, month, day, 0xff40db25, scheme));
                            }
                            // Reached only when at least one record came back; an empty list
                            // leaves the marks as they were.
                            calendarView.setSchemeDate(map);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Creates a marked Calendar for one day with the given color and the single scheme passed in,
     * whose object is the attendance record.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, Calendar.Scheme scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme("");
        calendar.addScheme(scheme);
        return calendar;
    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {

    }

    public static void startActivity(Activity context, String home_id) {
        // Request code 89 is what the launching Activity receives in onActivityResult for this
        // screen.
        context.startActivityForResult(new Intent(context, KaoQinListActivity.class).putExtra("home_id", home_id), 89);
    }
}
