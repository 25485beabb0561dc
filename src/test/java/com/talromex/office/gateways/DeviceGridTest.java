/*
 * Exercises one grid cell of a home built by homeWithSwitch. A state is set on the switch through
 * the gateway API, and the cell must show the open text. A tap then requests the switch control
 * screen, and a long press the switch settings screen.
 */
package com.talromex.office.gateways;

import android.app.Activity;

import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.fb_switch.FbSwitchActivity;
import com.talromex.office.device.fb_switch.SwitchSettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The room's device grid: a state the gateway pushes shows in the cell, a tap opens the control screen, a long press the settings. */
public class DeviceGridTest extends AppTest {
    @Test
    public void cellShowsPushedStateOpensControlOnTapAndSettingsOnLongPress() throws Exception {
        Activity main = Gateways.homeWithSwitch(server, 306);
        // Reads the uuid the gateway holds for the switch, which controlstate needs to address it.
        String uuid = Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "getdev", "bindid", "7306", "bindstr", "pw")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("uuid").getAsString();
        // Sets value 1 for that uuid on gateway 7306; the test then waits for the grid to show the
        // device_open text.
        Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "controlstate", "bindid", "7306", "bindstr", "pw",
                "devs", "[{\"uuid\":\"" + uuid + "\",\"value\":1}]");
        Gateways.until(() -> Gateways.view(main, main.getString(R.string.device_open)) != null);
        Gateways.cell(main, "智能开关").performClick();
        assertEquals(FbSwitchActivity.class, Gateways.opened(main));
        // Lets the tap's posted work run so that the long press is taken.
        Gateways.settle();
        Gateways.cell(main, "智能开关").performLongClick();
        assertEquals(SwitchSettingActivity.class, Gateways.opened(main));
    }
}
