/*
 * Deletes devices from their settings screens and checks the result on the server: the home's
 * device list, the gateway's own list through gatewayDevices, and the automation list. The switch
 * test starts from homeWithSwitch. The sensor test builds its home step by step so that an
 * automation can name the sensor as its condition before the delete.
 */
package com.talromex.office.gateways;

import android.app.Activity;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.activity.NoSettingActivity;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Deleting a device from its settings: off the server and the gateway, with the automations it triggers; the "no settings" screen. */
public class DeviceDeleteTest extends AppTest {
    /**
     * Counts the devices the server lists for the gateway with this account; every gateway here is
     * created with password "pw".
     */
    private static int gatewayDevices(String account) throws Exception {
        return Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "getdev", "bindid", account, "bindstr", "pw")
                .getAsJsonArray("data").size();
    }

    @Test
    public void switchDeletedLeavesServerGatewayAndGrid() throws Exception {
        Activity main = Gateways.homeWithSwitch(server, 311);
        // tv_remote is the settings screen's delete button; for the switch no confirmation dialog
        // is answered.
        Gateways.settings(main, "智能开关").findViewById(R.id.tv_remote).performClick();
        // The delete has gone through once the grid stops showing the name.
        Gateways.until(() -> Gateways.view(main, "智能开关") == null);
        assertEquals(0, Gateways.devices().size());
        assertEquals(0, gatewayDevices("7311"));
    }

    @Test
    public void sensorDeletedTakesItsAutomationsAlong() throws Exception {
        Activity main = Gateways.member(server, "13900010312");
        Gateways.addGateway(main, "7312", "pw", "客厅");
        // Makes one device available to the pairing search that pair then runs.
        server.nearby(1026, 21, 1);
        Gateways.pair(main, "传感器", "门磁传感器", "卧室");
        String home = MyApplication.getInstance().getCurrentHomeId();
        // The paired sensor is the home's only device, so entry 0 gives its deviceID and the
        // gateway it hangs on.
        String uid = Gateways.devices().get(0).getAsJsonObject().get("deviceID").getAsString();
        String gateway = Gateways.devices().get(0).getAsJsonObject().get("gateway_id").getAsString();
        // Adds an enabled automation of taskType 3 whose condition device is the sensor; deleting
        // the sensor must remove it too.
        Session.post(true, ConstantUrl.ADD_TAAK_MY_URL, "home_id", home, "gateway_id", gateway, "taskType", "3", "taskName", "门开亮灯",
                "conditionDeviceID", uid, "taskID", "1", "enable", "1");
        Gateways.settings(main, "门磁传感器").findViewById(R.id.tv_remote).performClick();
        // Unlike the switch, the sensor's delete waits for the confirm button in a dialog.
        Gateways.clickInDialog(main.getString(R.string.certain));
        Gateways.until(() -> Gateways.view(main, "门磁传感器") == null);
        Gateways.settle();
        assertEquals(0, Session.post(true, ConstantUrl.GET_TAAK_MY_URL, "home_id", home).getAsJsonArray("data").size());
        assertEquals(0, gatewayDevices("7312"));
    }

    @Test
    public void deviceWithoutSettingsIsDeletedFromTheNoSettingsScreen() throws Exception {
        Activity main = Gateways.member(server, "13900010313");
        // Adds a device of type_id 39 straight through the device API, with no gateway, then
        // refreshes the home screen so it shows in the grid.
        Session.post(true, ConstantUrl.ADD_DEVICE, "home_id", MyApplication.getInstance().getCurrentHomeId(), "type_id", "39",
                "device_id", "jd-1", "name", "背景音乐", "tag", "", "deviceConfig", "{\"uuid\":\"jd-1\",\"name\":\"背景音乐\"}");
        main.findViewById(R.id.tv_refresh).performClick();
        Activity noSetting = Gateways.settings(main, "背景音乐");
        // A long press on this device opens the NoSettingActivity screen rather than a device
        // settings screen.
        assertEquals(NoSettingActivity.class, noSetting.getClass());
        noSetting.findViewById(R.id.tv_remote).performClick();
        // That screen finishes itself once the delete succeeds, so its finishing marks the end of
        // the request.
        Gateways.until(noSetting::isFinishing);
        assertEquals(0, Gateways.devices().size());
    }
}
