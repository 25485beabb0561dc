package com.talromex.office.cameras_music;

import com.talromex.office.StandIns;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** Each test runs against stand-in servers of its own, stopped once the taps it made have settled. */
abstract class ServerTest {
    StubServer server;

    @Before
    public void startServers() throws Exception {
        server = StandIns.start();
    }

    @After
    public void stopServers() {
        Screens.settle();
        server.stop();
    }
}
