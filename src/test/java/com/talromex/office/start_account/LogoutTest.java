/*
 * Checks two ways an account's login ends. In the first, the user logs out from Settings, and
 * afterwards the server must refuse the old token. In the second, the same account logs in again,
 * and the app's next request must close its screens, show the lost-login toast and open login.
 */
package com.talromex.office.start_account;

import android.app.Activity;

import com.talromex.office.LaunchScreen;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.activity.SettingActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.talromex.office.start_account.Ui.open;
import static com.talromex.office.start_account.Ui.tap;
import static com.talromex.office.start_account.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Leaving the account: the user logs out, or the server ends the login (code 106). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends StandInTest {
    @Test
    public void logoutFromSettingsEndsTheLogin() throws Exception {
        Activity main = Session.member(server, "13900000091", "总部");
        // The token is kept so it can be replayed after logout, to prove the server dropped it.
        String token = Okhttp.getTokenId();
        Ui.meTab(main);
        Activity setting = open(main, R.id.rl_setting);
        assertEquals(SettingActivity.class, setting.getClass());
        setting.findViewById(R.id.tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // Idling lets the logout request finish and the screens close.
        LaunchScreen.idle();
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals(LoginActivity.class, Ui.next(setting).getClass());
        assertFalse(MyApplication.getInstance().isLogin());
        // The old token is put back only for this raw request; the app itself stays logged out.
        Okhttp.setTokenId(token);
        Session.Reply reply = new Session.Reply();
        Okhttp.postString(true, ConstantUrl.GET_USERINFO_URL, new HashMap<>(), reply);
        // await waits up to 2000 and must return null, which the message ties to the server no
        // longer accepting the token.
        assertNull("the server still takes the token", reply.await(2000));
    }

    @Test
    public void loginLostOnTheServerClosesTheScreensAndOpensLogin() throws Exception {
        Activity main = Session.member(server, "13900000092", "总部");
        // A fresh login of the same account, sent outside the app's screens, ends the app's login
        // on the server.
        Session.post(false, ConstantUrl.LOGIN_URL, "mobile", "13900000092", "password", "secret1");
        // Opening the Me tab makes the app talk to the server with its old login, and that refusal
        // drives the lost-login handling checked below.
        Ui.meTab(main);
        assertEquals(main.getString(R.string.login_lose_error), toast());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, Ui.next(main).getClass());
        // Losing the login also clears the cached user info, not only the screens.
        assertNull(MyApplication.getInstance().getUserInfo());
    }
}
