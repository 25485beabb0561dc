package com.talromex.office.gateways;

import com.talromex.office.StandIns;
import com.talromex.office.socket.SocketUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The app against fresh stand-in servers; what one test leaves behind in the process is cleared for the next. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServers() throws Exception {
        SocketUtils.getInstance().release();   // a socket left by an earlier test points at its server
        server = StandIns.start();
    }

    @After
    public void stopServers() throws Exception {
        Gateways.settle();   // runs what the last tap posted, e.g. ButterKnife's re-enabling of clicks
        Gateways.closeAll();
        SocketUtils.getInstance().release();
        server.stop();
    }
}
