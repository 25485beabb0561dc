/*
 * Covers password login from the launch screen. It checks the field pre-filled with the last
 * account, a dropdown of earlier accounts filtered by what is typed, the profile step a first
 * login requires, and the refusals for empty fields and a wrong password. In the profile step, the
 * picked avatar must end up uploaded. Robolectric starts no real picker, so pickPicture answers it
 * by hand with a PNG written to a temp file.
 */
package com.talromex.office.start_account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talromex.office.LaunchScreen;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.CompleteInfoActivity;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.talromex.office.start_account.Ui.tap;
import static com.talromex.office.start_account.Ui.text;
import static com.talromex.office.start_account.Ui.toast;
import static com.talromex.office.start_account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in by password: remembered accounts, the profile a first login completes, refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInTest {
    @Test
    public void loginOffersTheAccountsTypedBefore() throws Exception {
        // Two accounts logged in before launch become the remembered list; the field shows the
        // last one.
        Session.logIn("13900000051", "secret1");
        Session.logIn("ann@example.com", "secret1");

        LoginActivity login = (LoginActivity) LaunchScreen.launch();
        assertEquals("ann@example.com", text(login, R.id.et_mobile));
        // Typing 139 leaves one entry, the only remembered account that matches those digits.
        type(login, R.id.et_mobile, "139");
        RecyclerView accounts = login.findViewById(R.id.recyclerview);
        assertTrue(accounts.isShown());
        assertEquals(1, accounts.getAdapter().getItemCount());
        // Robolectric does no layout pass of its own, so the list is measured and laid out by
        // hand. Without this, findViewHolderForAdapterPosition finds no row to click.
        accounts.measure(0, 0);
        accounts.layout(0, 0, 1000, 1000);
        accounts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("13900000051", text(login, R.id.et_mobile));
        assertFalse(accounts.isShown());
    }

    @Test
    public void firstLoginCompletesTheProfile() throws Exception {
        // A newly registered account's first login opens CompleteInfoActivity rather than the main
        // screen.
        Session.register(server, "13900000052", "secret1");
        Activity complete = Session.logIn("13900000052", "secret1");
        assertEquals(CompleteInfoActivity.class, complete.getClass());

        // Storage and camera permissions are granted so the avatar tap can reach the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pickPicture(complete, R.id.iv_head);

        tap(complete, R.id.public_lib_header_right_text);
        assertEquals(complete.getString(R.string.nickname_unable_empty), toast());
        type(complete, R.id.et_nickname, "小红");
        tap(complete, R.id.public_lib_header_right_text);
        assertTrue(complete.isFinishing());
        Activity welcome = Ui.next(complete);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        welcome.findViewById(R.id.tv_start).performClick();
        // The start button must lead on to the main screen.
        assertEquals(MainActivity.class, LaunchScreen.follow(welcome).getClass());

        JsonObject user = Ui.user("13900000052", "secret1");
        assertEquals("小红", user.get("username").getAsString());
        // The avatar picked earlier must have been uploaded: the stored avatar path contains
        // uploads/.
        assertTrue(user.get("avatar").getAsString().contains("uploads/"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        Ui.named(server, "13900000053", "secret1", "阿明");
        LoginActivity login = (LoginActivity) LaunchScreen.launch();
        // With both fields empty, the username check fires first; the password check fires once a
        // username is typed.
        tap(login, R.id.tv_login);
        assertEquals(login.getString(R.string.username_unable_empty), toast());
        type(login, R.id.et_mobile, "13900000053");
        tap(login, R.id.tv_login);
        assertEquals(login.getString(R.string.password_unable_empty), toast());
        type(login, R.id.et_password, "secret2");
        tap(login, R.id.tv_login);
        // A wrong password reaches the server, and its message is shown as sent; the login screen
        // stays open.
        assertEquals("account or password is wrong", toast());
        assertFalse(login.isFinishing());
    }

    /** Taps the view that opens the picture picker and picks a picture in it. */
    static void pickPicture(Activity screen, int id) throws Exception {
        // The picker result points at a small real PNG file on disk.
        File picture = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(id).performClick();
        // The click starts the picker for a result; its request intent is needed to route the
        // reply back to the screen.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The same start is also recorded in the plain started list. Taking it here keeps later
        // next-screen checks from seeing the picker.
        shadowOf(screen).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // The result carries the file path in a select_result string list.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Idling lets the work started by the result, such as the avatar upload, finish before the
        // test goes on.
        LaunchScreen.idle();
    }
}
