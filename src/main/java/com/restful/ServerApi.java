package com.restful;

import okhttp3.MediaType;

/**
 * Settings of the camera cloud and the session its login hands out. The base address is a setting
 * that points at the local stand-in of the cloud.
 */
public class ServerApi {
    public static String BASE_URL = "http://127.0.0.1:18082/api/v1/";
    public static String app_key = "YOUR_APP_KEY";
    public static String app_secret = "YOUR_APP_SECRET";
    public static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    /** Filled by a successful cloud login. */
    public static String USER_ID;
    public static String access_token;
    public static String mn_account;
}
