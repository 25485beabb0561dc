package com.talromex.office.start_account;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talromex.office.LaunchScreen;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a person does on a screen: type, tap, and follow to the screen the app opens. */
final class Ui {
    private Ui() {
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view and lets the replies it asks for arrive. */
    static void tap(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        LaunchScreen.idle();
    }

    /** Taps the view and returns the screen it opens. */
    static Activity open(Activity screen, int id) throws Exception {
        tap(screen, id);
        return next(screen);
    }

    /** The screen this one opened last. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity screen) throws Exception {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no screen opened from " + screen.getClass().getSimpleName(), intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The account as the server holds it, asked with a token of its own. */
    static JsonObject user(String account, String password) throws Exception {
        String saved = Okhttp.getTokenId();
        JsonObject login = Session.post(false, ConstantUrl.LOGIN_URL, account.contains("@") ? "email" : "mobile", account, "password", password);
        if (login.get("code").getAsInt() != 0) return null;
        Okhttp.setTokenId(login.getAsJsonObject("data").get("token").getAsString());
        JsonObject user = Session.post(true, ConstantUrl.GET_USERINFO_URL).getAsJsonObject("data");
        Okhttp.setTokenId(saved);
        return user;
    }

    /** A registered account with a nickname, the app left logged out. */
    static void named(StubServer server, String mobile, String password, String nickname) throws Exception {
        Session.register(server, mobile, password);
        Okhttp.setTokenId(Session.post(false, ConstantUrl.LOGIN_URL, "mobile", mobile, "password", password)
                .getAsJsonObject("data").get("token").getAsString());
        Session.post(true, ConstantUrl.EDIT_USER_INFO, "username", nickname);
        Okhttp.setTokenId("");
    }

    /** Taps the view that sends a verification code and types the code the account received. */
    static void code(StubServer server, Activity screen, int send, int field, String account) throws InterruptedException {
        tap(screen, send);
        type(screen, field, server.lastCode(account));
    }

    static void meTab(Activity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notifications);
        LaunchScreen.idle();
    }
}
