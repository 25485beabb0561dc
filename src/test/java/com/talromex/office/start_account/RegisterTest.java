/*
 * Registers accounts from the login screen that LaunchScreen.launch() opens: first by mobile, with
 * another area code chosen from a popup, then by e-mail. Each test checks that finishing returns
 * to that same login screen with the new account filled in. Refusals are checked for an empty
 * mobile, a short password, a wrong code and an e-mail without @. backOnLogin hands the register
 * screen's intent to the login screen that is already running.
 */
package com.talromex.office.start_account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.activity.RegisterEmailActivity;
import com.talromex.office.activity.RegisterMobileActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talromex.office.start_account.Ui.next;
import static com.talromex.office.start_account.Ui.open;
import static com.talromex.office.start_account.Ui.tap;
import static com.talromex.office.start_account.Ui.text;
import static com.talromex.office.start_account.Ui.toast;
import static com.talromex.office.start_account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering an account, by mobile and by e-mail, from the login screen the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends StandInTest {
    /** The login screen already open takes the intent the register screen sends (it runs as a single task). */
    private static void backOnLogin(LoginActivity login, Activity register) {
        Intent intent = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Delivers the intent to the existing instance through onNewIntent rather than building a
        // new LoginActivity, so loginScreen is the screen whose fields the tests read.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(login, intent);
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerByMobileThenLoginShowsTheAccount() throws Exception {
        LoginActivity loginScreen = (LoginActivity) LaunchScreen.launch();
        Activity register = open(loginScreen, R.id.tv_go_register);
        assertEquals(RegisterMobileActivity.class, register.getClass());

        tap(register, R.id.tv_select_area_code);
        // The area code list is shown in a PopupWindow, taken as the latest one from the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView areas = popup.getContentView().findViewById(R.id.recyclerview);
        // A RecyclerView creates view holders only on layout, so it is measured and laid out by
        // hand; without this, findViewHolderForAdapterPosition returns null.
        areas.measure(0, 0);
        areas.layout(0, 0, 1000, 2000);
        // Position 1 is the second area in the list, whose label ends in (852).
        areas.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("中国香港(852)", text(register, R.id.tv_select_area_code));

        type(register, R.id.et_mobile, "51230001");
        type(register, R.id.et_mobile_password, "secret1");
        Ui.code(server, register, R.id.tv_code, R.id.et_code, "51230001");
        tap(register, R.id.tv_register);
        backOnLogin(loginScreen, register);
        assertEquals("51230001", text(loginScreen, R.id.et_mobile));
        // The server stores the chosen area code, 852, with the account.
        assertEquals("852", Ui.user("51230001", "secret1").get("country_code").getAsString());
    }

    @Test
    public void registerByEmailThenLoginShowsTheAccount() throws Exception {
        LoginActivity loginScreen = (LoginActivity) LaunchScreen.launch();
        Activity mobile = open(loginScreen, R.id.tv_go_register);
        Activity email = open(mobile, R.id.tv_go_email_register);
        assertEquals(RegisterEmailActivity.class, email.getClass());
        type(email, R.id.et_email_accout, "ann@example.com");
        type(email, R.id.et_email_password, "secret1");
        tap(email, R.id.tv_register);
        // Finishing registration by e-mail also closes the mobile register screen it was opened
        // from.
        assertTrue(mobile.isFinishing());
        backOnLogin(loginScreen, email);
        assertEquals("ann@example.com", text(loginScreen, R.id.et_mobile));
        assertEquals("ann@example.com", Ui.user("ann@example.com", "secret1").get("email").getAsString());
    }

    @Test
    public void registerRefusesEmptyMobileShortPasswordWrongCodeAndBadEmail() throws Exception {
        Activity register = open(LaunchScreen.launch(), R.id.tv_go_register);
        tap(register, R.id.tv_code);
        // Asking for a code with no mobile typed is refused with the mobille_unable_empty message.
        assertEquals(register.getString(R.string.mobille_unable_empty), toast());

        type(register, R.id.et_mobile, "13900000041");
        // The five-character password is refused with password_unable_under_eight, even though a
        // code was typed.
        type(register, R.id.et_mobile_password, "12345");
        type(register, R.id.et_code, "000000");
        tap(register, R.id.tv_register);
        assertEquals(register.getString(R.string.password_unable_under_eight), toast());

        type(register, R.id.et_mobile_password, "secret1");
        tap(register, R.id.tv_code);
        // x plus the real code is wrong, so registration is refused, and Ui.user returns null
        // because logging in with this mobile fails.
        type(register, R.id.et_code, "x" + server.lastCode("13900000041"));
        tap(register, R.id.tv_register);
        assertEquals("verification code is wrong", toast());
        assertNull(Ui.user("13900000041", "secret1"));

        Activity email = open(register, R.id.tv_go_email_register);
        // An address without @ gives email_format_error.
        type(email, R.id.et_email_accout, "ann.example.com");
        type(email, R.id.et_email_password, "secret1");
        tap(email, R.id.tv_register);
        assertEquals(email.getString(R.string.email_format_error), toast());
    }
}
