package com.talromex.office.homes;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;

import stubserver.StubServer;

/** Users and their homes made through the app's own calls, and what the stand-in holds of them. */
final class Homes {
    private Homes() {
    }

    /** Registers a user with a nickname and these homes (rooms 客厅, 卧室), without logging in. */
    static void user(StubServer server, String mobile, String... homes) throws Exception {
        Session.register(server, mobile, "secret1");
        as(mobile);
        Session.post(true, ConstantUrl.EDIT_USER_INFO, "username", "user" + mobile);
        for (String home : homes) {
            Session.post(true, ConstantUrl.CREATE_HOMES_URL, "home_name", home, "room", "客厅,卧室", "wallpaper_id", "1",
                    "address", "", "longitude", "0.0", "latitude", "0.0");
        }
        Okhttp.setTokenId("");
    }

    /** A user with these homes, logged in through LoginActivity: the screen reached (MainActivity). */
    static Activity member(StubServer server, String mobile, String... homes) throws Exception {
        user(server, mobile, homes);
        return Session.logIn(mobile, "secret1");
    }

    /** Makes the app's requests go out as this user, without a screen. */
    static void as(String mobile) throws Exception {
        Okhttp.setTokenId(Session.post(false, ConstantUrl.LOGIN_URL, "mobile", mobile, "password", "secret1")
                .getAsJsonObject("data").get("token").getAsString());
    }

    /** The member joins the owner's home: invited by mobile and accepting, through the app's calls. */
    static void join(String owner, String home, String member) throws Exception {
        as(owner);
        Session.post(true, ConstantUrl.INVITE_MEMBER_URL, "home_id", id(home), "mobile", member, "country_code", "86");
        as(member);
        String invite = Session.post(true, ConstantUrl.GET_INVITE_URL, "status", "0").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("invite_id").getAsString();
        Session.post(true, ConstantUrl.HANDLER_INVITE_URL, "invite_id", invite, "type", "1");
        Okhttp.setTokenId("");
    }

    /** The homes the stand-in lists for the user the app is logged in as. */
    static JsonArray list() throws Exception {
        return Session.post(true, ConstantUrl.GET_HOMES_URL).getAsJsonArray("data");
    }

    static JsonObject home(String name) throws Exception {
        for (int i = 0; i < list().size(); i++) {
            JsonObject home = list().get(i).getAsJsonObject();
            if (name.equals(home.get("home_name").getAsString())) return home;
        }
        return null;
    }

    static String id(String name) throws Exception {
        return home(name).get("home_id").getAsString();
    }

    /** The home as its members' list shows it: GET_ALL_MEMBER_URL's data. */
    static JsonObject info(String homeId) throws Exception {
        return Session.post(true, ConstantUrl.GET_ALL_MEMBER_URL, "home_id", homeId).getAsJsonObject("data");
    }

    static JsonArray rooms(String homeId) throws Exception {
        return Session.post(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, "home_id", homeId).getAsJsonArray("data");
    }
}
