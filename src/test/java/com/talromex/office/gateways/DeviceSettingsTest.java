package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talromex.office.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The settings every device shares: rename it, move it to another room, set its rated power. */
public class DeviceSettingsTest extends AppTest {
    @Test
    public void renameMoveAndRatedPowerReachTheServerAndTheGrid() throws Exception {
        Activity main = Gateways.homeWithSwitch(server, 307);
        Activity settings = Gateways.settings(main, "智能开关");
        Activity name = Gateways.tap(settings, R.id.rl_name);
        Gateways.type(name, R.id.et_name, "走廊灯");
        name.findViewById(R.id.tv_comple).performClick();
        Gateways.until(name::isFinishing);
        Gateways.settle();
        Activity address = Gateways.tap(settings, R.id.rl_address);
        Gateways.tapItem(address, R.id.gridview, "客厅");
        address.findViewById(R.id.tv_comple).performClick();
        Gateways.until(address::isFinishing);
        Gateways.settle();
        Activity power = Gateways.tap(settings, R.id.rl_power);
        Gateways.type(power, R.id.et_name, "40");
        power.findViewById(R.id.tv_comple).performClick();
        Gateways.until(power::isFinishing);
        JsonObject sw = Gateways.devices().get(0).getAsJsonObject();
        assertEquals("走廊灯", sw.get("name").getAsString());
        assertEquals("客厅", sw.get("tag").getAsString());
        assertEquals("40", sw.get("power").getAsString());
        Gateways.until(() -> Gateways.view(main, "走廊灯") != null);
    }

    @Test
    public void emptyNameAndEmptyRoomAreRefused() throws Exception {
        Activity main = Gateways.homeWithSwitch(server, 308);
        Activity settings = Gateways.settings(main, "智能开关");
        Activity name = Gateways.tap(settings, R.id.rl_name);
        Gateways.type(name, R.id.et_name, "  ");
        name.findViewById(R.id.tv_comple).performClick();
        assertEquals(name.getString(R.string.device_name_unable_empty), ShadowToast.getTextOfLatestToast());
        Gateways.settle();
        Activity address = Gateways.tap(settings, R.id.rl_address);
        Gateways.type(address, R.id.et_address, "");
        address.findViewById(R.id.tv_comple).performClick();
        assertEquals(address.getString(R.string.install_address_unable_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("智能开关", Gateways.devices().get(0).getAsJsonObject().get("name").getAsString());
    }
}
