package com.talromex.office.office_messages;

import com.talromex.office.StandInTest;

/**
 * A test of this area: the stand-in servers start before each test and stop after it. Each test is a
 * fresh phone: screens earlier tests left open in this JVM no longer hear the app's events.
 */
public abstract class OfficeCase extends StandInTest {
}
