package com.talromex.office.devices;

import android.app.Activity;

import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The Wi-Fi lock's battery: its settings show the level the lock last reported, and its battery records list the reports. */
public class WifiLockBatteryTest extends DevicesTest {
    public WifiLockBatteryTest() {
        super("13900001008");
    }

    @Test
    public void settingsShowTheReportedLevelAndListTheReports() throws Exception {
        Session.post(true, ConstantUrl.ADD_DEVICE, "type_id", "25", "device_id", "JY0002", "home_id", Devices.home(), "name", "门锁",
                "deviceConfig", "{\"dev_id\":\"JY0002\"}");
        server.lockReport("JY0002", 2, "80");
        server.lockReport("JY0002", 2, "37");
        Activity settings = Devices.open(main, "门锁", true);
        assertEquals("37%", Devices.text(settings, R.id.tv_ele_value));
        assertEquals(2, Devices.records(settings, R.id.rl_ele_record));
    }
}
