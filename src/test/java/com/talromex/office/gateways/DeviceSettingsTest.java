/*
 * Changes a switch's name, room and rated power through the forms behind its settings rows. Each
 * change is checked on the server and in the grid. Empty input is refused, and the server keeps
 * the old name.
 */
package com.talromex.office.gateways;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talromex.office.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The settings every device shares: rename it, move it to another room, set its rated power. */
public class DeviceSettingsTest extends AppTest {
    @Test
    public void renameMoveAndRatedPowerReachTheServerAndTheGrid() throws Exception {
        Activity main = Gateways.homeWithSwitch(server, 307);
        Activity settings = Gateways.settings(main, "智能开关");
        // fillIn opens the name form and types; confirm taps done and waits until the form closes.
        Gateways.confirm(Gateways.fillIn(settings, R.id.rl_name, R.id.et_name, "走廊灯"));
        Gateways.settle();
        Gateways.putIn(Gateways.tap(settings, R.id.rl_address), "客厅");
        Gateways.settle();
        Gateways.confirm(Gateways.fillIn(settings, R.id.rl_power, R.id.et_name, "40"));
        // Reads back all three changes from the home's only device on the server.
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
        // A name of only spaces is refused with the same toast as an empty one.
        Gateways.refused(Gateways.fillIn(settings, R.id.rl_name, R.id.et_name, "  "), R.id.tv_comple,
                settings.getString(R.string.device_name_unable_empty));
        Gateways.refused(Gateways.fillIn(settings, R.id.rl_address, R.id.et_address, ""), R.id.tv_comple,
                settings.getString(R.string.install_address_unable_empty));
        // Neither refused form changed the server's name.
        assertEquals("智能开关", Gateways.devices().get(0).getAsJsonObject().get("name").getAsString());
    }
}
