/*
 * Opens a ZigBee lock added through the gateway and a Wi-Fi lock added straight to the app server,
 * types 123456 on each lock screen's keypad, and expects the screen to close. Each lock's settings
 * screen then turns alarm pushes off, and its record list must show the one unlock. The ZigBee
 * lock's unlock is also looked up in the gateway relay's records, and the Wi-Fi lock's settings
 * show the version it was added with.
 */
package com.talromex.office.devices;

import android.app.Activity;
import android.os.Looper;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Door locks: the ZigBee lock opened with its keypad, the Wi-Fi lock opened over the push socket; their records and settings. */
public class LocksTest extends DevicesTest {
    public LocksTest() {
        super("13900001005");
    }

    /** Types 123456 on the lock screen's keypad and confirms. */
    static void unlock(Activity lock) throws Exception {
        for (int key : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6}) {
            lock.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();   // a tap is taken once the last one has been handled
        }
        // All six taps must have landed in the password field before OK is pressed.
        assertEquals("123456", Devices.text(lock, R.id.et_password));
        lock.findViewById(R.id.btn_ok).performClick();
        LaunchScreen.idle();
    }

    @Test
    public void zigbeeLockOpensWithItsKeypadAndListsTheUnlock() throws Exception {
        Devices.add(server, 10, 0, 10, "门锁");
        Activity lock = Devices.open(main, "门锁", false);
        assertEquals(main.getString(R.string.controllable), Devices.text(lock, R.id.tv_cmd_status));
        unlock(lock);
        assertTrue(lock.isFinishing());   // it closes itself once the lock reports it is open
        // The gateway's record store, queried with the gateway's account, must hold exactly one
        // entry of type 8 for this sub-device.
        assertEquals(1, Session.post(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, "seller", "Feibi", "userNo", Devices.GW,
                "userPass", Devices.GW_PASS, "uid", Devices.state().get("deviceuid").getAsString(), "type", "8").getAsJsonArray("data").size());

        Activity settings = Devices.open(main, "门锁", true);
        Devices.mutePush(settings);
        assertEquals(1, Devices.records(settings, R.id.rl_lock_record));
    }

    @Test
    public void wifiLockOpensOverThePushSocketAndShowsItsLogAndVersion() throws Exception {
        // The Wi-Fi lock joins without a gateway; its deviceConfig and device_version carry the
        // 1.10 that the settings screen shows.
        Session.post(true, ConstantUrl.ADD_DEVICE, "tag", "", "type_id", "25", "device_id", "JY0001", "home_id", Devices.home(), "name", "智能锁",
                "deviceConfig", "{\"version\":\"1.10\",\"name\":\"lock\",\"dev_type\":\"1\",\"IEEE\":\"00124B0001\",\"dev_id\":\"JY0001\",\"electricity\":\"80\"}",
                "device_version", "1.10");
        Activity lock = Devices.open(main, "智能锁", false);
        assertEquals(main.getString(R.string.controllable), Devices.text(lock, R.id.tv_cmd_status));
        unlock(lock);
        // Unlike the ZigBee lock, no gateway record is checked, since this unlock goes over the
        // push socket.
        assertTrue(lock.isFinishing());

        Activity settings = Devices.open(main, "智能锁", true);
        assertEquals("当前版本:1.10v", Devices.text(settings, R.id.tv_old_version));
        Devices.mutePush(settings);
        assertEquals(1, Devices.records(settings, R.id.rl_lock_record));
    }
}
