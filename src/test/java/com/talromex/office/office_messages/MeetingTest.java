/*
 * Tests booking a meeting room end to end. book logs in, adds one meeting room through the API and
 * opens the booking screen from the home add menu. It picks today's 09:00-10:00, chooses the only
 * room offered and submits. Later checks read bookings back from the server as start and end times
 * in seconds. Other tests extend and cancel that booking from the Me page's list, or check the
 * validation and which rooms are offered.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.example.liangmutian.mypicker.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Meeting rooms: a booking made from the home screen's add menu, then extended and cancelled from the Me page. */
public class MeetingTest extends OfficeCase {
    /** Books the home's meeting room for 09:00-10:00 today through the screens; returns the main screen. */
    private MainActivity book() throws Exception {
        MainActivity main = Office.main(server, "13900000101");
        // Added straight through the API so that the room list has exactly one entry.
        Session.post(true, ConstantUrl.ADD_HOME_ROOM_DEVICE, "home_id", Office.homeId(), "name", "一号会议室", "type", "2", "img", "");
        Activity yuyue = Office.addMenu(main, R.id.ll_add_member);

        // Wheel positions count half hours, so 18 is 09:00 and 20 is 10:00.
        Office.pickTime(yuyue, R.id.rl_meeting, 18, 20);
        // The room list is fetched for the chosen time, so the time must be picked first.
        Activity rooms = Office.open(yuyue, R.id.rl_visitor);
        RecyclerView list = (RecyclerView) rooms.findViewById(R.id.recyclerview2);
        Office.tap(Office.item(list, 0));
        // Tapping a room finishes the room screen, and back hands its result to the booking
        // screen, which then shows the room name.
        Office.back(yuyue, rooms);
        assertEquals("一号会议室", Office.text(yuyue, R.id.tv_room));
        Office.tap(yuyue.findViewById(R.id.tv_commit));
        Office.settle();
        return main;
    }

    @Test
    public void bookingFromTheAddMenuReachesTheServer() throws Exception {
        book();
        JsonArray booked = Office.list(ConstantUrl.GET_RESERVATION_ROOM_URL, "home_id", Office.homeId());
        assertEquals(1, booked.size());
        assertEquals("一号会议室", booked.get(0).getAsJsonObject().get("room_name").getAsString());
        long start = booked.get(0).getAsJsonObject().get("start_time").getAsLong();
        // 10:00 less 09:00 is 3600 seconds.
        assertEquals(3600, booked.get(0).getAsJsonObject().get("end_time").getAsLong() - start);
    }

    @Test
    public void myBookingIsExtendedThenCancelled() throws Exception {
        MainActivity main = book();
        // The Me page entry opens a screen whose rl_meeting item lists the user's own bookings.
        Activity visits = Office.me(main, R.id.rl_visit_manage);
        Activity mine = Office.open(visits, R.id.rl_meeting);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerview2);

        // The first booking's tv_yanzhang opens the screen for a new end time.
        Activity extend = Office.open(mine, Office.item(list, 0).findViewById(R.id.tv_yanzhang));
        Office.tap(extend.findViewById(R.id.ll_face));
        Dialog picker = Office.dialog();
        TimePickerView wheels = (TimePickerView) picker.findViewById(R.id.timepickerview);
        // Setting the wheels to 11:00 moves the end from 10:00 to 11:00.
        wheels.setCurrentloopHour(11);
        wheels.setCurrentloopMin(0);
        Office.tap(picker.findViewById(R.id.tv_complete));
        Office.tap(extend.findViewById(R.id.tv_visit));
        Office.settle();
        // Hands the extension result back so the list screen can refresh.
        Office.back(mine, extend);
        JsonArray booked = Office.list(ConstantUrl.GET_RESERVATION_ROOM_URL, "home_id", Office.homeId());
        long start = booked.get(0).getAsJsonObject().get("start_time").getAsLong();
        // 11:00 less 09:00 is 7200 seconds.
        assertEquals(7200, booked.get(0).getAsJsonObject().get("end_time").getAsLong() - start);

        // The list view is still the one opened above, and tv_no on its first item cancels the
        // booking.
        Office.tap(Office.item(list, 0).findViewById(R.id.tv_no));
        Office.settle();
        assertTrue(Office.list(ConstantUrl.GET_RESERVATION_ROOM_URL, "home_id", Office.homeId()).size() == 0);
    }

    @Test
    public void aTimeIsNeededAndABookedRoomIsNotOfferedAgain() throws Exception {
        MainActivity main = book();
        Activity yuyue = Office.addMenu(main, R.id.ll_add_member);
        Office.tap(yuyue.findViewById(R.id.tv_commit));
        // Submitting with no time chosen is refused with a toast.
        assertEquals("请选预约时间", ShadowToast.getTextOfLatestToast());
        // Positions 19 and 21 are 09:30 to 10:30, which overlaps the 09:00-10:00 booking, so no
        // room is offered.
        Office.pickTime(yuyue, R.id.rl_meeting, 19, 21);
        Activity rooms = Office.open(yuyue, R.id.rl_visitor);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) rooms.findViewById(R.id.recyclerview2)).getAdapter()).getData().size());
        // Positions 20 and 22 are 10:00 to 11:00. This starts exactly when the booking ends, and
        // the room is offered again.
        Office.pickTime(yuyue, R.id.rl_meeting, 20, 22);
        rooms = Office.open(yuyue, R.id.rl_visitor);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) rooms.findViewById(R.id.recyclerview2)).getAdapter()).getData().size());
    }
}
