/*
 * Enters a five-character password on the mobile register screen and checks that the refusal toast
 * contains the digit 6.
 */
package com.talromex.office.start_account;

import android.app.Activity;

import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.StandInTest;

import org.junit.Test;

import static com.talromex.office.start_account.Ui.open;
import static com.talromex.office.start_account.Ui.tap;
import static com.talromex.office.start_account.Ui.toast;
import static com.talromex.office.start_account.Ui.type;
import static org.junit.Assert.assertTrue;

/** Registering with too short a password: the message names the length the screen checks (6). */
public class ShortPasswordTest extends StandInTest {

    @Test
    public void shortPasswordMessageNamesTheSixCharacterRule() throws Exception {
        Activity register = open(LaunchScreen.launch(), R.id.tv_go_register);
        type(register, R.id.et_mobile, "13900000042");
        type(register, R.id.et_mobile_password, "12345");
        type(register, R.id.et_code, "000000");
        tap(register, R.id.tv_register);
        // The toast text is also the assertion message, so a failure shows what the screen
        // actually said.
        assertTrue(toast(), toast().contains("6"));
    }
}
