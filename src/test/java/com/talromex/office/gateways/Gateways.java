package com.talromex.office.gateways;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of this package's tests. */
final class Gateways {
    private Gateways() {
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("waited 10 s in vain", done.getAsBoolean());
    }
}
