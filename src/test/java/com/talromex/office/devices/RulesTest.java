/*
 * Checks that device control screens refuse what they must. Each test adds a device through the
 * server stub, opens its screen from the home grid, and taps a control. It then drains the main
 * looper with LaunchScreen.idle so queued requests and toasts land, and reads the latest toast
 * together with the gateway's state. leaveGateway removes the device from the gateway, which makes
 * it offline when done before the screen opens and makes its command fail when done after.
 */
package com.talromex.office.devices;

import android.app.Activity;
import android.os.Looper;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the control screens keep: offline devices, refused commands, the lock's password, a switched-off thermostat. */
public class RulesTest extends DevicesTest {
    public RulesTest() {
        super("13900001007");
    }

    /** The device leaves the gateway (it was reset), as the gateway's own delete does. */
    private static void leaveGateway() throws Exception {
        // The devs payload is a one-element JSON array holding the uuid the gateway reports for
        // the device, so only the device under test is removed.
        Devices.relay("deletedev", "devs", "[{\"uuid\":\"" + Devices.state().get("uuid").getAsString() + "\"}]");
    }

    @Test
    public void aDeviceGoneFromTheGatewayShowsOfflineAndTakesNoCommand() throws Exception {
        Devices.add(server, 9, 0, 4, "插座");
        // Removing the device before the screen opens means the screen loads it as offline, so the
        // tap is stopped on the phone.
        leaveGateway();
        Activity socket = Devices.open(main, "插座", false);
        assertEquals(main.getString(R.string.device_off_line), Devices.text(socket, R.id.tv_online));
        socket.findViewById(R.id.iv_open).performClick();
        // The toast comes from queued work, so the looper is drained before reading it.
        LaunchScreen.idle();
        assertEquals(main.getString(R.string.device_off_not_cmd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommandTheGatewayRefusesKeepsTheStateShownAndSaysSo() throws Exception {
        Devices.add(server, 9, 0, 4, "插座");
        Activity socket = Devices.open(main, "插座", false);
        // Leaving after opening keeps the screen showing an online device, so the tap goes out and
        // the gateway refuses it.
        leaveGateway();
        socket.findViewById(R.id.iv_open).performClick();
        LaunchScreen.idle();
        assertEquals(main.getString(R.string.cmd_faiture_netword_error), ShadowToast.getTextOfLatestToast());
        // The label must still read 全关: a refused command must not flip the shown state.
        assertEquals("全关", Devices.text(socket, R.id.tv_open));
    }

    @Test
    public void theLockWantsAPasswordOfSixDigits() throws Exception {
        Devices.add(server, 10, 0, 10, "门锁");
        Activity lock = Devices.open(main, "门锁", false);
        // OK with no digits entered must give the empty-password toast.
        lock.findViewById(R.id.btn_ok).performClick();
        assertEquals(main.getString(R.string.open_lock_password_unable_empty), ShadowToast.getTextOfLatestToast());
        for (int key : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3}) {
            // Pending main-thread work is drained before each key, so each press is handled after
            // the previous one's queued work.
            shadowOf(Looper.getMainLooper()).idle();
            lock.findViewById(key).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        lock.findViewById(R.id.btn_ok).performClick();
        LaunchScreen.idle();
        // Three digits give the under-six toast instead of an unlock attempt.
        assertEquals(main.getString(R.string.open_lock_password_unable_under_six), ShadowToast.getTextOfLatestToast());
        // No record of type 8 may exist for the lock afterwards, showing that the refused password
        // sent nothing.
        assertEquals(0, Session.post(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, "seller", "Feibi", "userNo", Devices.GW,
                "userPass", Devices.GW_PASS, "uid", Devices.state().get("deviceuid").getAsString(), "type", "8").getAsJsonArray("data").size());
    }

    @Test
    public void aSwitchedOffThermostatTakesNoSettings() throws Exception {
        Devices.add(server, 0x0301, 0, 37, "温控器");
        Activity thermostat = Devices.open(main, "温控器", false);
        // Plus on a thermostat that was never switched on must be refused with a toast.
        thermostat.findViewById(R.id.iv_add).performClick();
        LaunchScreen.idle();
        assertEquals("空凋未开启,不能调节!", ShadowToast.getTextOfLatestToast());
        // The gateway's current temperature stays 0, so the refused tap changed no setting.
        assertEquals(0, Devices.relay("getthermostatallstate", "uuid", Devices.state().get("uuid").getAsString())
                .getAsJsonObject("data").getAsJsonObject("state").get("currentTemperature").getAsInt());
    }
}
