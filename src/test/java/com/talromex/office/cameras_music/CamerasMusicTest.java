package com.talromex.office.cameras_music;

import com.talromex.office.StandInTest;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of this area: the stand-in servers around each test, and what its last taps posted run before they stop. */
@RunWith(RobolectricTestRunner.class)
abstract class CamerasMusicTest extends StandInTest {
    @After
    public void settleScreens() {
        Screens.settle();
    }
}
