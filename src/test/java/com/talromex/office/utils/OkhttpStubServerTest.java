/*
 * Calls the app's Okhttp class directly. The tests register with a verification code, log in and
 * read user info with the token, get a wrong password refused, receive replies that are HTML
 * rather than JSON, and use a stale token. Session.Reply and into() collect replies from Okhttp's
 * asynchronous callbacks so the test thread can wait for them.
 */
package com.talromex.office.utils;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.constant.ConstantUrl;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own Okhttp class against the in-process stand-in server. */
public class OkhttpStubServerTest extends StandInTest {
    @Test
    public void registersLogsInAndReadsUserInfo() throws Exception {
        // Code 0 means success; the reg code is requested first because register_URL takes the
        // code the server recorded for the mobile, read back through lastCode.
        assertEquals(0, Session.post(false, ConstantUrl.VERIFICATION_CODE_URL, "mobile", "13900000001", "country_code", "86", "type", "reg").get("code").getAsInt());
        assertEquals(0, Session.post(false, ConstantUrl.register_URL, "mobile", "13900000001", "password", "secret1",
                "v_code", server.lastCode("13900000001"), "country_code", "86").get("code").getAsInt());
        String token = Session.post(false, ConstantUrl.LOGIN_URL, "mobile", "13900000001", "password", "secret1").getAsJsonObject("data").get("token").getAsString();
        Okhttp.setTokenId(token);

        Session.Reply info = new Session.Reply();
        // The true flag sends the token set above, and the user info that comes back holds the
        // same token.
        Okhttp.get(true, ConstantUrl.GET_USERINFO_URL, null, info);
        JsonObject user = info.await(10000).getAsJsonObject("data");
        assertEquals("13900000001", user.get("mobile").getAsString());
        assertEquals(token, user.get("token").getAsString());
    }

    @Test
    public void wrongPasswordIsRefusedWithItsMessage() throws Exception {
        // 13900000002 is never registered in this test; the reply is code 1 with a non-empty
        // message.
        JsonObject reply = Session.post(false, ConstantUrl.LOGIN_URL, "mobile", "13900000002", "password", "nope");
        assertEquals(1, reply.get("code").getAsInt());
        assertTrue(reply.get("msg").getAsString().length() > 0);
    }

    /** A callback that keeps the reply in got[index] and fails the test on an error. */
    private static Okhttp.CallBac into(final String[] got, final int index) {
        // Okhttp calls back asynchronously, so the reply is stored in a shared array slot for the
        // test thread to read.
        return new Okhttp.CallBac() {
            @Override
            public void onResponse(String response, int id) {
                got[index] = response;
            }

            @Override
            public void onError(Call call, ApiException e, int id) {
                throw new AssertionError(e.getDisplayMessage());
            }
        };
    }

    @Test
    public void replyThatIsNotJsonStillReachesTheCaller() throws Exception {
        final String[] got = new String[2];
        Okhttp.postString(false, ConstantUrl.SHOP_URL, new HashMap<String, String>(), into(got, 0));
        Okhttp.get(false, ConstantUrl.SHOP_URL, null, into(got, 1));
        // Both requests are sent before waiting, and the condition holds only after both callbacks
        // have stored a reply.
        until(() -> got[0] != null && got[1] != null);
        // The shop page is HTML; both the post and the get deliver it as raw text, and no parse
        // error reaches onError, which would throw.
        assertTrue(got[0].startsWith("<!DOCTYPE html>"));
        assertTrue(got[1].startsWith("<!DOCTYPE html>"));
    }

    @Test
    public void lostLoginClearsTheTokenAndOpensLogin() throws Exception {
        Okhttp.setTokenId("stale-token");
        Session.Reply reply = new Session.Reply();
        Okhttp.postString(true, ConstantUrl.GET_HOMES_URL, new HashMap<String, String>(), reply);
        // A null after the 2000 wait means the callback got no reply; instead Okhttp clears the
        // token to "" and starts LoginActivity from the application, as the next lines check.
        assertNull(reply.await(2000));
        assertEquals("", Okhttp.getTokenId());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
