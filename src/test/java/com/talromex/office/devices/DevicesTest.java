package com.talromex.office.devices;

import android.app.Activity;

import com.talromex.office.StandInTest;

import org.junit.Before;

/** A test of this area: on fresh stand-in servers, a member with a home, logged in on the home screen (main). */
abstract class DevicesTest extends StandInTest {
    private final String mobile;
    protected Activity main;

    DevicesTest(String mobile) {
        this.mobile = mobile;
    }

    @Before
    public void logIn() throws Exception {
        main = Devices.member(server, mobile);
    }
}
