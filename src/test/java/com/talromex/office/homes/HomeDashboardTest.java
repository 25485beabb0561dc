/*
 * Checks the home dashboard built after a member logs in. One test reads the home name and the
 * room tabs, where an all-devices tab comes first and then one tab per room, and opens the outdoor
 * environment screen. Another switches homes through the name popup, then opens home management
 * and flips the location switch in the list footer. It verifies the change on the server before
 * opening create home. The last deletes the home on the server and pulls to refresh, expecting the
 * tabs to stay as they were and not gain a second all-devices tab.
 */
package com.talromex.office.homes;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.CreateHomeActivity;
import com.talromex.office.activity.EnvirOutSettingActivity;
import com.talromex.office.activity.HomeManageActivity;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The home dashboard, switching between homes and the home list with its location switch. */
public class HomeDashboardTest extends StandInTest {

    @Test
    public void dashboardShowsTheHomeWithATabPerRoom() throws Exception {
        Activity main = Homes.member(server, "13900000201", "总部");
        assertEquals("总部", Ui.text(main, R.id.tv_home_name));
        TabLayout tabs = main.findViewById(R.id.tab);
        // Three tabs: one for all devices plus the two rooms.
        assertEquals(3, tabs.getTabCount());
        assertEquals("All devices", tabs.getTabAt(0).getText().toString());
        assertEquals("客厅", tabs.getTabAt(1).getText().toString());
        assertEquals("卧室", tabs.getTabAt(2).getText().toString());

        Activity outdoor = Ui.open(main, R.id.ll_outdoor_envir);
        assertEquals(EnvirOutSettingActivity.class, outdoor.getClass());
    }

    @Test
    public void switchHomeFromTheHomeNameAndSetLocationChoice() throws Exception {
        Activity main = Homes.member(server, "13900000202", "总部", "分部");
        assertEquals("总部", Ui.text(main, R.id.tv_home_name));

        Ui.tap(main, R.id.tv_home_name);
        // Row 1 is the second home, so the dashboard should switch to it.
        Ui.tapRow(Ui.popup(), R.id.recyclerview, 1);
        assertEquals("分部", Ui.text(main, R.id.tv_home_name));
        assertEquals("分部", MyApplication.getInstance().getCurrentHomeInfo().getHome_name());
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals(3, tabs.getTabCount());

        Ui.tap(main, R.id.tv_home_name);
        Ui.popup().findViewById(R.id.tv_home_manage).performClick();
        HomeManageActivity manage = Ui.next(main);
        // Row 2 follows the two home rows and is the footer that holds the switch and the
        // create-home entry.
        View footer = Ui.row(manage.getWindow().getDecorView(), R.id.recyclerview, 2);
        footer.findViewById(R.id.btn_switch).performClick();
        // Lets the switch's server request finish before the user info is read back.
        Ui.settle();
        assertEquals("1", Session.post(true, ConstantUrl.GET_USERINFO_URL).getAsJsonObject("data").get("location_status").getAsString());
        footer.findViewById(R.id.ll_create_home).performClick();
        assertEquals(CreateHomeActivity.class, Ui.next(manage).getClass());
    }

    @Test
    public void refreshingAHomeDeletedOnAnotherPhoneKeepsOneAllDevicesTab() throws Exception {
        Activity main = Homes.member(server, "13900000203", "总部");
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals(3, tabs.getTabCount());
        Session.post(true, ConstantUrl.REMOVE_HOME_URL, "home_id", Homes.id("总部"));
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        Ui.settle();
        // The count is the same as before the refresh, so the all-devices tab was not added twice.
        assertEquals(3, tabs.getTabCount());
        assertEquals("All devices", tabs.getTabAt(0).getText().toString());
        assertEquals("客厅", tabs.getTabAt(1).getText().toString());
    }
}
