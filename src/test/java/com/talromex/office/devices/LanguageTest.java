package com.talromex.office.devices;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.StandInTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The phone's language (what MyApplication.initLangue reads): the login screen, the main screen's four tabs and a
 * device screen in English on a phone set to English (Robolectric's default locale), in Chinese on one set to Chinese.
 */
public class LanguageTest extends StandInTest {
    @Test
    public void phoneSetToEnglishShowsEnglishTexts() throws Exception {
        walk("Log in", "Home Rooms", "Timer", "Smart Manual scenes", "Contacts Organization", "Me Settings");
    }

    @Test
    @Config(qualifiers = "zh")
    public void phoneSetToChineseShowsChineseTexts() throws Exception {
        walk("登录", "首页 房间", "定时", "管家 手动场景", "通讯录 组织架构", "我的 设置");
    }

    /** From the app's start to the login screen, then logged in: the home tab (its title and a text on it), a socket's screen opened from it, the other three tabs. */
    private void walk(String login, String home, String socket, String steward, String contacts, String me) throws Exception {
        assertEquals(login, Devices.text(LaunchScreen.launch(), R.id.tv_login));
        Activity main = Devices.member(server, "13900001901");
        assertEquals(home, tab(main, R.id.navigation_home, R.id.iv_tab_setting));
        Devices.add(server, 9, 0, 4, "插座");
        assertEquals(socket, Devices.text(Devices.open(main, "插座", false), R.id.ll_timer));
        assertEquals(steward, tab(main, R.id.navigation_dashboard, R.id.tv_manual_scene));
        assertEquals(contacts, tab(main, R.id.navigation_contast, R.id.ll_tab3));
        assertEquals(me, tab(main, R.id.navigation_notifications, R.id.rl_setting));
    }

    /** Selects the tab and returns its title and the text of the given view on it. */
    private static String tab(Activity main, int item, int view) throws InterruptedException {
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(item);
        LaunchScreen.idle();
        return navigation.getMenu().findItem(item).getTitle() + " " + Devices.text(main, view);
    }
}
