/*
 * Drives the Settings screen reached from the Me page and checks each change against the server:
 * the push switch, the cache size, the version check and logging out, plus the forced update that
 * a fresh login's own check finds. Robolectric records service starts without running them, so
 * versionCheck runs the update service by hand. It then waits until the check ends in either a
 * toast or an opened update screen. CustomVersionDialogActivity.isForceUpdate is a static field,
 * so it is read right after the check that sets it.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.allenliu.versionchecklib.core.AVersionService;
import com.talromex.office.LaunchScreen;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.appupdate.CustomVersionDialogActivity;
import com.talromex.office.appupdate.DemoService;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.SlideButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the Me page: push, cache, version check and log out; the update the server forces at start. */
public class SettingsTest extends OfficeCase {
    private static Activity settings(MainActivity main) throws Exception {
        return Office.me(main, R.id.rl_setting);
    }

    /** Runs the version check the app asked the system to start; returns the update screen it opens, if any. */
    private static Activity versionCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = null;
        // Takes every service started so far and keeps the last DemoService intent. Other services
        // are dropped without being run.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (DemoService.class.getName().equals(i.getComponent().getClassName())) service = i;
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before the check are not its doing
        }
        // Reset so that the toast count in the wait below reflects only toasts from this check.
        ShadowToast.reset();
        // Creates the service with the app's own intent and runs one start command (flags 0, start
        // id 1), as the system would.
        Robolectric.buildService(DemoService.class, service).create().startCommand(0, 1);
        // The check ends one of two ways: a toast when there is nothing newer, or an update screen
        // when there is. peek leaves that start in place for the next line to take.
        Office.until(() -> ShadowToast.shownToastCount() > 0 || shadowOf(app).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(app).getNextStartedActivity();
        // The update screen is always built as CustomVersionDialogActivity from the started
        // intent, whatever component that intent names.
        return dialog == null ? null : Robolectric.buildActivity(CustomVersionDialogActivity.class, dialog).setup().get();
    }

    @Test
    public void pushCacheVersionAndLogOut() throws Exception {
        Activity settings = settings(Office.main(server, "13900000701"));
        SlideButton push = (SlideButton) settings.findViewById(R.id.switchButton);
        assertTrue(push.ismIsOpen());
        Office.tap(push);
        Office.settle();
        // Switching push off is stored on the server: after the tap, the user's shield_notify
        // reads 1.
        assertEquals(1, Session.post(true, ConstantUrl.GET_USERINFO_URL).getAsJsonObject("data").get("shield_notify").getAsInt());

        // A 4096-byte file in the cache dir makes the shown size non-zero, so the clear below has
        // something to remove.
        Files.write(new File(settings.getCacheDir(), "pictures.tmp").toPath(), new byte[4096]);
        // Rebuilding from the same intent makes the screen read the switch state and the cache
        // size again, now from the stored values.
        settings = Robolectric.buildActivity(settings.getClass(), settings.getIntent()).setup().get();
        assertFalse(((SlideButton) settings.findViewById(R.id.switchButton)).ismIsOpen());
        assertNotEquals("0K", Office.text(settings, R.id.tv_cache));
        Office.tap(settings.findViewById(R.id.ll_clear));
        assertEquals("0K", Office.text(settings, R.id.tv_cache));

        Office.tap(settings.findViewById(R.id.ll_update_version));
        // No release exists yet, so the check shows a toast and opens no screen.
        assertEquals(null, versionCheck());
        assertEquals(settings.getString(R.string.not_update_new_version), ShadowToast.getTextOfLatestToast());
        // Publishes version 1.1 as an optional update, so the next check opens the update screen.
        server.release("1.1", false);
        Office.tap(settings.findViewById(R.id.ll_update_version));
        Activity update = versionCheck();
        assertFalse(CustomVersionDialogActivity.isForceUpdate);
        assertEquals("版本 1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // On an optional update, the negative button closes the update screen.
        Office.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(update.isFinishing());

        Office.tap(settings.findViewById(R.id.tv_exit));
        Office.tap(Office.dialog().findViewById(R.id.tv_yes));
        Office.settle();
        // Logging out empties the stored token before the login screen opens.
        assertEquals("", Okhttp.getTokenId());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpdateTheServerForcesStaysUntilInstalled() throws Exception {
        // The forced release is published before login, so the check the main screen starts on its
        // own finds it; versionCheck then picks up that service start.
        server.release("2.0", true);
        Office.main(server, "13900000702");
        Activity update = versionCheck();
        assertTrue(CustomVersionDialogActivity.isForceUpdate);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // Neither back nor the dialog can dismiss a forced update: the screen stays unfinished.
        update.onBackPressed();
        assertFalse(update.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button and idling, a dialog is still showing, so the app stays
        // blocked.
        LaunchScreen.idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
