package com.talromex.office;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.activity.WelcomeActivity;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test fixture: users made through the app's own calls on the stand-in server, logged in through LoginActivity. */
public final class Session {
    private Session() {
    }

    /** Collects the one reply a request gets; null when the wrapper kept it from the caller. */
    public static class Reply implements Okhttp.CallBac {
        JsonObject json;
        boolean done;

        @Override
        public void onResponse(String response, int id) {
            json = JsonParser.parseString(response).getAsJsonObject();
            done = true;
        }

        @Override
        public void onError(Call call, ApiException e, int id) {
            throw new AssertionError(e.getDisplayMessage());
        }

        public JsonObject await(long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return json;
        }
    }

    /** A request through the app's Okhttp class, as its screens send it. */
    public static JsonObject post(boolean token, String path, String... kv) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        Reply reply = new Reply();
        Okhttp.postString(token, path, params, reply);
        return reply.await(10000);
    }

    public static void register(StubServer server, String mobile, String password) throws Exception {
        post(false, ConstantUrl.VERIFICATION_CODE_URL, "mobile", mobile, "country_code", "86", "type", "reg");
        post(false, ConstantUrl.register_URL, "mobile", mobile, "password", password, "v_code", server.lastCode(mobile), "country_code", "86");
    }

    /** Types the account into LoginActivity, taps login (and start on the welcome screen) and returns the screen the app goes on to. */
    public static Activity logIn(String account, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        Activity screen = LaunchScreen.follow(login);
        if (screen instanceof WelcomeActivity) {
            screen.findViewById(R.id.tv_start).performClick();
            screen = LaunchScreen.follow(screen);
        }
        return screen;
    }

    /** A registered user with a nickname and a home named homeName, logged in: returns the screen reached (MainActivity). */
    public static Activity member(StubServer server, String mobile, String homeName) throws Exception {
        register(server, mobile, "secret1");
        Okhttp.setTokenId(post(false, ConstantUrl.LOGIN_URL, "mobile", mobile, "password", "secret1")
                .getAsJsonObject("data").get("token").getAsString());
        post(true, ConstantUrl.EDIT_USER_INFO, "username", "user" + mobile);
        post(true, ConstantUrl.CREATE_HOMES_URL, "home_name", homeName, "room", "客厅,卧室", "wallpaper_id", "1",
                "address", "", "longitude", "0.0", "latitude", "0.0");
        Okhttp.setTokenId("");
        return logIn(mobile, "secret1");
    }
}
