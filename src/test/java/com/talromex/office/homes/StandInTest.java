package com.talromex.office.homes;

import com.talromex.office.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The stand-in servers around each test of this area. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected StubServer server;

    @Before
    public void startServers() throws Exception {
        server = StandIns.start();
    }

    @After
    public void stopServers() throws ReflectiveOperationException {
        server.stop();
        Ui.forget();
    }
}
