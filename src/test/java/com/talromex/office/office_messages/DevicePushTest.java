/*
 * Checks that a door sensor's alarm push switch starts on, that one tap turns it off on the
 * server, and that it still shows off when the settings screen is opened again. The device is
 * added straight through the API into the first room that the server returns for the office. The
 * test then reaches the device's settings the way a user does, with settingsOfFirstDevice. That
 * helper is called twice, and each call builds a new main screen, so the second reading of the
 * switch comes from the server's state and not from the first screen's widgets.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.fragment.DeviceTabFragment;
import com.talromex.office.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A device's alarm push switch, on its settings screen reached by a long press in the home's device grid. */
public class DevicePushTest extends OfficeCase {
    /** Long-presses the first device of the home screen's grid; returns the settings screen it opens. */
    private static Activity settingsOfFirstDevice() throws Exception {
        // A new MainActivity on each call, so nothing is carried over from an earlier screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment fills its device grid from server replies, so these must be handled
        // before the grid is searched.
        Office.settle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Tabs that were never shown have no view yet and are skipped.
            if (f instanceof DeviceTabFragment && f.getView() != null) {
                RecyclerView grid = (RecyclerView) f.getView().findViewById(R.id.recyclerview);
                // Only a first item whose view holds a tv_name counts, and it must exist as a
                // laid-out view before it can be long-pressed.
                if (grid.getAdapter().getItemCount() > 0 && Office.item(grid, 0).findViewById(R.id.tv_name) != null) {
                    Office.item(grid, 0).performLongClick();
                    // Office.next starts the activity that the long press asked for and returns
                    // it.
                    return Office.next(main);
                }
            }
        }
        // Reached only when no DeviceTabFragment with a view had such an item.
        throw new AssertionError("no device in the grid");
    }

    @Test
    public void aDoorSensorsAlarmPushIsSwitchedOff() throws Exception {
        Office.main(server, "13900000801");
        // The first room's id becomes the device's tag, so the device is filed under that room.
        String room = Office.list(ConstantUrl.GET_NORMAL_DEVICE_ADREESS, "home_id", Office.homeId()).get(0).getAsJsonObject().get("id").getAsString();
        Session.post(true, ConstantUrl.ADD_DEVICE, "home_id", Office.homeId(), "type_id", "30", "device_id", "4097", "tag", room,
                "name", "门磁", "seller", "Feibi", "deviceConfig", "{\"deviceuid\":4097,\"deviceid\":1026,\"zonetype\":21,\"name\":\"门磁\"}");

        Activity settings = settingsOfFirstDevice();
        CompoundButton push = (CompoundButton) settings.findViewById(R.id.tb_setting);
        // A newly added device starts with push on.
        assertTrue(push.isChecked());
        Office.tap(push);
        // Lets the switch's request to the server finish before the server is queried.
        Office.settle();
        // The server's push setting for product_id 1 now reads 0.
        assertEquals(0, Session.post(true, ConstantUrl.GET_PUSH_SETTING_URL, "product_id", "1").get("data").getAsInt());
        assertFalse(((CompoundButton) settingsOfFirstDevice().findViewById(R.id.tb_setting)).isChecked());
    }
}
