package com.talromex.office.office_messages;

import com.talromex.office.StandIns;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * A test of this area: the stand-in servers start before each test and stop after it. Each test is a
 * fresh phone: screens earlier tests left open in this JVM no longer hear the app's events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OfficeCase {
    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = StandIns.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }
}
