package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A device's timers: add one (time, weekdays, action) on the gateway, see it listed, delete it. */
public class DeviceTimerTest extends AppTest {
    private static JsonArray timers(String account) throws Exception {
        return Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "getTimerTaskDetail", "bindid", account, "bindstr", "pw")
                .getAsJsonArray("data");
    }

    /** A new member's switch (gateway account 7000 + n): its timer list, "add timer" tapped; returns the list. */
    private Activity timerListAddTapped(int n) throws Exception {
        Activity list = Gateways.tap(Gateways.settings(Gateways.homeWithSwitch(server, n), "智能开关"), R.id.ll_timer);
        Gateways.click(list, list.getString(R.string.gw_add_timer));
        return list;
    }

    @Test
    public void timerAddedOnTheGatewayIsListedAndDeleted() throws Exception {
        Activity list = timerListAddTapped(309);
        Activity timer = Gateways.next(list);
        timer.findViewById(R.id.day).performClick();
        Gateways.settle();
        timer.findViewById(R.id.six).performClick();
        Gateways.settle();
        Gateways.cell(timer, timer.getString(R.string.open)).performClick();
        Gateways.confirm(timer);
        assertEquals(1, timers("7309").size());
        assertEquals(1, timers("7309").get(0).getAsJsonObject().get("status").getAsInt());
        Gateways.click(list, list.getString(R.string.gw_delete));
        Gateways.until(() -> Gateways.view(list, list.getString(R.string.gw_add_timer)) != null);
        assertEquals(0, timers("7309").size());
    }

    @Test
    public void aTimerNeedsAWeekdayAndAnAction() throws Exception {
        Activity timer = Gateways.next(timerListAddTapped(310));
        Gateways.refused(timer, R.id.tv_comple, timer.getString(R.string.please_select_cmd_mun));
        timer.findViewById(R.id.one).performClick();
        Gateways.settle();
        Gateways.refused(timer, R.id.tv_comple, timer.getString(R.string.please_select_cmd_oper));
        assertEquals(0, timers("7310").size());
    }
}
