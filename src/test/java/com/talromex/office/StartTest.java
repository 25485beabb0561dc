package com.talromex.office;

import android.app.Activity;

import com.talromex.office.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The program's start: the launcher from the manifest, as a new user meets it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void startServers() throws Exception {
        server = StandIns.start();
    }

    @After
    public void stopServers() {
        server.stop();
    }

    @Test
    public void launcherFetchesAreaCodesThenOpensLogin() throws Exception {
        Activity screen = LaunchScreen.launch();
        assertEquals(LoginActivity.class, screen.getClass());
        assertNotNull(screen.findViewById(R.id.et_mobile));
        assertFalse(MyApplication.getInstance().getAreaBeans().isEmpty());
    }

    @Test
    public void memberLogsInAndReachesMainWithTheirHome() throws Exception {
        Activity screen = Session.member(server, "13900000011", "总部");
        assertEquals(MainActivity.class, screen.getClass());
        LaunchScreen.idle();
        assertEquals("总部", MyApplication.getInstance().getCurrentHomeInfo().getHome_name());
    }
}
