/*
 * Sets up a user with two homes and adds a device with a power value to the first room of the
 * first home through the server, then logs in and opens the Me tab. The test checks that the fee
 * statistics screen lists that device for the current year. It then checks that device management
 * shows one device for the first home and opens the socket settings screen when the row is tapped.
 * Finally it switches to the second home through the name popup and checks that zero devices are
 * shown.
 */
package com.talromex.office.homes;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.fb_socket.SocketSwitchSettingActivity;
import com.zj.public_lib.utils.TimeUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The Me tab's electricity-fee statistics and its device management across homes. */
public class ElectricAndDevicesTest extends StandInTest {

    @Test
    public void feeStatisticsListTheMeteredDeviceAndDeviceManagementOpensItsSettings() throws Exception {
        Homes.user(server, "13900000601", "总部", "分部");
        Homes.as("13900000601");
        String home = Homes.id("总部");
        String room = Homes.rooms(home).get(0).getAsJsonObject().get("id").getAsString();
        Session.post(true, ConstantUrl.ADD_DEVICE, "home_id", home, "type_id", "4", "name", "插座", "tag", room, "power", "100");
        Activity main = Session.logIn("13900000601", "secret1");
        Ui.meTab(main);

        Activity fees = Ui.open(main, R.id.ll_device);
        // The year is compared as plain text from TimeUtil, so the screen must show it
        // unformatted.
        assertEquals(TimeUtil.getYear() + "", Ui.text(fees, R.id.tv_year));
        assertEquals("插座", Ui.text(Ui.row(fees.getWindow().getDecorView(), R.id.recyclerview, 0), R.id.tv_name));

        Activity devices = Ui.open(main, R.id.rl_devece_manage);
        View kitchen = Ui.row(devices.getWindow().getDecorView(), R.id.recyclerview, 0);
        assertEquals("1设备", Ui.text(kitchen, R.id.tv_device_num));
        Ui.tapRow(kitchen, R.id.recyclerview, 0);
        assertEquals(SocketSwitchSettingActivity.class, Ui.next(devices).getClass());

        ViewPager homes = devices.findViewById(R.id.viewpager);
        homes.findViewById(R.id.tv_name).performClick();
        // Row 1 of the popup is the second home, so the pager must move to item 1.
        Ui.tapRow(Ui.popup(), R.id.recyclerview, 1);
        assertEquals(1, homes.getCurrentItem());
        assertEquals("0设备", Ui.text(Ui.row(devices.getWindow().getDecorView(), R.id.recyclerview, 0), R.id.tv_device_num));
    }
}
