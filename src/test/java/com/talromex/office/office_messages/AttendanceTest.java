/*
 * Exercises the attendance screen reached from the Me page, with records planted on the server for
 * today and for the 15th of last month. The summary counts and working hours are read from the
 * screen. The hours are changed through a picker dialog and then checked on the server. The month
 * calendar's marked days are read through reflection and compared with keys built the calendar
 * library's way, and reissue records are listed on their own screen.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.liangmutian.mypicker.TimePickerView9;
import com.haibin.calendarview.CalendarView;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/** Attendance from the Me page: counts, working hours, the month calendar and the card reissues. */
public class AttendanceTest extends OfficeCase {
    private static final String MOBILE = "13900000301";
    private Activity attendance(MainActivity main) throws Exception {
        return Office.me(main, R.id.ll_location);
    }

    /**
     * Opens the hours picker, sets start and end, confirms and settles; the tests pair 17 and 35
     * with 08:30-17:30, and 20 and 34 with 10:00-17:00.
     */
    private static Dialog workTime(Activity kaoqin, int start, int end) throws Exception {
        Office.tap(kaoqin.findViewById(R.id.rl_work_time));
        Dialog picker = Office.dialog();
        ((TimePickerView9) picker.findViewById(R.id.timepickerview)).setHourMin(start, end);
        Office.tap(picker.findViewById(R.id.tv_complete));
        Office.settle();
        return picker;
    }

    private static String workTimeOnServer() throws Exception {
        return Session.post(true, ConstantUrl.GET_ALL_MEMBER_URL, "home_id", Office.homeId()).getAsJsonObject("data").get("work_time").getAsString();
    }

    @SuppressWarnings("unchecked")
    private static Set<String> marked(Activity calendar) throws Exception {
        // Reads the calendar view's private schemeDates map by reflection; its keys are the marked
        // days, in the form that key produces.
        Field f = CalendarView.class.getDeclaredField("schemeDates");
        f.setAccessible(true);
        return ((Map<String, ?>) f.get(calendar.findViewById(R.id.calendarView))).keySet();
    }

    private static String key(Calendar day) {
        com.haibin.calendarview.Calendar c = new com.haibin.calendarview.Calendar();
        c.setYear(day.get(Calendar.YEAR));
        // java.util.Calendar counts months from 0 and the library's Calendar is given 1 to 12
        // here, so March (2) becomes 3 before toString builds the key.
        c.setMonth(day.get(Calendar.MONTH) + 1);
        c.setDay(day.get(Calendar.DAY_OF_MONTH));
        return c.toString();
    }

    @Test
    public void summaryWorkingHoursCalendarAndReissues() throws Exception {
        MainActivity main = Office.main(server, MOBILE);
        Calendar today = Calendar.getInstance();
        Calendar before = Calendar.getInstance();
        // Day 15 of the previous month is fixed so the record falls inside that month whatever
        // today is, and shows only after the calendar steps back one month.
        before.add(Calendar.MONTH, -1);
        before.set(Calendar.DAY_OF_MONTH, 15);
        server.attendance(MOBILE, Integer.parseInt(Office.homeId()), new SimpleDateFormat("yyyy-MM-dd").format(today.getTime()), false);
        server.attendance(MOBILE, Integer.parseInt(Office.homeId()), new SimpleDateFormat("yyyy-MM-dd").format(before.getTime()), true);

        Activity kaoqin = attendance(main);
        // Both planted records are expected in the sign-in count, and one in the reissue count.
        assertEquals("2", Office.text(kaoqin, R.id.tv_sign_count));
        assertEquals("1", Office.text(kaoqin, R.id.tv_patch_card));
        assertEquals("09:00-18:00", Office.text(kaoqin, R.id.tv_work_time));
        workTime(kaoqin, 17, 35);
        assertEquals("08:30-17:30", workTimeOnServer());

        Activity calendar = Office.open(kaoqin, R.id.rl_sign_count);
        // Only today's key is marked in the current month; after iv_left is tapped, only the
        // planted day of last month is.
        assertEquals(Collections.singleton(key(today)), marked(calendar));
        Office.tap(calendar.findViewById(R.id.iv_left));
        Office.settle();
        assertEquals(Collections.singleton(key(before)), marked(calendar));

        Activity reissues = Office.open(kaoqin, R.id.rl_patch_card);
        TextView name = (TextView) Office.item((RecyclerView) reissues.findViewById(R.id.recyclerview2), 0).findViewById(R.id.tv_name);
        assertEquals("user" + MOBILE, name.getText().toString());
    }

    @Test
    public void theHoursPickerReopensOnTheSavedHours() throws Exception {
        Activity kaoqin = attendance(Office.main(server, MOBILE));
        workTime(kaoqin, 20, 34);
        Office.tap(kaoqin.findViewById(R.id.rl_work_time));
        String[] shown = ((TimePickerView9) Office.dialog().findViewById(R.id.timepickerview)).getCurrDateValues();
        // After 20 and 34 are saved, reopening the picker must show 10:00 and 17:00, so it starts
        // from the saved hours.
        assertEquals("10:00-17:00", shown[0] + "-" + shown[1]);
    }

    @Test
    public void workingHoursThatEndBeforeTheyStartAreRefused() throws Exception {
        Activity kaoqin = attendance(Office.main(server, MOBILE));
        // Start 36 lies after end 18, so the save is refused with a toast and the server keeps
        // 09:00-18:00.
        workTime(kaoqin, 36, 18);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("09:00-18:00", workTimeOnServer());
    }
}
