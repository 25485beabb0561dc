package com.talromex.office.start_account;

import com.talromex.office.StandIns;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** A test against the stand-in servers, started afresh for each test. */
public abstract class StandInTest {
    protected StubServer server;

    @Before
    public void startServers() throws Exception {
        server = StandIns.start();
    }

    @After
    public void stopServers() {
        server.stop();
    }
}
