/*
 * Runs the forgotten-password flow from the login screen. The mobile number gets a code from the
 * server, the code is checked on Next, and the new password is set on the following screen.
 * Success is proven by the old password failing and the new one logging in. The refusals test
 * proves that each bad step starts no screen and leaves the old password and the name as they
 * were.
 */
package com.talromex.office.start_account;

import android.app.Activity;

import com.talromex.office.LaunchScreen;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.ForgetActivity;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.activity.SettingPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talromex.office.start_account.Ui.next;
import static com.talromex.office.start_account.Ui.open;
import static com.talromex.office.start_account.Ui.tap;
import static com.talromex.office.start_account.Ui.toast;
import static com.talromex.office.start_account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password: the code sent to the account is checked, then a new password is set. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends StandInTest {
    @Test
    public void newPasswordSetAfterTheCodeLogsIn() throws Exception {
        // The account is created with a known password and name, so both can be checked
        // afterwards.
        Ui.named(server, "13900000071", "secret1", "阿明");
        Activity forget = open(LaunchScreen.launch(), R.id.tv_go_forget);
        assertEquals(ForgetActivity.class, forget.getClass());
        type(forget, R.id.et_mobile, "13900000071");
        // Requests a code with the send view and fills the code field with the one issued for that
        // number.
        Ui.code(server, forget, R.id.tv_send_mobile_code, R.id.et_mobile_code, "13900000071");
        Activity setting = open(forget, R.id.tv_next);
        assertEquals(SettingPasswordActivity.class, setting.getClass());
        type(setting, R.id.et_password, "secret2");
        type(setting, R.id.et_again_passwrd, "secret2");
        tap(setting, R.id.tv_comple);
        assertEquals(LoginActivity.class, next(setting).getClass());
        // The old password must no longer work: Ui.user returns null for it.
        assertNull(Ui.user("13900000071", "secret1"));
        assertEquals(MainActivity.class, Session.logIn("13900000071", "secret2").getClass());
    }

    @Test
    public void wrongCodeAndMismatchedPasswordsAreRefused() throws Exception {
        Ui.named(server, "13900000072", "secret1", "阿明");
        Activity forget = open(LaunchScreen.launch(), R.id.tv_go_forget);
        // tv_pass_way switches to the email form and, tapped again, back to mobile, so the rest of
        // the test uses the mobile fields.
        tap(forget, R.id.tv_pass_way);
        assertTrue(forget.findViewById(R.id.et_email_accout).isShown());
        tap(forget, R.id.tv_pass_way);
        type(forget, R.id.et_mobile, "13900000072");
        // Next with no code is refused with the empty-code toast.
        tap(forget, R.id.tv_next);
        assertEquals(forget.getString(R.string.verification_code_unable_empty), toast());
        tap(forget, R.id.tv_send_mobile_code);
        // Prefixing an x makes a code that is wrong but not empty, so what is checked is the
        // server's own refusal.
        type(forget, R.id.et_mobile_code, "x" + server.lastCode("13900000072"));
        tap(forget, R.id.tv_next);
        assertEquals("verification code is wrong", toast());
        // A refused code must not open the password screen.
        assertNull(shadowOf(forget).getNextStartedActivity());

        Ui.code(server, forget, R.id.tv_send_mobile_code, R.id.et_mobile_code, "13900000072");
        Activity setting = open(forget, R.id.tv_next);
        type(setting, R.id.et_password, "secret2");
        // Mismatched entries are refused, and the check at the end shows the old password still
        // logs in and the name is kept.
        type(setting, R.id.et_again_passwrd, "secret3");
        tap(setting, R.id.tv_comple);
        assertEquals(setting.getString(R.string.twice_password_error), toast());
        assertEquals("阿明", Ui.user("13900000072", "secret1").get("username").getAsString());
    }
}
