package com.talromex.office;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A test against the stand-in servers, started afresh for each test (the base of every area's tests); after
 * it, the push socket and the screens it left are let go.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected StubServer server;

    @Before
    public void startServers() throws Exception {
        server = StandIns.start();
    }

    @After
    public void stopServers() throws Exception {
        StandIns.release();
        server.stop();
    }
}
