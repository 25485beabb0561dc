/*
 * Checks the app's start: the manifest launcher fetches the area codes and lands on LoginActivity,
 * and a member made through Session logs in to MainActivity with the home it created as the
 * current one.
 */
package com.talromex.office;

import android.app.Activity;

import com.talromex.office.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The program's start: the launcher from the manifest, as a new user meets it. */
public class StartTest extends StandInTest {
    @Test
    public void launcherFetchesAreaCodesThenOpensLogin() throws Exception {
        Activity screen = LaunchScreen.launch();
        assertEquals(LoginActivity.class, screen.getClass());
        assertNotNull(screen.findViewById(R.id.et_mobile));
        // The area list comes from a server reply that must have been handled before the login
        // screen is reached.
        assertFalse(MyApplication.getInstance().getAreaBeans().isEmpty());
    }

    @Test
    public void memberLogsInAndReachesMainWithTheirHome() throws Exception {
        Activity screen = Session.member(server, "13900000011", "总部");
        assertEquals(MainActivity.class, screen.getClass());
        // Lets the replies posted to the main looper run before the current home is read.
        LaunchScreen.idle();
        assertEquals("总部", MyApplication.getInstance().getCurrentHomeInfo().getHome_name());
    }
}
