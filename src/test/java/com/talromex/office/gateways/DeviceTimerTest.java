/*
 * Adds, lists and deletes timers on a switch, and checks each step on the gateway through
 * timers(account). timerListAddTapped builds the home with homeWithSwitch, opens the timer list
 * and taps add timer, so next() finds the timer form. A device whose config does not parse must
 * close its timer list. A timer without a weekday or an action must be refused.
 */
package com.talromex.office.gateways;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.timer.DeviceTimerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A device's timers: add one (time, weekdays, action) on the gateway, see it listed, delete it. */
public class DeviceTimerTest extends AppTest {
    /**
     * Lists the timer tasks the server holds for the gateway with this account and password "pw".
     */
    private static JsonArray timers(String account) throws Exception {
        return Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "getTimerTaskDetail", "bindid", account, "bindstr", "pw")
                .getAsJsonArray("data");
    }

    /** A new member's switch (gateway account 7000 + n): its timer list, "add timer" tapped; returns the list. */
    private Activity timerListAddTapped(int n) throws Exception {
        // homeWithSwitch names the gateway 7000 + n, so n = 309 gives the account "7309" that is
        // queried below.
        Activity list = Gateways.tap(Gateways.settings(Gateways.homeWithSwitch(server, n), "智能开关"), R.id.ll_timer);
        Gateways.click(list, list.getString(R.string.gw_add_timer));
        return list;
    }

    @Test
    public void timerAddedOnTheGatewayIsListedAndDeleted() throws Exception {
        Activity list = timerListAddTapped(309);
        Activity timer = Gateways.next(list);
        // Two toggles are chosen in turn, with a settle after each so that every click is taken.
        timer.findViewById(R.id.day).performClick();
        Gateways.settle();
        timer.findViewById(R.id.six).performClick();
        Gateways.settle();
        // The "open" entry is the timer's action; confirm then waits until the timer form closes.
        Gateways.cell(timer, timer.getString(R.string.open)).performClick();
        Gateways.confirm(timer);
        assertEquals(1, timers("7309").size());
        // The single stored timer has status 1.
        assertEquals(1, timers("7309").get(0).getAsJsonObject().get("status").getAsInt());
        // After the delete the list shows only its add button again, and the gateway holds no
        // timer.
        Gateways.click(list, list.getString(R.string.gw_delete));
        Gateways.until(() -> Gateways.view(list, list.getString(R.string.gw_add_timer)) != null);
        assertEquals(0, timers("7309").size());
    }

    @Test
    public void timerListOfADeviceWhoseConfigDoesNotParseCloses() throws Exception {
        Gateways.member(server, "13900010311");
        // Puts one timer on gateway 7311 directly, so that the list has something to load.
        Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "setDeviceTimerTask", "bindid", "7311", "bindstr", "pw",
                "timertasks", "[{\"uuid\":\"0001\",\"week\":1,\"hour\":8,\"minute\":0,\"status\":1}]");
        // The device is built by hand with a config that does not parse, and the list screen is
        // started directly with it as an extra.
        DeviceBaseBean.DevicesBean device = new DeviceBaseBean.DevicesBean();
        device.setAccount("7311");
        device.setPassword("pw");
        device.setDeviceConfig("not a config");
        Activity list = Gateways.start(DeviceTimerActivity.class, new Intent().putExtra("deviceBean", device).putExtra("home_id", "1"));
        // Each settle advances the looper 4 × 100 ms; five rounds give the timer list's reply time
        // to arrive.
        for (int i = 0; i < 5; i++) Gateways.settle();   // the timer list answers meanwhile
        assertTrue(list.isFinishing());
    }

    @Test
    public void aTimerNeedsAWeekdayAndAnAction() throws Exception {
        Activity timer = Gateways.next(timerListAddTapped(310));
        // With nothing chosen, the weekday toast comes first; once one weekday is set, the action
        // toast follows.
        Gateways.refused(timer, R.id.tv_comple, timer.getString(R.string.please_select_cmd_mun));
        timer.findViewById(R.id.one).performClick();
        Gateways.settle();
        Gateways.refused(timer, R.id.tv_comple, timer.getString(R.string.please_select_cmd_oper));
        assertEquals(0, timers("7310").size());
    }
}
