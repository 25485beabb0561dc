package com.talromex.office.devices;

import android.app.Activity;
import android.widget.TextView;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Sockets, wall switches, curtains and dimmers: a command from the control screen, the state pushed back. */
@RunWith(RobolectricTestRunner.class)
public class SwitchesTest {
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
    public void socketSwitchesOnAndShowsAStateChangedElsewhere() throws Exception {
        Activity main = Session.member(server, "13900001001", "家");
        Devices.add(server, 9, 0, 4, "插座");
        Activity socket = Devices.open(main, "插座", false);
        socket.findViewById(R.id.iv_open).performClick();
        LaunchScreen.idle();
        assertEquals(1, Devices.state(server).get("onoff").getAsInt());
        assertEquals("全开", ((TextView) socket.findViewById(R.id.tv_open)).getText().toString());
        String uuid = Devices.state(server).get("uuid").getAsString();
        Devices.relay("controlstate", "devs", "[{\"uuid\":\"" + uuid + "\",\"value\":0}]");
        LaunchScreen.idle();
        assertEquals("全关", ((TextView) socket.findViewById(R.id.tv_open)).getText().toString());
    }
}
