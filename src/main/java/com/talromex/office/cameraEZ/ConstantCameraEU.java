package com.talromex.office.cameraEZ;

/**
 * EZVIZ settings of the session.
 */
public class ConstantCameraEU {
    /** EZVIZ access token the app server handed out for this user. */
    public static String accessToken;

    public static void setAccessToekn(String token) {
        accessToken = token;
    }
}
