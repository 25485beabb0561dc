package com.talromex.office;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // counted in sleeps: the clock this code reads is the app's, which the looper moves on
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("waited 10 s in vain", i < 250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }
}
