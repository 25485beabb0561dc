/*
 * Checks the two record screens reached from a device's settings. A switch toggled from its grid
 * cell must show up as a remote-open entry in its log. A battery report sent for a paired light
 * sensor must show in its battery records.
 */
package com.talromex.office.gateways;

import android.app.Activity;

import com.talromex.office.R;

import org.junit.Test;

/** A device's records: its operation log, and a sensor's battery records. */
public class DeviceRecordsTest extends AppTest {
    @Test
    public void switchingFromTheGridShowsInTheOperationLog() throws Exception {
        Activity main = Gateways.homeWithSwitch(server, 314);
        // Toggles the switch from the cell's own button, then waits for the open state before
        // opening the log.
        Gateways.cell(main, "智能开关").findViewById(R.id.btn_switch).performClick();
        Gateways.until(() -> Gateways.view(main, main.getString(R.string.device_open)) != null);
        Activity log = Gateways.tap(Gateways.settings(main, "智能开关"), R.id.rl_diary);
        Gateways.until(() -> Gateways.view(log, "远程打开") != null);
    }

    @Test
    public void batteryReportOfASensorShowsInItsBatteryRecords() throws Exception {
        Activity main = Gateways.member(server, "13900010315");
        Gateways.addGateway(main, "7315", "pw", "客厅");
        server.nearby(262, 0, 1);
        Gateways.pair(main, "传感器", "光照传感器", "卧室");
        // Sends a report from gateway 7315 for the sensor's deviceID, parsed as an int; the
        // battery screen is then expected to show 100%.
        server.sensorReport("7315", Integer.parseInt(Gateways.devices().get(0).getAsJsonObject().get("deviceID").getAsString()), 1, 0x20, "C8");
        Activity records = Gateways.tap(Gateways.settings(main, "光照传感器"), R.id.rl_ele_record);
        Gateways.until(() -> Gateways.view(records, records.getString(R.string.electric_status) + ":100%") != null);
    }
}
