/*
 * Switches push off on the Settings screen, lets the app's requests finish, then sets up a new
 * main screen as a relaunch would and checks that JPush still reports push as stopped.
 */
package com.talromex.office.office_messages;

import android.app.Activity;

import com.talromex.office.MainActivity;
import com.talromex.office.R;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Push switched off in Settings stays off when the app starts again. */
public class PushSwitchRestartTest extends OfficeCase {

    @Test
    public void pushSwitchedOffStaysOffAfterARestart() throws Exception {
        Activity settings = Office.me(Office.main(server, "13900000731"), R.id.rl_setting);
        Office.tap(settings.findViewById(R.id.switchButton));
        Office.settle();
        // The new MainActivity plays the part of the relaunch, so its startup must not turn push
        // back on.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(JPushInterface.isPushStopped(settings));
    }
}
