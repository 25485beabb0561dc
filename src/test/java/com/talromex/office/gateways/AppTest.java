package com.talromex.office.gateways;

import com.talromex.office.StandInTest;

import org.junit.After;

/** The app against fresh stand-in servers; what one test leaves behind in the process is cleared for the next. */
public abstract class AppTest extends StandInTest {
    @After
    public void closeScreens() throws InterruptedException {
        Gateways.settle();   // runs what the last tap posted, e.g. ButterKnife's re-enabling of clicks
        Gateways.closeAll();
    }
}
